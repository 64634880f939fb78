/*
 * Pulses the ball view's scale and its hidden dot count together over the animator's value, with
 * both peaking at progress 0.5.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class ScalePulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechBallView ballView;

    public ScalePulseUpdateListener(SpeechBallView view) {
        ballView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        if (progress >= 0.0f && progress < 0.5f) {
            // Scale climbs from 1.0 to 1.4 across the first half; progress 0.25 gives 1.2, and
            // with 12 dots it hides (int) 6.0, which is 6.
            SpeechBallView.setPulseScale(ballView, 1.0f + (progress / 0.5f) * 0.4f);
            SpeechBallView.setHiddenDotCount(ballView,
                    (int) ((progress / 0.5f) * SpeechBallView.getDotCount(this.ballView)));
        } else {
            // Mirrors the rising branch, so progress 0.75 again gives 1.2 and half the dots
            // hidden, while progress 1 returns to scale 1.0 with no dots hidden.
            SpeechBallView.setPulseScale(ballView, 1.0f + ((1.0f - progress) / 0.5f) * 0.4f);
            SpeechBallView.setHiddenDotCount(ballView,
                    (int) (((1.0f - progress) / 0.5f) * SpeechBallView.getDotCount(this.ballView)));
        }
    }
}
