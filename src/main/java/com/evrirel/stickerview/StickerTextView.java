/*
 * A text sticker built like the image one: a single TextView is the frame's content and the target
 * of the colour, font, mask and shadow setters. setMask puts a BitmapShader on the text paint, and
 * onShadowChanged copies the four shadow values onto the TextView's shadow layer.
 */
package com.evrirel.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.evrirel.stickerview.util.StickerOperationListener;

/**
 * A text on the card.
 */
public class StickerTextView extends BaseStickerView {

    private final TextView textView;

    public StickerTextView(Context context) {
        this(context, new TextView(context));
    }

    private StickerTextView(Context context, TextView textView) {
        super(context, textView);
        this.textView = textView;
        // Centres the text inside the full-size content area.
        textView.setGravity(Gravity.CENTER);
    }

    public void setStickerOperationListener(StickerOperationListener listener) {
        operationListener = listener;
    }

    public TextView getView() {
        return textView;
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * Fills the letters with the bitmap, tiled by the Shader.TileMode of that ordinal.
     */
    public void setMask(Bitmap mask, int tileMode) {
        // tileMode indexes Shader.TileMode.values() and must be in range; 0 is CLAMP, 1 REPEAT, 2
        // MIRROR.
        Shader.TileMode mode = Shader.TileMode.values()[tileMode];
        textView.getPaint().setShader(new BitmapShader(mask, mode, mode));
        // Setting a shader on the paint does not redraw by itself, so the view is invalidated.
        textView.invalidate();
    }

    @Override
    void onShadowChanged() {
        // setShadowLayer takes radius, dx, dy and colour in that order; the int values widen to
        // its float parameters.
        textView.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
    }
}
