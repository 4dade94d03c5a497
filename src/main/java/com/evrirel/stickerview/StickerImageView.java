/*
 * A picture sticker. The public constructor makes an ImageView and passes it through the private
 * one, so a single instance is both the frame's content and the view that setImageBitmap draws
 * into.
 */
package com.evrirel.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evrirel.stickerview.util.StickerOperationListener;

/**
 * A picture on the card.
 */
public class StickerImageView extends BaseStickerView {

    private final ImageView imageView;

    public StickerImageView(Context context) {
        // Chaining lets the ImageView be made before super runs and still be kept in the final
        // field.
        this(context, new ImageView(context));
    }

    private StickerImageView(Context context, ImageView imageView) {
        super(context, imageView);
        this.imageView = imageView;
    }

    public void setStickerOperationListener(StickerOperationListener listener) {
        operationListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
