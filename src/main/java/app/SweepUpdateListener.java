/*
 * Rotates the ball view's arc by mapping the animator's value 0..1 to 0..360 degrees; unlike the
 * phase listener, it does not request a redraw itself.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechBallView ballView;

    public SweepUpdateListener(SpeechBallView view) {
        ballView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        SpeechBallView.setArcRotation(ballView, progress * 360f);
    }
}
