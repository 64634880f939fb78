/*
 * Cleans up after a layout switch AnimatorSet ends. It finishes the view transitions: the primary
 * area on the container and the secondary area on the keyboard container. It clears the switch
 * background so that area's drawBackground stops drawing it. It then removes itself from the set
 * and clears the container's currentAnim. Only the end callback does anything.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;

/**
 * Listener to complete layout switch animation.
 */
public class LayoutSwitchAnimListener implements Animator.AnimatorListener {

    final LayoutContainer container;
    final LayoutGridGroup primaryArea;
    final LayoutGridGroup secondaryArea;
    final LayoutGridGroup fakeBgArea;
    final AnimatorSet animatorSet;

    public LayoutSwitchAnimListener(LayoutContainer container, LayoutGridGroup primaryArea,
            LayoutGridGroup secondaryArea, LayoutGridGroup fakeBgArea,
            AnimatorSet animatorSet) {
        this.container = container;
        this.primaryArea = primaryArea;
        this.secondaryArea = secondaryArea;
        this.fakeBgArea = fakeBgArea;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (Logging.isDebugLogging()) {
            Logging.i("LayoutContainer", "IStateStyle.onComplete");
        }
        container.endViewTransition(primaryArea);
        container.getKeyboardContainer().endViewTransition(secondaryArea);
        // A null background makes drawBackground skip the extra background and requests a redraw.
        fakeBgArea.setSwitchAnimFakeBg(null);
        animatorSet.removeListener(this);
        container.currentAnim = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
