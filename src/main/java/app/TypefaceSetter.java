/*
 * Runnable that sets a typeface on a paint on the main thread; LocalFontStore.setTypefaceSafely
 * posts it when called off the UI thread.
 */
package app;

import android.graphics.Paint;
import android.graphics.Typeface;

class TypefaceSetter implements Runnable {
    final LocalFontStore outer;
    final Paint paint;
    final Typeface typeface;

    TypefaceSetter(LocalFontStore store, Paint p, Typeface tf) {
        outer = store;
        paint = p;
        typeface = tf;
    }

    @Override
    public void run() {
        paint.setTypeface(typeface);
    }
}
