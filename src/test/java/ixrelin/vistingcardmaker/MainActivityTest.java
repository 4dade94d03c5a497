/*
 * Tests the start screen through the "Ads" log. logged scans that tag's messages by prefix. choose
 * builds a fresh MainActivity, waits for the interstitial to load, presses one orientation button
 * and returns the intent started for CardselectionActivity.
 */
package ixrelin.vistingcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // Matching only the start of the message lets the log add details after it.
            if (item.msg.startsWith(message)) return true;
        }
        return false;
    }

    private Intent choose(int choice) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ad load is posted, so the looper is idled before checking for "interstitial loaded".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("interstitial loaded"));
        activity.findViewById(choice).performClick();
        assertTrue(logged("interstitial shown"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardselectionActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachChoiceShowsTheInterstitialAndOpensItsOwnGrid() {
        Intent landscape = choose(R.id.landscape);
        assertEquals("landscap", landscape.getStringExtra("Ident"));
        Intent portrait = choose(R.id.portrait);
        assertEquals("potrait", portrait.getStringExtra("Ident"));

        CardselectionActivity cards = Robolectric.buildActivity(CardselectionActivity.class, portrait).setup().get();
        // The portrait intent from the start screen opens a grid of 30 backgrounds.
        assertEquals(30, ((GridView) cards.findViewById(R.id.gridview1)).getAdapter().getCount());
    }
}
