/*
 * Robolectric tests of the editor's stickers and photo flow, each starting from a fresh Editor.
 * They add logos and texts, tap or drag them with Editor.touch, and check the panel in the
 * fragment container, the stickers' layout params, order and control visibility, and the canvas
 * image matrix. pickAndCrop runs the photo path end to end: grant permission, pick through a
 * chooser, start CropImageActivity on the result, press its last view and feed its result back.
 * Two tests use native graphics so the PNG really decodes and crops.
 */
package ixrelin.vistingcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.evrirel.stickerview.StickerImageView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import jalrifen.Constants;
import jalrifen.FontSelectorFragment;
import jalrifen.LogoFragment;
import jalrifen.TransformationFragment;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingTest {

    /**
     * A field, so JUnit builds a new editor and background for each test method.
     */
    private final Editor editor = new Editor();

    private int halfScreen() {
        // Logos and cropped photo stickers are expected at half the screen width on both sides.
        return editor.activity.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Test
    public void logoGridAddsASquareCentredLogoAndEducationReloadsIt() {
        editor.click(R.id.addSticker);
        assertTrue(editor.panel() instanceof LogoFragment);
        GridView grid = editor.activity.findViewById(R.id.image_grid1);
        // The grid opens on category 0, so its count matches that row of ActivityConstants.book.
        assertEquals(ActivityConstants.book[0].length, grid.getAdapter().getCount());
        ListAdapter first = grid.getAdapter();
        editor.click(R.id.education);
        // Pressing the shown category again must still set a new adapter.
        assertNotSame(first, grid.getAdapter());

        editor.addLogo(2);
        StickerImageView logo = (StickerImageView) editor.last();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        assertEquals(halfScreen(), params.width);
        assertEquals(halfScreen(), params.height);
        // RelativeLayout stores TRUE (-1) for a rule without an anchor that is set.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
    }

    @Test
    public void imageTransformationResizesSquareAndNextOrBackCloses() {
        editor.addLogo(0);
        View logo = editor.last();
        // A tap at (20, 20) without movement selects the sticker.
        Editor.touch(logo, 20, 20, 0, 0);
        assertTrue(editor.panel() instanceof TransformationFragment);
        editor.userSeeks(R.id.seek_bar_size, 200);
        // Size 200 sets both width and height, so the sticker stays square.
        assertEquals(200, logo.getLayoutParams().width);
        assertEquals(200, logo.getLayoutParams().height);
        editor.click(R.id.move_next);
        assertNull(editor.panel());

        // The logo is tapped again to reopen the panel, this time to close it with its back
        // button.
        Editor.touch(logo, 20, 20, 0, 0);
        editor.click(R.id.back_transformation_layout);
        assertNull(editor.panel());
    }

    @Test
    public void selectingTheOtherKindSwitchesThePanel() {
        editor.addText("Hi");
        View text = editor.last();
        editor.addLogo(0);
        View logo = editor.last();
        // The panel follows the kind of the selected sticker: text gives the font panel, a logo
        // the transformation panel, and switching back works again.
        Editor.touch(text, 10, 10, 0, 0);
        assertTrue(editor.panel() instanceof FontSelectorFragment);
        Editor.touch(logo, 20, 20, 0, 0);
        assertTrue(editor.panel() instanceof TransformationFragment);
        Editor.touch(text, 10, 10, 0, 0);
        assertTrue(editor.panel() instanceof FontSelectorFragment);
    }

    @Test
    public void frontRaisesAndRemoveTakesTheStickerOffAndClosesThePanel() {
        editor.addLogo(0);
        View first = editor.last();
        editor.addLogo(1);
        // Selects the first logo, then raises it above the second, which had been last.
        Editor.touch(first, 20, 20, 0, 0);
        first.findViewById(R.id.button_front).performClick();
        assertSame(first, editor.last());

        first.findViewById(R.id.button_remove).performClick();
        // indexOfChild returns -1 once the sticker has left the frame; the panel closes as well.
        assertEquals(-1, editor.frame().indexOfChild(first));
        assertNull(editor.panel());
    }

    @Test
    public void aStickerDragMovesIt() {
        editor.addLogo(0);
        View logo = editor.last();
        float x = logo.getX();
        // A 50-pixel move passes the touch slop, so the logo moves by the same 50 px and is not
        // clicked.
        Editor.touch(logo, 20, 20, 50, 0);
        assertEquals(x + 50, logo.getX(), 0.5f);
        // The drag did not select the logo, so its remove button stays hidden.
        assertEquals(View.INVISIBLE, logo.findViewById(R.id.button_remove).getVisibility());
    }

    private static MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The second pointer gets id 1 so the two ids differ.
        properties[1].id = 1;
        coords[0].x = x0;
        coords[1].x = x1;
        coords[0].y = coords[1].y = 100;
        // Both fingers at y = 100, with unit precision and zero meta state, buttons, device, edge
        // flags, source and flags.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void canvasTapClosesThePanelAndFingersMoveThePicture() {
        editor.addLogo(0);
        StickerImageView logo = (StickerImageView) editor.last();
        Editor.touch(logo, 20, 20, 0, 0);
        ImageView canvas = editor.activity.findViewById(R.id.drawing_space);
        // A tap on the background closes the panel and deselects the logo.
        Editor.touch(canvas, 10, 10, 0, 0);
        assertNull(editor.panel());
        assertEquals(View.INVISIBLE, logo.findViewById(R.id.button_remove).getVisibility());

        float[] values = new float[9];
        // A one-finger drag by (30, 40) must move the picture's matrix by the same amounts.
        Editor.touch(canvas, 10, 10, 30, 40);
        canvas.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40, values[Matrix.MTRANS_Y], 0.01);

        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pointer index in the action's upper bits names finger 1 as the new one; the fingers
        // start 100 px apart at x = 100 and 200.
        canvas.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
        // Spread to x = 50 and 250, 200 px apart and so twice the starting gap, which must give a
        // matrix scale of 2.
        canvas.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 50, 250));
        canvas.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
    }

    private void pickAndCrop(int pickButton) throws Exception {
        // Granted first so addImage goes straight to its panel; the test at the end covers the
        // case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 60x40 PNG gives the crop screen a file to load.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity draw = shadowOf(editor.activity);
        editor.click(R.id.addImage);
        editor.click(pickButton);
        Intent chooser = draw.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers the chooser as a picker returning the photo's file URI.
        draw.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = draw.getNextStartedActivity();
        assertEquals(Uri.fromFile(photo), crop.getData());
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ViewGroup cropLayout = (ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
        // Clicks the crop layout's last child; the next line expects that to finish the crop with
        // RESULT_OK.
        cropLayout.getChildAt(cropLayout.getChildCount() - 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent result = shadowOf(cropScreen).getResultIntent();
        // Hands the crop result back to the editor under the crop request's intent.
        draw.receiveResult(crop, Activity.RESULT_OK, result);
        Editor.idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedPhotoBecomesTheBackground() throws Exception {
        Bitmap card = Constants.BackGround;
        pickAndCrop(R.id.set_as_background);
        Bitmap background = ((BitmapDrawable) ((ImageView) editor.activity.findViewById(R.id.drawing_space)).getDrawable()).getBitmap();
        // The background becomes a new bitmap and the shared Constants.BackGround is cleared.
        assertNotSame(card, background);
        assertNull(Constants.BackGround);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedPhotoBecomesAnImageSticker() throws Exception {
        int count = editor.frame().getChildCount();
        pickAndCrop(R.id.set_as_sticker);
        assertEquals(count + 1, editor.frame().getChildCount());
        assertEquals(halfScreen(), editor.last().getLayoutParams().width);
        assertTrue(editor.last() instanceof StickerImageView);
    }

    @Test
    public void withoutWritePermissionThePhotoPanelAsksForItAndStillPicks() {
        editor.click(R.id.addImage);
        // Without the grant, addImage asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(editor.activity).getLastRequestedPermission().requestedPermissions[0]);
        // Takes whatever addImage started out of the queue, so the check below sees only what
        // set_as_background starts.
        shadowOf(editor.activity).getNextStartedActivity();
        editor.click(R.id.set_as_background);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor.activity).getNextStartedActivity().getAction());
    }
}
