/*
 * Pulses the ball view's stroke width as a triangle wave over the animator's value, rising from
 * the base width to the max across the first half and falling back to the base across the second.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechBallView ballView;

    public PulseUpdateListener(SpeechBallView view) {
        ballView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // The 0.5 bound is written as a double but splits at the same point, and negative values
        // also take the falling branch.
        if (progress >= 0.0f && progress < 0.5d) {
            SpeechBallView view = ballView;
            float baseWidth = SpeechBallView.getBaseStrokeWidth(ballView);
            // With base 2 and max 6, progress 0.25 gives 0.25 times 4 divided by 0.5, plus 2,
            // which is 4; the width reaches the peak of 6 at progress 0.5.
            SpeechBallView.setStrokeWidth(view,
                    progress * (SpeechBallView.getMaxStrokeWidth(this.ballView) -
                            SpeechBallView.getBaseStrokeWidth(this.ballView)) / 0.5f + baseWidth);
        } else {
            SpeechBallView view = ballView;
            float baseWidth = SpeechBallView.getBaseStrokeWidth(ballView);
            // Progress 0.75 gives 4 again, and progress 1 returns the width to the base of 2.
            SpeechBallView.setStrokeWidth(view,
                    (1.0f - progress) * (SpeechBallView.getMaxStrokeWidth(this.ballView) -
                            SpeechBallView.getBaseStrokeWidth(this.ballView)) / 0.5f + baseWidth);
        }
    }
}
