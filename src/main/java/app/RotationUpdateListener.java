/*
 * Spins the ball view's phase through one full turn, mapping progress 0..1 to 0..360 degrees, and
 * requests a redraw on every frame.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechBallView ballView;

    public RotationUpdateListener(SpeechBallView view) {
        this.ballView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        SpeechBallView.setPhase(ballView, progress * 360f);
        ballView.invalidate();
    }
}
