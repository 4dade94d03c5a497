/*
 * Runs a card editor with a background image and movable stickers. The background image in
 * drawing_space can be dragged, pinch-scaled and rotated through a matrix, and text and image
 * stickers are added to the framewrapper layout. Toolbar clicks open editor fragments in
 * fragment_container, and those fragments call back through the EditorItemListener methods, which
 * apply each change to selectedSticker. Tapping a sticker reaches onStickerSelected, which picks
 * the fragment to show from the sticker's kind. The background and sticker flags are set before a
 * CropImage activity starts, and onActivityResult uses them to decide whether the cropped bitmap
 * becomes the background, a new image sticker, or is handed to Save.
 */
package ixrelin.vistingcardmaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.evrirel.stickerview.StickerImageView;
import com.evrirel.stickerview.StickerTextView;
import com.evrirel.stickerview.util.Sticker;
import com.evrirel.stickerview.util.StickerOperationListener;
import com.google.android.gms.ads.AdRequest;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import jalrifen.AddHelperClass;
import jalrifen.Constants;
import jalrifen.Dialogs;
import jalrifen.EditorFragment;
import jalrifen.EditorItemListener;
import jalrifen.FontSelectorFragment;
import jalrifen.LogoFragment;
import jalrifen.PhotoPickFragment;
import jalrifen.SaveFragment;
import jalrifen.TextShadowFragment;
import jalrifen.TransformationFragment;

import java.io.File;
import java.io.IOException;

public class DrawActivity extends FragmentActivity implements EditorItemListener, View.OnClickListener, StickerOperationListener, View.OnTouchListener {

