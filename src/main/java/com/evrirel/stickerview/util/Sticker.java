/*
 * Defines an abstract FrameLayout-based item whose subclasses must store and expose rotation about
 * three axes, shadow settings and the visibility of their controls.
 */
package com.evrirel.stickerview.util;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class Sticker extends FrameLayout
{


    public Sticker(Context context) {
        super(context);

    }

    /**
     * Angles are passed as plain ints and no range is enforced here, so each subclass sets its own
     * limits.
     */
    public abstract void setXRotate(int degree);
    public abstract int getXRotate();
    public abstract void setYRotate(int degree);
    public abstract int getYRotate();
    public abstract void setZRotate(int degree);
    public abstract int getZrotate();
    /**
     * Shadow color, offsets and radius are all ints, and subclasses decide how they are applied
     * and drawn.
     */
    public abstract int getShadowColor();
    public abstract void setShadowColor(int color);
    public abstract int getShadowDx();
    public abstract void setShadowDx(int dx) ;
    public abstract int getShadowDy();
    public abstract void setShadowDy(int dy) ;
    public abstract int getShadowRadius();
    public abstract void setShadowRadius(int radius) ;
    public abstract void setControlsVisibility(boolean visible);


}
