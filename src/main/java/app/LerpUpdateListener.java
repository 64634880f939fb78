/*
 * Interpolates the ball view's stroke width from its current volume toward its target volume,
 * using the animator's value as the progress.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class LerpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechBallView ballView;

    public LerpUpdateListener(SpeechBallView view) {
        ballView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        SpeechBallView view = ballView;
        float currentVolume = SpeechBallView.getCurrentVolume(ballView);
        // Width equals current plus progress times (target minus current); current 2, target 10
        // and progress 0.25 give 4, and progress 1 lands exactly on the target.
        SpeechBallView.setStrokeWidth(view,
                progress * (SpeechBallView.getTargetVolume(this.ballView) -
                        SpeechBallView.getCurrentVolume(this.ballView)) + currentVolume);
    }
}
