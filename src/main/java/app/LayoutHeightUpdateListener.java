/*
 * On each frame, the animator's value is read as a Float and passed to the listener as the step,
 * always with false. The container is then redrawn. The animator must produce Float values.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;

/**
 * Listener to handle animation update.
 */
public class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LayoutContainer container;
    final LayoutChangeListener heightState;

    public LayoutHeightUpdateListener(LayoutContainer container, LayoutChangeListener heightState) {
        this.container = container;
        this.heightState = heightState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = ((Float) animation.getAnimatedValue()).floatValue();
        heightState.onAnimationStep(percent, false);
        container.invalidate();
    }
}
