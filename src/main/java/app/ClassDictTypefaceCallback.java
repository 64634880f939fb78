/*
 * Font-load callback that adapts a retrieved typeface and hands it to its target. The target is
 * held weakly, so nothing happens once it is gone. On API 28 and later, a weight other than -1
 * rebuilds the typeface at that weight, taking italic from the ITALIC bit (2) of the style flags.
 * The result reaches the target wrapped in a TypefaceApplyTask, and retrieval failures are
 * ignored.
 */
package app;

import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;

class ClassDictTypefaceCallback extends ResourcesCompat.FontCallback {
    private final WeakReference<TypefaceTarget> ownerRef;
    private final int fontWeight;
    private final int fontStyle;

    ClassDictTypefaceCallback(TypefaceTarget owner, int fontWeight, int fontStyle) {
        this.ownerRef = new WeakReference<>(owner);
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TypefaceTarget owner = this.ownerRef.get();
        if (owner != null) {
            Typeface result = typeface;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (this.fontWeight != -1) {
                    boolean italic = (this.fontStyle & 2) != 0;
                    result = Typeface.create(typeface, this.fontWeight, italic);
                }
            }

            owner.applyTypeface(new TypefaceApplyTask(this, this.ownerRef, result));
        }

    }

    @Override
    public void onFontRetrievalFailed(int reason) {
    }
}
