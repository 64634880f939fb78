/*
 * Runs when the helper hands it to AsyncExecutor. It computes the main colour of a skin background
 * drawable, stores it in the helper's navBarColor, then posts ColorApplyFallbackTask to
 * colorHandler.
 */
package app;

import com.iflytek.inputmethod.common.util.DrawableColorUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

class ColorExtractFallbackTask implements Runnable {
    final AbsDrawable drawable;
    final NavigationBarColorHelper owner;

    ColorExtractFallbackTask(NavigationBarColorHelper owner, AbsDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.owner.navBarColor = DrawableColorUtil.getMainColor(this.drawable, 1080, 10);
        // The colour is written before the post, so the apply step reads the new value.
        this.owner.colorHandler.post(new ColorApplyFallbackTask(this));
    }
}
