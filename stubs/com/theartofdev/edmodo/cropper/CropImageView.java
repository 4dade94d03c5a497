/* Small working replacement for the android-image-cropper library, which is not served here: only the members this app calls. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** Shows a bitmap scaled to fit, with a crop window the user drags out with one finger. */
public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    /** Crop window in the bitmap's own coordinates. */
    private final RectF window = new RectF();
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;
    private boolean touching;

    public CropImageView(Context context) {
        super(context);
        dimPaint.setColor(Color.argb(140, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.argb(170, 255, 255, 255));
        linePaint.setStrokeWidth(1f);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // The window starts as the whole bitmap here, whereas the library by default insets
            // the first crop window from the image edges.
            window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** The pixels inside the crop window, as a new bitmap of at least 1x1. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int x = clamp(Math.round(window.left), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round(window.top), 0, bitmap.getHeight() - 1);
        int w = clamp(Math.round(window.right) - x, 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(window.bottom) - y, 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private float scale() {
        return imageRect.width() / bitmap.getWidth();
    }

    /** Places the bitmap scaled to fit and centred; false when there is nothing to show yet. */
    private boolean updateImageRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageRect()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);

        float s = scale();
        float l = imageRect.left + window.left * s;
        float t = imageRect.top + window.top * s;
        float r = imageRect.left + window.right * s;
        float b = imageRect.top + window.bottom * s;

        // Dim everything of the image outside the window.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, dimPaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, imageRect.right, b, dimPaint);

        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            float dx = (r - l) / 3f;
            float dy = (b - t) / 3f;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(l + dx * i, t, l + dx * i, b, linePaint);
                canvas.drawLine(l, t + dy * i, r, t + dy * i, linePaint);
            }
        }
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateImageRect()) {
            return false;
        }
        float s = scale();
        float x = clamp((event.getX() - imageRect.left) / s, 0f, bitmap.getWidth());
        float y = clamp((event.getY() - imageRect.top) / s, 0f, bitmap.getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    return true;
                }
                // Each one-finger drag replaces the window with the rectangle spanned from the
                // touch-down point to the finger, in bitmap coordinates. For example, down at
                // (200, 50) and the finger now at (80, 120) gives left 80, top 50, right 200 and
                // bottom 120. The library instead moves the existing window or resizes it by its
                // edges and corners, and it can keep an aspect ratio, which this stub never does.
                window.set(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
