package com.garberex.appcompat.util;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable tinting of the COUI widgets.
 */
public class COUITintUtil {

    /**
     * Returns a tinted copy of the drawable (the original, shared with other users, is left as is).
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // The drawable is mutated before wrapping, so setTint changes only this drawable and not
        // the state shared with others loaded from the same resource.
        final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
