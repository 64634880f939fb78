/*
 * Wraps a drawable and lets its drawing, state, hotspot and visibility changes be switched off;
 * while disabled nothing is drawn and the overridden setters return false, reporting no change.
 */
package app;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

class RippleToggleDrawable extends DrawableWrapper {
    private boolean enabled = true;

    RippleToggleDrawable(Drawable drawable) {
        super(drawable);
    }

    /**
     * Only flips the flag, with no redraw; the wrapped drawable keeps the last state it was given
     * until a later setState reaches it.
     */
    void setRippleEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean setState(int[] stateSet) {
        if (this.enabled) {
            return super.setState(stateSet);
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.enabled) {
            super.draw(canvas);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        if (this.enabled) {
            super.setHotspot(x, y);
        }
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        if (this.enabled) {
            super.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (this.enabled) {
            return super.setVisible(visible, restart);
        }
        return false;
    }
}
