package app;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Thin static bridge to ViewCompat for the copied AppCompat helpers.
 */
final class ViewCompatHelper {

    /**
     * This class holds only static methods and is never instantiated.
     */
    private ViewCompatHelper() {
    }

    /**
     * ViewCompat picks the platform or compat path by API level, so callers here need no version
     * checks of their own.
     */
    static void setBackgroundTintList(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }

    static ColorStateList getBackgroundTintList(View view) {
        return ViewCompat.getBackgroundTintList(view);
    }

    static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
        ViewCompat.setBackgroundTintMode(view, mode);
    }

    static PorterDuff.Mode getBackgroundTintMode(View view) {
        return ViewCompat.getBackgroundTintMode(view);
    }

    static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }

    static boolean isAttachedToWindow(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }
}
