/*
 * Applies a typeface to a target that is held only weakly. If the target has already been
 * collected, it does nothing, so queued work does not keep the target alive.
 */
package app;

import android.graphics.Typeface;

import java.lang.ref.WeakReference;

/*package*/ class TypefaceApplyTask implements Runnable {
    final ClassDictTypefaceCallback owner;
    private final WeakReference<TypefaceTarget> viewRef;
    private final Typeface typeface;

    /*package*/ TypefaceApplyTask(ClassDictTypefaceCallback owner, WeakReference<TypefaceTarget> ref, Typeface typeface) {
        this.owner = owner;
        this.viewRef = ref;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        TypefaceTarget target = viewRef.get();
        if (target != null) {
            target.applyTypeface(typeface);
        }
    }
}
