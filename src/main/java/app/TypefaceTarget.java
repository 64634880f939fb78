package app;

import android.graphics.Typeface;

/**
 * A text view's helper that takes a font loaded later: applyTypeface(Runnable) runs the task on the
 * view's thread, which then hands the typeface to applyTypeface(Typeface).
 */
public interface TypefaceTarget {

    void applyTypeface(Typeface typeface);

    /**
     * Used when the font is not ready yet; the task supplies it later.
     */
    void applyTypeface(Runnable task);
}
