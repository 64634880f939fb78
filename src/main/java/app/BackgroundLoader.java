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

/**
 * Runs on a background executor. It picks a hint background that matches the skin and posts it to
 * the UI handler as message 1.
 */
class BackgroundLoader implements Runnable {
    final HcrManager owner;

    BackgroundLoader(HcrManager hcrmanager) {
        owner = hcrmanager;
    }

    @Override
    public void run() {
        Drawable drawable = owner.context.getResources().getDrawable(DrawableResources2.hcr_mode_background);
        Object obj = owner.getBackgroundDrawable();
        if (obj == null && (owner.anchorView instanceof InputView)) {
            LayoutContainer layoutcontainer = ((InputView) owner.anchorView).getLayoutContainer();
            if ((layoutcontainer != null) && (layoutcontainer.getCandidate() != null)) {
                obj = layoutcontainer.getBackground();
            }
        }
        // For bitmap-like skins, the main colour is sampled and used as a solid fill; a sampled
        // colour of 0 keeps the default resource. A single-colour skin is used directly, and any
        // other type keeps the default.
        if ((obj instanceof MyBitmapDrawable) || (obj instanceof CropDrawable) || (obj instanceof DynamicFrameDrawable) || (obj instanceof MyNinePatchDrawble)) {
            int i = DrawableColorUtil.getMainColor(((AbsDrawable) (obj)), 0.1F, 0.1F);
            if (i != 0) {
                drawable = new SingleColorDrawable(i);
            }
        } else if ((obj instanceof SingleColorDrawable)) {
            drawable = ((Drawable) (obj));
        }
        owner.handler.sendMessage(owner.handler.obtainMessage(1, drawable));
    }
}
