/*
 * A Runnable that, when run, hands its stored drawable to the owner's applyColorFilter.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

class DrawableShowTask implements Runnable {
    final MenuDataImpl owner;
    final AbsDrawable  drawable;

    DrawableShowTask(MenuDataImpl owner, AbsDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        owner.applyColorFilter(drawable);
    }
}
