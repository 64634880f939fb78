package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads colour lists and drawables from resources with the context's theme (null when missing).
 */
final class ColorStateListLoader {

    private ColorStateListLoader() {
    }

    /**
     * Null for a null context or id 0. A lookup that throws a RuntimeException, such as
     * Resources.NotFoundException, also gives null.
     */
    static ColorStateList getColorStateList(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        try {
            return ContextCompat.getColorStateList(context, resId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A lookup failure here is not caught and reaches the caller.
     */
    static Drawable getDrawable(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
