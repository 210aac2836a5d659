/*
 * Menu of six cells, each opening DetailsActivity with its own string resource as the "text"
 * extra, plus a banner ad and a count-gated AdMob interstitial. onCreate loads the banner, starts
 * the interstitial load and reads the last saved ad_count into countStr. A cell click increments
 * count and, when the interstitial is loaded, hands its text to showingAdmobAdAfterFourClicks.
 * That method saves or clears the stored count, then either opens DetailsActivity at once or shows
 * the ad and opens DetailsActivity from onAdClosed. backClick returns to StartInfoActivity.
 */
package com.dalvivik.reggidit.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalvivik.reggidit.R;
import com.dalvivik.reggidit.db.MyDatabaseHelper;
import com.dalvivik.reggidit.db.MyDatabaseSource;

public class InfoActivity extends AppCompatActivity {
    RelativeLayout one, two, three, four, five, six;


    String TAG = "Robin", click = "";

    com.facebook.ads.InterstitialAd interstitialAd;

    InterstitialAd admobInterstitial;
    MyDatabaseHelper myDatabaseHelper;

    /**
     * Clicks on any of the six cells since onCreate or the last reset; all listeners share it.
     */
    int count = 0;
    /**
     * Last ad_count read in onCreate; clicks never change it, only onCreate and onAdClosed do.
     */
    String countStr = "0";

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_screen);

        // The completion callback is empty, so the banner request below goes out without waiting
        // for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads once per onCreate and does not depend on the click count.
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // The interstitial gets its first load here; until it finishes, cells open DetailsActivity
        // directly and no count is saved.
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.admob_interstitial));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest2);

        myDatabaseHelper = new MyDatabaseHelper(this);
        // The last row read sets countStr. Any value above 4 empties the table and resets
        // countStr. A non-numeric ad_count makes parseInt throw.
        Cursor cur = myDatabaseHelper.showAdStat();
        // With no rows, countStr stays "0".
        if (cur.getCount() != 0) {
            while (cur.moveToNext()) {
                countStr = cur.getString(cur.getColumnIndex("ad_count"));
                if (Integer.parseInt(countStr) > 4) {
                    deleteTable();
                    countStr = "0";
                }
            }
        }
        cur.close();


        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        six = findViewById(R.id.six);

        //----------- Starting activity functionality ---------

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six listeners follow this shape and differ only in the text resource passed
                // on.
                count++;
                if (admobInterstitial.isLoaded()) {
                    showingAdmobAdAfterFourClicks(getString(R.string.text1));
                } else {
                    // Direct path while no ad is loaded: the click still counts, but nothing is
                    // written to ad_status.
                    Intent intent = new Intent(InfoActivity.this, DetailsActivity.class);
                    intent.putExtra("text", getString(R.string.text1));
                    startActivity(intent);
                }

            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (admobInterstitial.isLoaded()) {
                    showingAdmobAdAfterFourClicks(getString(R.string.text2));


                } else {
                    Intent intent = new Intent(InfoActivity.this, DetailsActivity.class);
                    intent.putExtra("text", getString(R.string.text2));
                    startActivity(intent);
                }
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (admobInterstitial.isLoaded()) {
                    showingAdmobAdAfterFourClicks(getString(R.string.text3));

                } else {
                    Intent intent = new Intent(InfoActivity.this, DetailsActivity.class);
                    intent.putExtra("text", getString(R.string.text3));
                    startActivity(intent);
                }
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (admobInterstitial.isLoaded()) {
                    showingAdmobAdAfterFourClicks(getString(R.string.text4));

                } else {
                    Intent intent = new Intent(InfoActivity.this, DetailsActivity.class);
                    intent.putExtra("text", getString(R.string.text4));
                    startActivity(intent);
                }
            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (admobInterstitial.isLoaded()) {
                    showingAdmobAdAfterFourClicks(getString(R.string.text5));

                } else {
                    Intent intent = new Intent(InfoActivity.this, DetailsActivity.class);
                    intent.putExtra("text", getString(R.string.text5));
                    startActivity(intent);
                }
            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (admobInterstitial.isLoaded()) {
                    showingAdmobAdAfterFourClicks(getString(R.string.text6));

                } else {
                    Intent intent = new Intent(InfoActivity.this, DetailsActivity.class);
                    intent.putExtra("text", getString(R.string.text6));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Receives the text of the clicked cell so both the direct path and onAdClosed open
     * DetailsActivity with it. With countStr "0" and the ad loaded, clicks 1 to 3 save "1" to "3"
     * and open details at once; click 4 saves "4" and shows the ad instead.
     */
    private void showingAdmobAdAfterFourClicks(String intentValue) {

        // Since countStr is at most 4 after onCreate, this branch needs countStr "4": rows are
        // cleared and count restarts without saving, and the ad still shows below.
        if ((count >= 4) && Integer.parseInt(countStr) >= 4) {
            deleteTable();
            count = 0;
        } else {
            // Rows build up here until deleteTable runs after an ad closes, or when onCreate finds
            // a value above 4.
            new MyDatabaseSource(this).addAdStat(String.valueOf(count));
            // When the ad shows below, DetailsActivity is opened from onAdClosed instead, so it
            // opens once.
            if ((count < 4) && Integer.parseInt(countStr) != 4) {
                Intent intent = new Intent(InfoActivity.this, DetailsActivity.class);
                intent.putExtra("text", intentValue);
                startActivity(intent);
            }
        }
        // A countStr of 4 read in onCreate triggers the ad even on a low count; DetailsActivity
        // then opens when it closes.
        if ((count >= 4) || (Integer.parseInt(countStr)) == 4) {

            admobInterstitial.show();
            // onAdClosed requests the next ad, clears ad_status, count and countStr, then opens
            // DetailsActivity with the same text.
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requesting the next ad first lets later clicks take the ad path again once
                    // it loads.
                    AdRequest adRequest2 = new AdRequest.Builder().build();
                    admobInterstitial.loadAd(adRequest2);
                    // With rows, count and countStr reset, the ad next shows once count is back at
                    // 4 on a click made while an ad is loaded.
                    deleteTable();
                    count = 0;
                    countStr = "0";
                    Intent intent = new Intent(InfoActivity.this, DetailsActivity.class);
                    intent.putExtra("text", intentValue);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Empties ad_status with raw SQL and closes the helper; callers reset count and countStr
     * themselves.
     */
    private void deleteTable() {
        myDatabaseHelper.getWritableDatabase().execSQL("delete from ad_status");
        myDatabaseHelper.close();
    }

    /**
     * The View parameter fits the android:onClick signature; opening StartInfoActivity and
     * finishing drops the in-memory count, leaving only saved rows.
     */
    public void backClick(View view) {
        Intent intent = new Intent(InfoActivity.this, StartInfoActivity.class);
        startActivity(intent);
        finish();
    }
}
