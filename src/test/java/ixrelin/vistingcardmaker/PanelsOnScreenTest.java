/*
 * Runs the editor on a 360x640 dp extra-high-density screen with native graphics, so layout and
 * drawing give real sizes. shown asserts that a view is visible and not clipped. tapWhereDrawn
 * sends a tap through the window's decor view at the view's on-screen centre, so it reaches the
 * view only if nothing else lies over that point. The tests check the photo buttons, a text
 * sticker's controls, the logo grid and the card's fit for both orientations.
 */
package ixrelin.vistingcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jalrifen.Constants;

/**
 * The editor's panels and the card on the README's start size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsOnScreenTest {

    private final Editor editor = new Editor();

    private static Rect shown(View view) {
        Rect visible = new Rect();
        // getGlobalVisibleRect returns false when no part is visible; the size checks then require
        // the whole view, not a clipped part.
        assertTrue(view.getGlobalVisibleRect(visible));
        assertEquals(view.getWidth(), visible.width());
        assertEquals(view.getHeight(), visible.height());
        return visible;
    }

    private void tapWhereDrawn(View view) {
        Rect drawn = shown(view);
        // Dispatched to the decor view rather than the button, so the real hit-testing decides
        // which view gets the tap.
        Editor.touch(editor.activity.getWindow().getDecorView(), drawn.centerX(), drawn.centerY(), 0, 0);
    }

    @Test
    public void bothPhotoButtonsShowWholeAndATapWhereTheyAreDrawnStartsTheChooser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.click(R.id.addImage);
        for (int id : new int[]{R.id.set_as_background, R.id.set_as_sticker}) {
            TextView button = editor.activity.findViewById(id);
            // The text layout must fit the button's height minus its vertical padding, so no line
            // is cut off.
            assertTrue(button.getLayout().getHeight() <= button.getHeight() - button.getExtendedPaddingTop() - button.getExtendedPaddingBottom());
            tapWhereDrawn(button);
            // getNextStartedActivity takes the intent out of the queue, so each pass checks only
            // its own chooser.
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor.activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void frontAndRemoveOnAOneLetterTextWorkWhereTheyAreDrawn() {
        editor.addText("A");
        View text = editor.last();
        editor.addText("B");
        // B is dragged 60 px to the right before A is selected.
        Editor.touch(editor.last(), 10, 10, 60, 0);
        // A must be selected, because hidden buttons would fail the visibility checks in shown().
        Editor.touch(text, 10, 10, 0, 0);
        tapWhereDrawn(text.findViewById(R.id.button_front));
        // Front puts A last among the frame's children.
        assertSame(text, editor.last());
        tapWhereDrawn(text.findViewById(R.id.button_remove));
        assertEquals(-1, editor.frame().indexOfChild(text));
    }

    @Test
    public void logoTilesShowWholeAndANewLogoIsAboveTheOpenPanel() {
        editor.addLogo(0);
        GridView grid = editor.activity.findViewById(R.id.image_grid1);
        View container = editor.activity.findViewById(R.id.fragment_container);
        // The logo grid spans the panel container's full width.
        assertEquals(container.getWidth(), grid.getWidth());
        shown(grid.getChildAt(0));
        // The new logo's bottom edge must be at or above the container's top, so the panel does
        // not cover it.
        assertTrue(shown(editor.last()).bottom <= shown(container).top);
    }

    @Test
    public void landscapeAndPortraitBackgroundsFitTheCard() {
        for (String ident : new String[]{"landscap", "potrait"}) {
            CardselectionActivity selection = CardselectionActivityTest.open(ident);
            GridView cards = selection.findViewById(R.id.gridview1);
            // Tile 0 of each orientation's grid.
            cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
            Editor.idle();
            // The editor is built from the intent the selection screen started.
            DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, shadowOf(selection).getNextStartedActivity()).setup().get();
            View card = draw.findViewById(R.id.framewrapper);
            // The chosen background must fit within the card frame in both directions.
            assertTrue(Constants.BackGround.getWidth() <= card.getWidth());
            assertTrue(Constants.BackGround.getHeight() <= card.getHeight());
        }
    }
}
