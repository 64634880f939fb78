/*
 * Finishes a layout-height animation. When it ends, the listener is given a final step of 1.0 with
 * the expanded flag. onSwitchChanged(true) is called only when expanding. The container's
 * mHeightAnim is cleared so it no longer holds the finished animator. Start, cancel and repeat do
 * nothing.
 */
package app;

import android.animation.Animator;

import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;

/**
 * Listener to handle animation status change.
 */
public class LayoutHeightAnimListener implements Animator.AnimatorListener {

    final LayoutContainer container;
    final LayoutChangeListener state;
    final boolean expanded;

    public LayoutHeightAnimListener(LayoutContainer container, LayoutChangeListener heightState, boolean animState) {
        this.container = container;
        this.state = heightState;
        this.expanded = animState;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        state.onAnimationStep(1.0f, expanded);
        if (expanded) {
            state.onSwitchChanged(true);
        }
        // Cleared last, after both state callbacks.
        container.mHeightAnim = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
