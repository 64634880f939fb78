package com.garberex.appcompat.widget.shape;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded rectangle filled with one color (the COUI snack bar's background).
 */
public class COUIRoundDrawable extends GradientDrawable {

    public COUIRoundDrawable() {
        setShape(RECTANGLE);
    }

    /**
     * The radius is in pixels and applies to all four corners.
     */
    public void setRadius(float radius) {
        setCornerRadius(radius);
    }

    public void setFillColor(int color) {
        setColor(color);
    }
}
