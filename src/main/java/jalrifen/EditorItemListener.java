/*
 * Callback contract from editor fragments and dialogs to the host editor. It covers saving, text
 * styling, background, texture, sticker and image insertion, rotation and size, cropping, fragment
 * switching, and sticker moves and centering.
 */
package jalrifen;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;

public interface EditorItemListener  {

    public void onFragmentClosed(EditorFragment editorFragment);
    /*Saving the view*/
    public void onSave(boolean toast);

    /*Text Operations*/
    public void onTextColorChanged(int color);
    public void onTextFontChanged(Typeface typeface);
    public void onTextStyleChanged(int style);
    public void onTextShadowRadiusChanged(int radius);
    /**
     * Shadow direction arrives as separate x and y offsets rather than as a single angle.
     */
    public void onTextShadowAngleChanged(int dx, int dy);
    public void onTextShadowColorChanged(int color);
    public void onTextAdded(String text);
    /**
     * AddTextDialog calls this only in edit mode and only with non-empty text.
     */
    public void onTextEdited(String text);
    public void onEditButtonClicked();

    /*Layer Background Operations*/
    public void setBackgroundColor(int color);
    /**
     * Carries the background as a bitmap, the chosen entry and a file URI together.
     */
    public void onBackgroundChanged(Bitmap background, int selected, Uri fileDirectoryURI);

    /*Texture Operations*/
    public void onTextureAdded(Bitmap texture);

    /*Sticker Operations*/
    public void onStickerAdded(Bitmap sticker);

    /*Image Operations*/
    public void onImageAdded(Bitmap image, Uri fileDirectoryURI);

    /*Common Operations*/
    public void onXRotate(int angle);
    public void onYRotate(int angle);
    public void onZRotate(int angle);
    /**
     * Size is an int here, while EditorFragment.restore3dParamters takes size as a float.
     */
    public void onItemSizeChanged(int newSize);

    public void onImageCropRequested(File newFile);

    /**
     * ColorPickerFragment passes a newly created fragment instance on each back or next tap.
     */
    void changeFragment(EditorFragment fragment);

    public void onStickerMoveUp();
    public void onStickerMoveDown();
    public void onStickerMoveLeft();
    public void onStickerMoveRight();
    public void onStickerCenterHorizontal();
    public void onStickerCenterVertical();
}