    /**
     * Distance between the two fingers when the second one touched down; it is the baseline that
     * later pinch distances are divided by to get the scale.
     */
    float space;
    /**
     * Set when background choice 0 is picked, and makes onSave clear the framewrapper background
     * before capturing it.
     */
    boolean isTransparent = false;
    /**
     * This flag and sticker below route the next crop result in onActivityResult. Background wins
     * if both are set, and the card is saved if neither is.
     */
    boolean background = false;
    boolean sticker = false;
    /**
     * oldangle and newangle are finger-line angles in radians from atan2; angle holds their
     * difference converted to degrees.
     */
    double oldangle;
    double newangle;
    double angle;
    int counter = 0;
    PointF startpoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * matrix is the live image matrix of drawing_space; mymatrix is the snapshot taken at gesture
     * start that each move is rebuilt from.
     */
    Matrix matrix = new Matrix();
    Matrix mymatrix = new Matrix();
    /**
     * Gesture state: 0 is idle, 1 is a one-finger drag, 3 is a two-finger pinch/rotate.
     */
    int mode = 0;
    float scale = 0;
    AdRequest adRequest;
    ImageView drawing_space,backimage;
    /**
     * selectedSticker receives all editor callbacks; lastSelectedSticker keeps the previous one
     * only so onStickerSelected can compare their kinds.
     */
    Sticker selectedSticker = null, lastSelectedSticker;
    /**
     * The single editor fragment now in fragment_container, or null when none is open.
     */
    private EditorFragment currentOpenFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is inflated into the full
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.draw_layout);
        initScreenParamters();
        initListener();
    }

    private void initListener() {
        drawing_space = findViewById(R.id.drawing_space);
        backimage=findViewById(R.id.backimage);
        findViewById(R.id.addText).setOnClickListener(this);
        findViewById(R.id.addImage).setOnClickListener(this);
        findViewById(R.id.addSticker).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.drawing_space).setOnClickListener(this);
        drawing_space.setOnTouchListener(this);
        // Constants.BackGround is a shared static bitmap prepared before this activity starts; it
        // becomes the initial background image.
        drawing_space.setImageBitmap(Constants.BackGround);
    }

    private void initScreenParamters() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // Forces framewrapper to redraw; the display size read above is not used further here.
        findViewById(R.id.framewrapper).invalidate();
    }

    @Override
    public void onTextColorChanged(int color) {
        // instanceof is false for null, so this does nothing when no sticker or an image sticker
        // is selected.
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTextColor(color);
        }

    }

    @Override
    public void setBackgroundColor(int color) {
        findViewById(R.id.drawing_space).setBackgroundColor(color);
    }



    @Override
    public void onTextFontChanged(Typeface font) {
        if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTypeface(font);
        }
    }


    @Override
    public void onTextStyleChanged(int style) {
        if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
            TextView textView = ((StickerTextView) selectedSticker).getView();
            // Passing the current typeface keeps the chosen font family and only changes its style
            // (bold, italic and so on).
            textView.setTypeface(textView.getTypeface(), style);
        }

    }


    @Override
    public void onEditButtonClicked() {
        // Expects a text sticker to be selected; the dialog opens prefilled with its current text,
        // and this activity is registered as its listener.
        String text = ((StickerTextView) selectedSticker).getText();
        Dialogs.AddTextDialog dialog = new Dialogs.AddTextDialog(this, text);
        dialog.setAddTextListener(this);
        dialog.show();
    }

    @Override
    public void onBackgroundChanged(Bitmap background, int selected, Uri uri) {
        isTransparent = false;
        // Choice 0 marks the background as transparent, which onSave later honours.
        if (selected == 0) {
            isTransparent = true;
        }
        // Routes the crop result to the background, not to a sticker.
        this.background = true;
        this.sticker = false;
        if (uri == null) {
            // Without a uri the bitmap is used directly as the view background drawable, whereas a
            // cropped image is set as the view's image bitmap.
            findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), background));
        } else {
            CropImage.activity(uri)
                    .start(this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only crop results are handled here; other request codes go straight to super.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // Any exception in this block is logged and the method returns without calling
                // super.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Unable to read the cropped image", Toast.LENGTH_SHORT).show();
                    }

                    if (bitmap != null) {
                        if (this.background) {
                            // Clearing the shared bitmap stops onResume from putting the old
                            // background back over the cropped one.
                            Constants.BackGround=null;
                            drawing_space.setImageBitmap(bitmap);
                        } else if (this.sticker) {
                            RelativeLayout fr = findViewById(R.id.framewrapper);
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            StickerImageView stickerview = new StickerImageView(DrawActivity.this);
                            stickerview.setStickerOperationListener(this);
                            stickerview.setImageBitmap(bitmap);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            // A new image sticker is square at half the screen width, for example
                            // 540 x 540 px on a 1080 px wide display.
                            lp.width = getResources().getDisplayMetrics().widthPixels / 2;
                            lp.height = getResources().getDisplayMetrics().widthPixels / 2;

                            fr.addView(stickerview, lp);
                            // Translation is reset so the CENTER_IN_PARENT rule alone decides
                            // where the sticker first appears.
                            stickerview.setTranslationY(0);
                            stickerview.setTranslationX(0);
                            stickerview.requestLayout();

                        } else {
                            // Both flags false means the crop came from onImageCropRequested.
                            new Save(bitmap, DrawActivity.this).execute();
                        }
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(getApplicationContext(), "Crop failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("TAG PICK", e.getMessage());
                return;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onImageCropRequested(File imagePath) {
        // This crop is of the card itself, so its result is saved, not placed on the card.
        this.background = false;
        this.sticker = false;
        // Guidelines ON shows the grid overlay in the crop screen.
        CropImage.activity(Uri.fromFile(imagePath))
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving; both buttons request an interstitial ad, and only
        // "yes" finishes the activity.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog3);
        ImageView yes = dialog.findViewById(R.id.popupyes);
        ImageView no = dialog.findViewById(R.id.popupno);

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adRequest = new AdRequest.Builder().build();
                new AddHelperClass(DrawActivity.this, adRequest).InterstitialAdd();
                DrawActivity.this.finish();
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                adRequest = new AdRequest.Builder().build();
                new AddHelperClass(DrawActivity.this, adRequest).InterstitialAdd();
                dialog.dismiss();

            }
        });

        // A transparent window background lets only the dialog3 layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }


    @Override
    public void onSave(boolean save) {
        View main = findViewById(R.id.framewrapper);
        if (isTransparent) {
            // Clearing the background before capture makes the empty areas of the exported image
            // fully transparent.
            main.setBackgroundColor(0x00000000);
        }
        // Measured sizes are 0 until the layout has been measured.
        int w = main.getMeasuredWidth();
        int h = main.getMeasuredHeight();
        new Save(main, w, h).execute();
    }

    @Override
    public void onTextShadowColorChanged(int color) {
        if (selectedSticker instanceof StickerTextView) {
            selectedSticker.setShadowColor(color);
        }

    }

    @Override
    public void onTextShadowAngleChanged(int dx, int dy) {
        if (selectedSticker instanceof StickerTextView) {
            if (dy != -101) {
                selectedSticker.setShadowDy(dy);
            }
            if (dx != -101) {
                selectedSticker.setShadowDx(dx);
            }
        }
    }

    @Override
    public void onTextShadowRadiusChanged(int radius) {
        if (selectedSticker instanceof StickerTextView) {
            selectedSticker.setShadowRadius(radius);
        }
    }

    @Override
    public void onImageAdded(Bitmap bitmap, Uri uri) {
        this.background = false;
        this.sticker = true;
        RelativeLayout fr = findViewById(R.id.framewrapper);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        StickerImageView stickerview = new StickerImageView(DrawActivity.this);
        stickerview.setStickerOperationListener(this);
        if (uri == null) {
            stickerview.setImageBitmap(bitmap);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Same square half-screen-width size as a sticker placed from a crop.
            lp.width = getResources().getDisplayMetrics().widthPixels / 2;
            lp.height = getResources().getDisplayMetrics().widthPixels / 2;

            fr.addView(stickerview, lp);
            stickerview.setTranslationY(0);
            stickerview.setTranslationX(0);
            stickerview.requestLayout();
        } else {
            CropImage.activity(uri)
                    .start(this);
        }

    }

    @Override
    public void onFragmentClosed(EditorFragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        currentOpenFragment = null;

        if (selectedSticker != null) {
            selectedSticker.setControlsVisibility(false);
            selectedSticker = null;
            lastSelectedSticker = null;
        }
    }

    @Override
    public void changeFragment(EditorFragment fragment) {
        if ((fragment instanceof TextShadowFragment) && (selectedSticker instanceof StickerTextView)) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.SHADOW_DX, selectedSticker.getShadowDx());
            bundle.putInt(Constants.SHADOW_DY, selectedSticker.getShadowDy());
            bundle.putInt(Constants.SHADOW_RADIUS, selectedSticker.getShadowRadius());
            // The shadow colour travels under the TEXT_COLOR key.
            bundle.putInt(Constants.TEXT_COLOR, selectedSticker.getShadowColor());
            fragment.setArguments(bundle);
        } else if (fragment instanceof TransformationFragment) {
            Bundle bundle = new Bundle();
            bundle.putInt(EditorFragment.X_ROTATION, selectedSticker.getXRotate());
            bundle.putInt(EditorFragment.Y_ROTATION, selectedSticker.getYRotate());
            bundle.putInt(EditorFragment.Z_ROTATION, selectedSticker.getZrotate());
            if (selectedSticker instanceof StickerTextView) {
                // SIZE_VALUE is the text size in pixels for text stickers and the view width for
                // image stickers; IS_TEXT_SELECTED tells the fragment which of the two it is.
                int textSize = (int) ((StickerTextView) selectedSticker).getView().getTextSize();
                bundle.putInt(EditorFragment.SIZE_VALUE, textSize);
            } else {
                bundle.putInt(EditorFragment.SIZE_VALUE, selectedSticker.getWidth());
            }
            if (selectedSticker instanceof StickerTextView) {
                bundle.putBoolean(Constants.IS_TEXT_SELECTED, true);
            } else {
                bundle.putBoolean(Constants.IS_TEXT_SELECTED, false);
            }
            fragment.setArguments(bundle);
        }

        fragment.setEditorItemListener(this);
        // replace keeps at most one editor fragment in the container, and currentOpenFragment
        // tracks it for later removal.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        this.currentOpenFragment = fragment;

    }

    @Override
    public void onXRotate(int x) {
        selectedSticker.setXRotate(x);
    }

    @Override
    public void onYRotate(int y) {
        selectedSticker.setYRotate(y);
    }

    @Override
    public void onZRotate(int z) {
        selectedSticker.setZRotate(z);
    }

    @Override
    public void onItemSizeChanged(int item_size) {
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, item_size);
        } else if (selectedSticker instanceof StickerImageView) {
            ViewGroup.LayoutParams params = selectedSticker.getLayoutParams();
            params.width = item_size;
            params.height = item_size;
            selectedSticker.setLayoutParams(params);
        }
    }

    @Override
    public void onStickerMoveUp() {
        if (selectedSticker != null) {
            selectedSticker.setY(selectedSticker.getY() - 2);
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStickerMoveLeft() {
        if (selectedSticker != null) {
            selectedSticker.setX(selectedSticker.getX() - 2);
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStickerMoveRight() {
        if (selectedSticker != null) {
            selectedSticker.setX(selectedSticker.getX() + 2);
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStickerMoveDown() {
        if (selectedSticker != null) {
            selectedSticker.setY(selectedSticker.getY() + 2);
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStickerCenterVertical() {
        if (selectedSticker != null) {
            // Resetting translation drops earlier nudges and drags so the layout rule alone
            // positions the sticker on this axis; the rule stays on its params.
            selectedSticker.setTranslationY(0);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedSticker.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            selectedSticker.requestLayout();
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStickerCenterHorizontal() {
        if (selectedSticker != null) {
            // Same as the vertical case, on the horizontal axis.
            selectedSticker.setTranslationX(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedSticker.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            selectedSticker.requestLayout();
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStickerAdded(Bitmap bitmap) {

    }

    @Override
    public void onTextureAdded(Bitmap bitmap) {
        if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setMask(bitmap, 2);
            selectedSticker.invalidate();
        }
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        if (selectedSticker != null) {
            lastSelectedSticker = selectedSticker;
            selectedSticker.setControlsVisibility(false);
            // Assigned before openFragment because changeFragment reads selectedSticker to fill
            // the new fragment's arguments.
            selectedSticker = sticker;
            if (lastSelectedSticker instanceof StickerImageView && sticker instanceof StickerTextView) {
                openFragment(Constants.TEXT_FRAGMENT);
            } else if (lastSelectedSticker instanceof StickerTextView && sticker instanceof StickerImageView) {
                openFragment(Constants.IMAGE_FRAGMENT);
            }
            selectedSticker = sticker;
            selectedSticker.setControlsVisibility(true);
            adjustStickerParameters();

        } else {
            // With nothing selected before, the fragment is opened from the sticker's kind: fonts
            // for text, transformation for images.
            selectedSticker = sticker;
            selectedSticker.setControlsVisibility(true);
            if (sticker instanceof StickerImageView) {
                openFragment(Constants.IMAGE_FRAGMENT);
            } else if (sticker instanceof StickerTextView) {
                openFragment(Constants.TEXT_FRAGMENT);
            }
        }
    }

    /**
     * Pushes the newly selected sticker's values into the open fragment so its sliders match.
     * Images pass their width and text passes its pixel text size; other fragments are left alone.
     */
    private void adjustStickerParameters() {
        if (currentOpenFragment instanceof TransformationFragment) {
            if (selectedSticker instanceof StickerImageView) {
                int x = selectedSticker.getXRotate();
                int y = selectedSticker.getYRotate();
                int z = selectedSticker.getZrotate();
                int widthHeight = selectedSticker.getWidth();
                currentOpenFragment.restore3dParamters(x, y, z, widthHeight);
            } else if (selectedSticker instanceof StickerTextView) {
                int x = selectedSticker.getXRotate();
                int y = selectedSticker.getYRotate();
                int z = selectedSticker.getZrotate();
                float textSize = ((StickerTextView) selectedSticker).getView().getTextSize();
                currentOpenFragment.restore3dParamters(x, y, z, textSize);
            }
        } else if (currentOpenFragment instanceof TextShadowFragment) {
            if (selectedSticker instanceof StickerTextView) {
                int shadowRadius = selectedSticker.getShadowRadius();
                int shadowColor = selectedSticker.getShadowColor();
                int shadowDx = selectedSticker.getShadowDx();
                int shadowDy = selectedSticker.getShadowDy();
                currentOpenFragment.restoreTextShadowParameters(shadowDx, shadowDy, shadowRadius, shadowColor);
            }
        }
    }

    @Override
    public void onStickerClosed(Sticker sticker) {
        lastSelectedSticker = null;
        selectedSticker = null;
        if (currentOpenFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentOpenFragment).commit();
            currentOpenFragment = null;
        }
    }

    @Override
    public void onTextAdded(String text) {

        // Each new text is a black, wrap-content sticker centred in framewrapper; it is not
        // selected until tapped.
        StickerTextView tv = new StickerTextView(DrawActivity.this);
        tv.setStickerOperationListener(this);
        tv.getView().setText(text);
        tv.setTextColor(Color.BLACK);
        RelativeLayout fr = findViewById(R.id.framewrapper);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        fr.addView(tv, lp);
        tv.setTranslationY(0);
        tv.setTranslationX(0);
        tv.requestLayout();
    }

    @Override
    public void onTextEdited(String text) {
        // Replaces the text of the selected text sticker; other selections are ignored.
        if (selectedSticker instanceof StickerTextView) {
            TextView textView = ((StickerTextView) selectedSticker).getView();
            textView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addText: {
                Dialogs.AddTextDialog dialog = new Dialogs.AddTextDialog(this);
                dialog.setAddTextListener(this);
                dialog.show();
                break;

            }
            case R.id.addImage:
                changeFragment(new PhotoPickFragment());
                break;

            case R.id.addSticker:
                // Resets the shared BackGroundIma flag before the logo picker opens.
                Constants.BackGroundIma=false;
                changeFragment(new LogoFragment());
                break;
            case R.id.save:
                // Closing the open fragment also clears the selection, so the next check can only
                // pass when no fragment was open.
                if (currentOpenFragment != null) {
                    onFragmentClosed(currentOpenFragment);
                }
                if (selectedSticker != null) {
                    selectedSticker.setControlsVisibility(true);
                }
                changeFragment(new SaveFragment());
                break;
            // A tap on the background closes any editor and deselects the sticker.
            case R.id.drawing_space:
                if (currentOpenFragment != null) {
                    onFragmentClosed(currentOpenFragment);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the shared background when it is still set; it is null after a cropped
        // background was chosen.
        if(Constants.BackGround!=null){
        drawing_space.setImageBitmap(Constants.BackGround);}
    }

    /**
     * Maps the kind constants to fragments; any other value opens nothing.
     */
    private void openFragment(int selected) {
        switch (selected) {
            //font selection
            case Constants.TEXT_FRAGMENT:
                changeFragment(new FontSelectorFragment());
                break;
            //transformation
            case Constants.IMAGE_FRAGMENT:
                changeFragment(new TransformationFragment());
                break;


        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView image = (ImageView) view;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN starts a drag from the current matrix and finger position.
                findViewById(R.id.framewrapper).invalidate();
                mymatrix.set(matrix);
                mode = 1;
                startpoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                space = spacing(event);
                // Pinch mode starts only when the fingers are more than 10 px apart, which keeps
                // the scale divisor away from 0. The start angle is recorded in either case.
                if (space > 10) {
                    mode = 3;
                    mymatrix.set(matrix);
                    midPoint(midPoint, event);
                }
                oldangle = angleOfRotation(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(mymatrix);
                    // The offset is measured from the snapshot, so moving from (100, 200) to (130,
                    // 180) gives a translation of (30, -20).
                    matrix.postTranslate(event.getX() - startpoint.x, event.getY() - startpoint.y);
                }
                if (mode == 3) {
                    float newSpace = spacing(event);
                    counter++;
                    if (newSpace > 10) {
                        matrix.set(mymatrix);
                        // Scale is relative to the starting distance: fingers going from 100 px to
                        // 200 px apart give 2x about their midpoint.
                        scale = newSpace / space;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    newangle = angleOfRotation(event);
                    angle = newangle - oldangle;
                    // The angle change is converted from radians to degrees for postRotate, so a
                    // quarter-turn of the finger line rotates the image 90 degrees.
                    angle = Math.toDegrees(angle);
                    matrix.postRotate((float) angle, midPoint.x, midPoint.y);
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the pinch; the remaining finger does not resume
                // dragging until a new gesture.
                mode = 0;
                findViewById(R.id.framewrapper).invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The snapshot keeps the result, so the next gesture continues from it.
                mymatrix.set(matrix);
                startpoint.set(event.getX(), event.getY());
                findViewById(R.id.framewrapper).invalidate();
                mode = 0;
                // Because touches are consumed here, performClick is what fires the drawing_space
                // onClick that closes editors.
                view.performClick();
                break;


        }
        // The matrix is applied after every event, including ones that did not change it.
        image.setImageMatrix(matrix);

        return true;
    }

    /**
     * Straight-line distance between the first two pointers, e.g. (0,0) and (30,40) give 50; needs
     * at least two pointers.
     */
    float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in radians (-π to π) of the line from the second pointer to the first.
     */
    double angleOfRotation(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return Math.atan2(y, x);
    }

    /**
     * Writes the average of the first two pointer positions into point.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set((x / 2), (y / 2));
    }

}
