/*
 * Robolectric tests of the card-picking screen. open builds it with an "Ident" extra. The tests
 * tap grid tiles and press back, then check the shared Constants.BackGround bitmap, the next
 * started activity and the ad log through MainActivityTest.logged. answerBack answers the newest
 * dialog and idles the main looper, so posted work runs before the checks.
 */
package ixrelin.vistingcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import jalrifen.Constants;

@RunWith(RobolectricTestRunner.class)
public class CardselectionActivityTest {

    static CardselectionActivity open(String ident) {
        Intent intent = new Intent().putExtra("Ident", ident);
        // setup() takes the activity through create, start, resume and visible, so its views
        // exist.
        return Robolectric.buildActivity(CardselectionActivity.class, intent).setup().get();
    }

    @Test
    public void tappingABackgroundOpensTheEditorShowingIt() {
        CardselectionActivity activity = open("landscap");
        GridView grid = activity.findViewById(R.id.gridview1);
        // The landscape set has 75 backgrounds; MainActivityTest expects 30 for portrait.
        assertEquals(75, grid.getAdapter().getCount());
        // performItemClick needs the item view, and getView with a null convertView builds a fresh
        // one; the id passed matches the position.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        // Runs tasks posted to the main looper, so work queued by the click finishes before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MainActivityTest.logged("interstitial shown"));
        // Tile 2 of the landscape set yields a 700-pixel-wide background.
        assertEquals(700, Constants.BackGround.getWidth());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), next.getComponent().getClassName());
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, next).setup().get();
        // The editor's image view must hold the bitmap the selection screen stored.
        assertEquals(Constants.BackGround, ((BitmapDrawable) ((ImageView) draw.findViewById(R.id.drawing_space)).getDrawable()).getBitmap());
    }

    @Test
    public void portraitTilesAreTallerThanLandscapeTiles() {
        GridView portrait = open("potrait").findViewById(R.id.gridview1);
        GridView landscape = open("landscap").findViewById(R.id.gridview1);
        // Compares the heights set on the first tile's layout params.
        assertTrue(portrait.getAdapter().getView(0, null, portrait).getLayoutParams().height
                > landscape.getAdapter().getView(0, null, landscape).getLayoutParams().height);
    }

    private static void answerBack(Activity activity, int answer) {
        // Clearing the log first means the later "interstitial shown" check passes only for an ad
        // shown by this back press.
        ShadowLog.clear();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // popupyes marks this as the leave dialog.
        assertNotNull(dialog.findViewById(R.id.popupyes));
        dialog.findViewById(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either answer closes the dialog.
        assertFalse(dialog.isShowing());
        assertTrue(MainActivityTest.logged("interstitial shown"));
    }

    @Test
    public void leavingAsksFirstOnBothScreens() {
        // DrawActivity is built without an intent, and the same yes/no checks run on it.
        Activity[] screens = {open("landscap"), Robolectric.buildActivity(DrawActivity.class).setup().get()};
        for (Activity screen : screens) {
            answerBack(screen, R.id.popupno);
            // Answering no first leaves the screen open for the second dialog, where yes finishes
            // it.
            assertFalse(screen.isFinishing());
            answerBack(screen, R.id.popupyes);
            assertTrue(screen.isFinishing());
        }
    }
}
