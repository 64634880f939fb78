/*
 * Runs off the UI thread to pick the drawable for the handwriting hint bar. It starts from the
 * default hint resource. It then replaces that with a solid colour sampled from the keyboard skin
 * background, or with the skin's own single-colour drawable. The choice is posted to the owner's
 * handler as message 1, where UiHandler applies it through setHintBackground.
 */
package app;

import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.common.util.DrawableColorUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.CropDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyNinePatchDrawble;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.input.animation.carousel.drawable.DynamicFrameDrawable;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;

class BackgroundLoader implements Runnable {
    final HcrManager owner;

    BackgroundLoader(HcrManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        Drawable drawable = owner.context.getResources().getDrawable(DrawableResources2.hcr_mode_background);
        Object background = owner.getBackgroundDrawable();
        // The layout container's background is used only when the symbol data has no background
        // drawable and the anchor is an InputView whose container already has a candidate view.
        if (background == null && (owner.anchorView instanceof InputView)) {
            LayoutContainer layoutContainer = ((InputView) owner.anchorView).getLayoutContainer();
            if ((layoutContainer != null) && (layoutContainer.getCandidate() != null)) {
                background = layoutContainer.getBackground();
            }
        }
        // Image-like backgrounds are reduced to one main colour. A result of 0 keeps the default
        // resource drawable, and any other background type also keeps it.
        if ((background instanceof MyBitmapDrawable) || (background instanceof CropDrawable) || (background instanceof DynamicFrameDrawable) || (background instanceof MyNinePatchDrawble)) {
            int mainColor = DrawableColorUtil.getMainColor(((AbsDrawable) (background)), 0.1F, 0.1F);
            if (mainColor != 0) {
                drawable = new SingleColorDrawable(mainColor);
            }
        } else if ((background instanceof SingleColorDrawable)) {
            drawable = ((Drawable) (background));
        }
        // The result travels as message 1 so the hint view is changed on the handler's thread
        // rather than on the executor's thread.
        owner.handler.sendMessage(owner.handler.obtainMessage(1, drawable));
    }
}
