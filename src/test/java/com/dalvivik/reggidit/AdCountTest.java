/*
 * Drives GridActivity and InfoActivity through the helpers of JobsTest, checking after each click
 * which screen started and which rows ad_status holds. The tests expect each click made while an
 * interstitial is loaded to append the next count. On the fourth, nothing starts and the ad shows.
 * When it closes on the main looper, the waiting screen starts and the table empties. A count
 * saved before a screen opens is read back.
 */
package com.dalvivik.reggidit;

import static com.dalvivik.reggidit.JobsTest.CELLS;
import static com.dalvivik.reggidit.JobsTest.adStatus;
import static com.dalvivik.reggidit.JobsTest.assertOpens;
import static com.dalvivik.reggidit.JobsTest.click;
import static com.dalvivik.reggidit.JobsTest.grid;
import static com.dalvivik.reggidit.JobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvivik.reggidit.activity.DetailsActivity;
import com.dalvivik.reggidit.activity.GetItActivity;
import com.dalvivik.reggidit.activity.GridActivity;
import com.dalvivik.reggidit.activity.InfoActivity;
import com.dalvivik.reggidit.db.MyDatabaseSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The fourth-click interstitial of GridActivity and InfoActivity, and the ad_status count. */
@RunWith(RobolectricTestRunner.class)
public class AdCountTest {

    @Test
    public void fourthClickSavesFourShowsTheAdAndNavigatesWhenItCloses() {
        GridActivity grid = grid();
        for (int i = 1; i <= 3; i++) {
            assertOpens(GetItActivity.class, click(grid, CELLS[i]));
        }
        // Null because the fourth click shows the ad instead of navigating; the GetItActivity
        // start waits for the close below.
        assertNull(click(grid, CELLS[4]));
        assertEquals(Arrays.asList("1", "2", "3", "4"), adStatus());

        idle(); // the ad closes
        assertOpens(GetItActivity.class, shadowOf(grid).getNextStartedActivity());
        // The close removes every row, including the "4".
        assertTrue(adStatus().isEmpty());

        // The next ad is loaded and the count starts again.
        assertOpens(GetItActivity.class, click(grid, CELLS[5]));
        assertEquals(Collections.singletonList("1"), adStatus());
    }

    @Test
    public void whileTheAdShowsAClickOpensAtOnceAndSavesNothing() {
        GridActivity grid = grid();
        // No idle() follows, so the posted close has not run and no ad is loaded for the fifth
        // click.
        for (int i = 1; i <= 4; i++) {
            click(grid, CELLS[i]);
        }
        assertOpens(GetItActivity.class, click(grid, CELLS[5]));
        // Still four rows: the fifth click, made with no ad loaded, adds none.
        assertEquals(Arrays.asList("1", "2", "3", "4"), adStatus());
    }

    @Test
    public void aSavedFourShowsTheAdOnTheFirstClick() {
        // Written before GridActivity is created, so its startup sees a saved "4".
        new MyDatabaseSource(RuntimeEnvironment.getApplication()).addAdStat("4");
        GridActivity grid = grid();
        assertNull(click(grid, CELLS[0]));
        // The saved "4" stays first and the click appends "1", yet the ad is shown, so the earlier
        // four is what counts.
        assertEquals(Arrays.asList("4", "1"), adStatus());

        idle();
        assertOpens(GetItActivity.class, shadowOf(grid).getNextStartedActivity());
        assertTrue(adStatus().isEmpty());

        // The saved "4" is spent: the next click counts from 1 again.
        assertOpens(GetItActivity.class, click(grid, CELLS[1]));
        assertEquals(Collections.singletonList("1"), adStatus());
    }

    @Test
    public void aSavedCountAboveFourEmptiesTheTable() {
        // A "5" is past the fourth-click limit; opening the grid alone is expected to clear the
        // table.
        new MyDatabaseSource(RuntimeEnvironment.getApplication()).addAdStat("5");
        grid();
        assertTrue(adStatus().isEmpty());
    }

    @Test
    public void infoReadsTheCountThatGridSavedAndKeepsTheTileTextThroughTheAd() {
        GridActivity grid = grid();
        for (int i = 1; i <= 4; i++) {
            click(grid, CELLS[i]);
        }
        // Built without setup(), so Info's own interstitial load is still queued until the idle()
        // below.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).create().start().resume().get();
        idle(); // Grid's ad closes and Info's ad loads
        assertOpens(GetItActivity.class, shadowOf(grid).getNextStartedActivity());

        // Null because Info's first click shows the ad; the DetailsActivity start waits for the
        // close.
        assertNull(click(info, R.id.two));
        idle(); // Info read "4", so this first click showed the ad
        Intent afterAd = shadowOf(info).getNextStartedActivity();
        assertOpens(DetailsActivity.class, afterAd);
        // The tile's text must survive the wait and arrive as the "text" extra after the close.
        assertEquals(info.getString(R.string.text2), afterAd.getStringExtra("text"));
        assertTrue(adStatus().isEmpty());

        // The saved "4" is spent: the next tile opens at once.
        assertOpens(DetailsActivity.class, click(info, R.id.three));
    }
}
