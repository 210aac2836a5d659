/*
 * Tests each user flow by starting from the manifest's launcher intent and opening each next
 * screen from the intent the previous click started. It also holds the helpers AdCountTest
 * imports. click returns the started intent, open checks and builds its target, and grid and info
 * chain them. adStatus reads ad_status through the app's own helper, and idle runs the main
 * looper, where interstitial loads and closes happen.
 */
package com.dalvivik.reggidit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvivik.reggidit.activity.DetailsActivity;
import com.dalvivik.reggidit.activity.GetItActivity;
import com.dalvivik.reggidit.activity.GridActivity;
import com.dalvivik.reggidit.activity.InfoActivity;
import com.dalvivik.reggidit.activity.Privacy;
import com.dalvivik.reggidit.activity.StartInfoActivity;
import com.dalvivik.reggidit.db.MyDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** One test a job of the app, each starting from the launcher entry and following the screens. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The sixteen grid buttons in order; AdCountTest indexes into this, so CELLS[0] is the first
     * cell.
     */
    static final int[] CELLS = {R.id.btn1_ua1wtlt, R.id.btn2_ua1wtlt, R.id.btn3_ua1wtlt,
            R.id.btn4_ua1wtlt, R.id.btn5_ua1wtlt, R.id.btn6_ua1wtlt, R.id.btn7_ua1wtlt,
            R.id.btn8_ua1wtlt, R.id.btn9_ua1wtlt, R.id.btn10_ua1wtlt, R.id.btn11_ua1wtlt,
            R.id.btn12_ua1wtlt, R.id.btn13_ua1wtlt, R.id.btn14_ua1wtlt, R.id.btn15_ua1wtlt,
            R.id.btn16_ua1wtlt};
    /**
     * TILES[i] pairs with TEXTS[i]: clicking tile i is expected to pass the string TEXTS[i] as the
     * "text" extra.
     */
    static final int[] TILES = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six};
    static final int[] TEXTS = {R.string.text1, R.string.text2, R.string.text3, R.string.text4,
            R.string.text5, R.string.text6};

    /** The activity that the launcher entry of the manifest starts. */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher entry names another activity, before any screen is
        // built.
        assertOpens(StartInfoActivity.class, intent);
        return Robolectric.buildActivity(StartInfoActivity.class, intent).setup().get();
    }

    /** Clicks a view of the screen and returns the intent that the click started, if any. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each intent is seen once and
        // null means the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen that the intent names, as the system would on startActivity. */
    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertOpens(screen, intent);
        // setup() runs create through resume and lets the main looper run, so queued interstitial
        // loads finish before the screen is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static GridActivity grid() {
        // Follows the start button, so the grid gets the intent the app itself sends.
        return open(click(launch(), R.id.start), GridActivity.class);
    }

    static InfoActivity info() {
        // Reaches InfoActivity the way a user does: the first grid cell, then GetItActivity's
        // getit button.
        return open(click(open(click(grid(), R.id.btn1_ua1wtlt), GetItActivity.class), R.id.getit),
                InfoActivity.class);
    }

    /** The ad_count column of ad_status, row by row, read through the app's helper. */
    static List<String> adStatus() {
        // A fresh helper on the same database file sees rows that MyDatabaseSource wrote and
        // closed.
        MyDatabaseHelper helper = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = helper.showAdStat();
        List<String> counts = new ArrayList<>();
        // Rows come in id order, so the list runs oldest first; an empty table gives an empty
        // list.
        while (cursor.moveToNext()) {
            counts.add(cursor.getString(cursor.getColumnIndex("ad_count")));
        }
        helper.close();
        return counts;
    }

    static void idle() {
        // Runs every queued main-looper task, so a posted interstitial load sets it loaded and a
        // shown ad calls onAdClosed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        // Compares class names only, so extras and flags go unchecked; a null intent throws a
        // NullPointerException here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view in the window whose text contains the given text, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void startScreenButtonsOpenGridAndPrivacy() {
        Activity start = launch();
        assertTrue(shows(start, start.getString(R.string.start)));
        assertOpens(GridActivity.class, click(start, R.id.start));
        // Both clicks work on one screen because a click only records the intent; no new activity
        // is built.
        assertOpens(Privacy.class, click(start, R.id.privacy));
    }

    @Test
    public void privacyShowsItsText() {
        Privacy privacy = open(click(launch(), R.id.privacy), Privacy.class);
        assertTrue(shows(privacy, privacy.getString(R.string.privacy_text)));
    }

    @Test
    public void everyGridCellOpensGetItAtOnceWhileNoAdIsLoaded() {
        // Without setup()'s idling of the main looper, the interstitial's load has not completed.
        GridActivity grid = Robolectric.buildActivity(GridActivity.class, click(launch(), R.id.start))
                .create().start().resume().get();
        for (int cell : CELLS) {
            assertOpens(GetItActivity.class, click(grid, cell));
        }
        // Sixteen clicks with no ad loaded leave ad_status empty.
        assertTrue(adStatus().isEmpty());
    }

    @Test
    public void gridBackOpensStartAndFinishesGrid() {
        GridActivity grid = grid();
        assertOpens(StartInfoActivity.class, click(grid, R.id.iv_back_ua1wtlt));
        // The back control is expected to finish Grid as well as start StartInfoActivity.
        assertTrue(grid.isFinishing());
    }

    @Test
    public void getItOpensInfoAndBackReturnsToGrid() {
        GridActivity grid = grid();
        GetItActivity getIt = open(click(grid, R.id.btn1_ua1wtlt), GetItActivity.class);
        assertOpens(InfoActivity.class, click(getIt, R.id.getit));
        // Back finishes only GetItActivity; Grid stays alive beneath it.
        getIt.onBackPressed();
        assertTrue(getIt.isFinishing());
        assertFalse(grid.isFinishing());
    }

    @Test
    public void infoTilesOpenDetailsWithTheirTextAndTheBannerLoads() {
        InfoActivity info = info();
        for (int i = 0; i < TILES.length; i++) {
            // Clicks directly instead of through click(), because the intent may appear only after
            // idle().
            info.findViewById(TILES[i]).performClick();
            idle(); // the fourth click's ad closes, then DetailsActivity opens
            Intent intent = shadowOf(info).getNextStartedActivity();
            assertOpens(DetailsActivity.class, intent);
            assertEquals(info.getString(TEXTS[i]), intent.getStringExtra("text"));
            // Null shows each tile started exactly one screen.
            assertNull(shadowOf(info).getNextStartedActivity());
        }
        // AdView extends TextView and sets its text in loadAd, so non-empty text shows the banner
        // was loaded.
        assertFalse(((TextView) info.findViewById(R.id.adView)).getText().toString().isEmpty());
    }

    @Test
    public void infoBackOpensStartAndFinishesInfo() {
        InfoActivity info = info();
        assertOpens(StartInfoActivity.class, click(info, R.id.back));
        assertTrue(info.isFinishing());
    }

    @Test
    public void detailsShowsTheTextItIsGiven() {
        // DetailsActivity is expected to show the text3 string passed to it by the third tile.
        DetailsActivity details = open(click(info(), R.id.three), DetailsActivity.class);
        assertEquals(details.getString(R.string.text3),
                ((TextView) details.findViewById(R.id.text)).getText().toString());
    }
}
