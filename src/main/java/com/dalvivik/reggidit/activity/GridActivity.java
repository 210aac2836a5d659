/*
 * Grid of sixteen image cells that all lead to GetItActivity, with an AdMob interstitial shown
 * once enough clicks have built up. onCreate starts the first interstitial load and reads the last
 * saved click count from the ad_status table into countStr. Each cell click increments count. Only
 * when the interstitial is loaded does the click go through showingAdmobAdAfterFourClicks, which
 * saves or clears the stored count. It then either opens GetItActivity at once, or shows the ad
 * and opens GetItActivity from onAdClosed. deleteTable clears ad_status for both onCreate and the
 * ad path, and backOnClickk leaves for StartInfoActivity.
 */
package com.dalvivik.reggidit.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.dalvivik.reggidit.R;
import com.dalvivik.reggidit.db.MyDatabaseHelper;
import com.dalvivik.reggidit.db.MyDatabaseSource;

public class GridActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
            btn10, btn11, btn12, btn13, btn14, btn15, btn16;

    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * The only interstitial this activity uses: created and first loaded in onCreate, reloaded in
     * onAdClosed, and checked with isLoaded on every cell click.
     */
    InterstitialAd admobInterstitial;
    AdRequest adRequest1;
    InterstitialAd mInterstitialAd;
    /**
     * Clicks counted in memory since onCreate or the last reset; it starts at 0 on each new
     * instance, so clicks carry over only through the saved ad_status rows.
     */
    int count = 0;
    /**
     * Set in onCreate from the ad_status rows, so it holds the count saved earlier, not the clicks
     * made since. Closing the ad resets it to "0".
     */
    String countStr = "0";
    MyDatabaseHelper myDatabaseHelper;

    String TAG = "robin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        // The first ad load is requested here, before any click; clicks made before it finishes
        // skip the ad path, so they neither save a row nor show an ad.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);

        // Kept in a field because deleteTable needs the same helper both here and after an ad
        // closes.
        myDatabaseHelper = new MyDatabaseHelper(this);
        // Each row overwrites countStr, so the last row read wins. A value above 4 empties the
        // table and resets countStr. A non-numeric ad_count makes parseInt throw.
        Cursor cur = myDatabaseHelper.showAdStat();
        // On an empty table the loop is skipped and countStr stays "0".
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

        btn1 = findViewById(R.id.btn1_ua1wtlt);
        btn2 = findViewById(R.id.btn2_ua1wtlt);
        btn3 = findViewById(R.id.btn3_ua1wtlt);
        btn4 = findViewById(R.id.btn4_ua1wtlt);
        btn5 = findViewById(R.id.btn5_ua1wtlt);
        btn6 = findViewById(R.id.btn6_ua1wtlt);
        btn7 = findViewById(R.id.btn7_ua1wtlt);
        btn8 = findViewById(R.id.btn8_ua1wtlt);
        btn9 = findViewById(R.id.btn9_ua1wtlt);
        btn10 = findViewById(R.id.btn10_ua1wtlt);
        btn11 = findViewById(R.id.btn11_ua1wtlt);
        btn12 = findViewById(R.id.btn12_ua1wtlt);
        btn13 = findViewById(R.id.btn13_ua1wtlt);
        btn14 = findViewById(R.id.btn14_ua1wtlt);
        btn15 = findViewById(R.id.btn15_ua1wtlt);
        btn16 = findViewById(R.id.btn16_ua1wtlt);

        // All sixteen cells share this activity as their listener, so onClick tells them apart by
        // view ID.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn10.setOnClickListener(this);
        btn11.setOnClickListener(this);
        btn12.setOnClickListener(this);
        btn13.setOnClickListener(this);
        btn14.setOnClickListener(this);
        btn15.setOnClickListener(this);
        btn16.setOnClickListener(this);
    }


    /**
     * Every branch repeats one step: count the click, then take the ad path if the interstitial is
     * loaded, otherwise open GetItActivity directly. Example: three clicks before the ad loads
     * leave count at 3 with nothing saved, so the next click after it loads makes count 4 and
     * shows the ad.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn1_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                // No row is written on this path, so the count only grows in memory until an ad is
                // ready.
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn2_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn3_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn4_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn5_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn6_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn7_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn8_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }
        } else if (v.getId() == R.id.btn9_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn10_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn11_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn12_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn13_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn14_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn15_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn16_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.btn3_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }

        } else if (v.getId() == R.id.iv_back_ua1wtlt) {
            count++;
            if (admobInterstitial.isLoaded()) {
                showingAdmobAdAfterFourClicks();
            } else {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }
        }

    }

    /**
     * Decides from count and countStr whether to save, navigate directly or show the ad. With
     * countStr "0" and the ad loaded each time, clicks 1 to 3 save "1", "2", "3" and open
     * GetItActivity at once; click 4 saves "4", skips direct navigation and shows the ad.
     */
    private void showingAdmobAdAfterFourClicks() {
        // countStr never exceeds 4 after onCreate, so this branch means count is at least 4 and
        // countStr is "4"; the rows are cleared and count restarts without saving, and the check
        // below still shows the ad because countStr is still "4".
        if ((count >= 4) && Integer.parseInt(countStr) >= 4) {
            deleteTable();
            count = 0;
        } else {
            // Rows accumulate here until deleteTable runs, either after an ad closes or when
            // onCreate reads a value above 4.
            new MyDatabaseSource(this).addAdStat(String.valueOf(count));
            // When the ad shows below, navigation is left to onAdClosed, so GetItActivity opens
            // once, after the ad.
            if ((count < 4) && Integer.parseInt(countStr) != 4) {
                startActivity(new Intent(GridActivity.this, GetItActivity.class));
            }
        }
        // A countStr of 4 also triggers the ad. With "4" read in onCreate, the first click saves
        // "1" and shows the ad; GetItActivity opens when it closes.
        if ((count >= 4) || (Integer.parseInt(countStr)) == 4) {

            admobInterstitial.show();
            // onAdClosed requests the next ad first, then clears ad_status, count and countStr,
            // and only then opens GetItActivity.
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The next ad is requested first so a later click can take the ad path again
                    // once it loads.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobInterstitial.loadAd(adRequest);
                    // Resetting rows, count and countStr together restarts the cycle from zero, so
                    // the ad next shows once count is back at 4 on a click made while an ad is
                    // loaded.
                    deleteTable();
                    count = 0;
                    countStr = "0";
                    Intent intent = new Intent(GridActivity.this, GetItActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Empties ad_status with raw SQL, then closes the helper; no row count is returned, so callers
     * reset count and countStr themselves.
     */
    private void deleteTable() {
        myDatabaseHelper.getWritableDatabase().execSQL("delete from ad_status");
        myDatabaseHelper.close();
    }

    /**
     * Takes a View so it matches the android:onClick handler signature. Opens StartInfoActivity
     * and finishes this screen, so the in-memory count is dropped and only the saved rows carry
     * over.
     */
    public void backOnClickk(View view) {
        Intent intent = new Intent(GridActivity.this, StartInfoActivity.class);
        startActivity(intent);
        finish();
    }

}
