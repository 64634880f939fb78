/*
 * Used for layout-container backgrounds. It runs when the helper hands it to AsyncExecutor,
 * extracts the drawable's main colour, stores it in navBarColor, then posts ColorApplyTask to
 * colorHandler so the colour is applied there.
 */
package app;

import com.iflytek.inputmethod.common.util.DrawableColorUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

class ColorExtractTask implements Runnable {
    final AbsDrawable drawable;
    final NavigationBarColorHelper owner;

    ColorExtractTask(NavigationBarColorHelper owner, AbsDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.owner.navBarColor = DrawableColorUtil.getMainColor(this.drawable, 1080, 10);
        this.owner.colorHandler.post(new ColorApplyTask(this));
    }
}
