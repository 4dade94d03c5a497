/*
 * A helper each test creates as a field; it builds a fresh DrawActivity with a 700x400 background
 * in Constants.BackGround. Its methods drive the editor through its real views: buttons, the
 * add-text dialog, the logo grid, seek bars and made-up touch sequences. Most actions end by
 * idling the main looper, so posted fragment changes and callbacks have run before a test reads
 * frame() or panel().
 */
package ixrelin.vistingcardmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import jalrifen.Constants;
import jalrifen.EditorFragment;

/**
 * Drives DrawActivity the way a user does.
 */
class Editor {

    final DrawActivity activity = open();

    /** The editor as CardselectionActivity opens it, with a card background. */
    static DrawActivity open() {
        // Stored before the build so the activity has this bitmap to show.
        Constants.BackGround = Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(DrawActivity.class).setup().get();
    }

    RelativeLayout frame() {
        return activity.findViewById(R.id.framewrapper);
    }

    View last() {
        // A sticker just added or just brought to front sits last among the frame's children.
        return frame().getChildAt(frame().getChildCount() - 1);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void addText(String text) {
        click(R.id.addText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_text)).setText(text);
        dialog.findViewById(R.id.add_text_dialog).performClick();
        idle();
    }

    void addLogo(int position) {
        click(R.id.addSticker);
        GridView grid = activity.findViewById(R.id.image_grid1);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    Fragment panel() {
        idle();
        // The looper is idled first so a pending fragment transaction has committed; null means no
        // panel is shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens a panel the way the panels' own back and next buttons do. */
    Fragment show(EditorFragment fragment) {
        activity.changeFragment(fragment);
        return panel();
    }

    /** A drag on a seek bar to progress, which the bar reports as the user's change. */
    void userSeeks(int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        // Calling the listener's start and stop around the change copies a real drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        // setProgressInternal with fromUser true makes the change reach onProgressChanged as a
        // user change, which setProgress does not do; the last false is the animate flag. It is a
        // hidden ProgressBar method, reached by reflection.
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
                ClassParameter.from(int.class, progress), ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false));
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-finger touch from (x, y) to (x + dx, y + dy); dx = dy = 0 is a tap. */
    static void touch(View view, float x, float y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A single MOVE goes straight to the end point, so the whole distance is checked against
        // the touch slop at once.
        if (dx != 0 || dy != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        // UP lands at the end point; with dx = dy = 0 the sequence is DOWN then UP in place.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }
}
