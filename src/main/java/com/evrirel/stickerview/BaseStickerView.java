/*
 * Wraps a content view in a frame that can be selected and dragged. The constructor inflates the
 * frame into this view, puts the content in the inner layout and keeps that layout's background as
 * the border. onTouchEvent follows the finger in raw screen coordinates, and a touch that never
 * moves past the touch slop becomes performClick, which reaches onClick together with the front
 * and remove buttons. Rotation and shadow values are kept in fields; rotations go straight to the
 * view, and shadows go to the onShadowChanged hook. The operation listener must be set before the
 * first tap or remove click.
 */
package com.evrirel.stickerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.evrirel.stickerview.util.Sticker;
import com.evrirel.stickerview.util.StickerOperationListener;

/**
 * The frame shared by the stickers: the content sits in inner_layout under a border, with a
 * button that brings the sticker to the front and one that removes it. A tap selects the sticker,
 * a one-finger drag moves it.
 */
public abstract class BaseStickerView extends Sticker implements View.OnClickListener {

    /**
     * Package-private so the subclasses' setStickerOperationListener can fill it; onClick reports
     * selection and removal through it.
     */
    StickerOperationListener operationListener;
    private final ViewGroup innerLayout;
    /**
     * The inner layout's background as inflated, kept so setControlsVisibility can put the same
     * Drawable back after clearing it.
     */
    private final Drawable border;
    private final View buttonFront, buttonRemove;
    private int xRotate, yRotate, zRotate;
    private int shadowColor, shadowDx, shadowDy, shadowRadius;
    /**
     * Set on ACTION_DOWN: the gap between the view's position and the finger's raw position, and
     * the raw down point that later moves are measured from.
     */
    private float touchOffsetX, touchOffsetY, downRawX, downRawY;
    /**
     * Turns true once a move passes the touch slop and stays true until the next ACTION_DOWN;
     * ACTION_UP uses it to tell a tap from a drag.
     */
    private boolean dragged;

    BaseStickerView(Context context, View content) {
        super(context);
        // Attaching to this (true) makes the inflated frame a child of the sticker itself, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.selection_wrraper, this, true);
        innerLayout = findViewById(R.id.inner_layout);
        innerLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Must be read before setControlsVisibility(false) below clears the background.
        border = innerLayout.getBackground();
        buttonFront = findViewById(R.id.button_front);
        buttonRemove = findViewById(R.id.button_remove);
        buttonFront.setOnClickListener(this);
        buttonRemove.setOnClickListener(this);
        // Clicks on the sticker body come here too; onClick tells them apart from the two buttons
        // by identity.
        setOnClickListener(this);
        setControlsVisibility(false);
    }

    @Override
    public void setControlsVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the buttons' space, so the frame's layout does not
        // shift when selection changes.
        int visibility = visible ? VISIBLE : INVISIBLE;
        buttonFront.setVisibility(visibility);
        buttonRemove.setVisibility(visibility);
        innerLayout.setBackground(visible ? border : null);
    }

    @Override
    public void onClick(View v) {
        // The sticker must be attached, since its parent is cast to ViewGroup; the listener is
        // called after removal, so it sees the sticker already detached.
        if (v == buttonRemove) {
            ((ViewGroup) getParent()).removeView(this);
            operationListener.onStickerClosed(this);
        } else if (v == buttonFront) {
            bringToFront();
        } else {
            // Any other view is the sticker itself, reached through performClick from
            // onTouchEvent.
            operationListener.onStickerSelected(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Offset = view position minus finger position: a view at x = 100 touched at raw x
                // = 130 gives -30, so later the view sits at finger - 30 and the grip point stays
                // under the finger. Raw coordinates are used because event-local ones would shift
                // as the view moves.
                touchOffsetX = getX() - event.getRawX();
                touchOffsetY = getY() - event.getRawY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Distance from the down point: a move of (3, 4) is 5 px and counts as a drag only
                // if the slop is under 5; |= keeps the flag set even if the finger comes back.
                dragged |= Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > slop;
                // Moves with more than one pointer leave the position alone.
                if (dragged && event.getPointerCount() == 1) {
                    setX(event.getRawX() + touchOffsetX);
                    setY(event.getRawY() + touchOffsetY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only an unmoved touch is a click, so a drag never selects the sticker.
                if (!dragged) {
                    performClick();
                }
                break;
        }
        // Returning true for every event, including DOWN, is what brings the later MOVE and UP
        // here; the superclass's click handling never runs, so UP calls performClick itself.
        return true;
    }

    @Override
    public void setXRotate(int degree) {
        xRotate = degree;
        setRotationX(degree);
    }

    @Override
    public int getXRotate() {
        return xRotate;
    }

    @Override
    public void setYRotate(int degree) {
        yRotate = degree;
        setRotationY(degree);
    }

    @Override
    public int getYRotate() {
        return yRotate;
    }

    @Override
    public void setZRotate(int degree) {
        zRotate = degree;
        setRotation(degree);
    }

    @Override
    public int getZrotate() {
        return zRotate;
    }

    /**
     * Called after any shadow value changes; stickers that draw a shadow apply the values here.
     */
    void onShadowChanged() {
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int color) {
        // Each shadow setter stores its value before calling the hook, so onShadowChanged reads
        // all four current values through the getters.
        shadowColor = color;
        onShadowChanged();
    }

    @Override
    public int getShadowDx() {
        return shadowDx;
    }

    @Override
    public void setShadowDx(int dx) {
        shadowDx = dx;
        onShadowChanged();
    }

    @Override
    public int getShadowDy() {
        return shadowDy;
    }

    @Override
    public void setShadowDy(int dy) {
        shadowDy = dy;
        onShadowChanged();
    }

    @Override
    public int getShadowRadius() {
        return shadowRadius;
    }

    @Override
    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        onShadowChanged();
    }
}
