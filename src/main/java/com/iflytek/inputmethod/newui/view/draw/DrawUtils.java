package com.iflytek.inputmethod.newui.view.draw;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawing helpers for skin drawables.
 */
public final class DrawUtils {

    private DrawUtils() {
    }

    /**
     * Draws the drawable stretched to rect with the given alpha (0-255); a null drawable draws
     * nothing.
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, Rect rect, int alpha) {
        // A null rect also draws nothing.
        if (drawable == null || rect == null) {
            return;
        }
        // These change the drawable itself, so a later draw elsewhere keeps these bounds and this
        // alpha.
        drawable.setBounds(rect);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
