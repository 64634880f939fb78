/*
 * Calls ComplexView.onAnimationFinished with the view and visibility flag given at construction
 * once an animation ends; start, cancel and repeat do nothing.
 */
package app;

import android.animation.Animator;

import com.iflytek.inputmethod.input.view.display.hcr.ComplexView;

public class ComplexViewAnimListener implements Animator.AnimatorListener {
    final ComplexView view;
    final boolean visible;

    public ComplexViewAnimListener(ComplexView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so this runs for cancelled animations
        // too.
        ComplexView.onAnimationFinished(this.view, this.visible);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
