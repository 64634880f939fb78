/*
 * Derives the one-hand background once, off the main thread, from the theme drawable that
 * applyBackground showed first. The result goes into the manager's cache, and the task then posts
 * it to the target container. A solid-color drawable is kept as it is. Bitmap, cropped and frame
 * drawables are blurred, with their main color as the fallback. A nine-patch drawable becomes its
 * main color. Anything still unset, including a null drawable, gets a fixed fallback color.
 */
package app;

import android.graphics.Color;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.CropDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyNinePatchDrawble;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.input.animation.carousel.drawable.DynamicFrameDrawable;

class BackgroundLoadTask implements Runnable {
    private final OneHandLayoutManager owner;
    final AbsDrawable drawable;
    private final DisplayContainer target;

    BackgroundLoadTask(OneHandLayoutManager owner, AbsDrawable drawable, DisplayContainer target) {
        this.owner = owner;
        this.drawable = drawable;
        this.target = target;
    }

    @Override
    public void run() {
        // An earlier task that already filled the cache wins, and a later queued task leaves that
        // result as it is.
        if(owner.cachedBackground == null) {
            if (drawable instanceof SingleColorDrawable) {
                owner.cachedBackground = drawable;
            } else if (drawable instanceof MyBitmapDrawable
                    || drawable instanceof CropDrawable
                    || drawable instanceof DynamicFrameDrawable) {
                owner.cachedBackground = owner.blurDrawable(drawable);
                // A failed blur returns null, which sends the drawable down to the main-color
                // fallback.
                if(owner.cachedBackground == null) {
                    int color = owner.getMainColor(drawable);
                    // A transparent main color counts as no result, so the fixed fallback below
                    // takes over.
                    if(color != Color.TRANSPARENT) {
                        owner.cachedBackground = new SingleColorDrawable(color);
                    }
                }
            } else if(drawable instanceof MyNinePatchDrawble) {
                int color = owner.getMainColor(drawable);
                if(color != Color.TRANSPARENT) {
                    owner.cachedBackground = new SingleColorDrawable(color);
                }
            }
            if(owner.cachedBackground == null) {
                owner.cachedBackground = new SingleColorDrawable(
                        Color.parseColor("#E8EBF0"));
            }
            // With a null target only the cache is filled, and applyBackground uses it directly on
            // a later call.
            if (target != null) {
                owner.postBackground(target);
            }
        }
    }
}
