/*
 * Copies the animator's fraction into the ball view's expand progress on every frame, and sets the
 * mic alpha to 0 whenever that progress reads back as exactly 0.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechBallView ballView;

    public FractionUpdateListener(SpeechBallView view) {
        ballView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SpeechBallView.setExpandProgress(ballView, animation.getAnimatedFraction());
        // A fraction of exactly 0, for example on the first frame, leaves the mic fully
        // transparent.
        if (SpeechBallView.getExpandProgress(ballView) == 0.0f) {
            SpeechBallView.setMicAlpha(ballView, 0.0f);
        }
    }
}
