/*
 * Fades the ball view's mic in by setting its alpha to the animator's fraction on every frame,
 * from 0 at the start to 1 at the end.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechBallView ballView;

    public ProgressUpdateListener(SpeechBallView view) {
        ballView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SpeechBallView.setMicAlpha(ballView, animation.getAnimatedFraction());
    }
}
