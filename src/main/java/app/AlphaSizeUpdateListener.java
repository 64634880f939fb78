/*
 * Fades a SpeechBallView from an animator's float value by driving, from that one progress value,
 * both how many dots are hidden and the volume paint's alpha.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class AlphaSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechBallView ballView;

    public AlphaSizeUpdateListener(SpeechBallView view) {
        ballView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // The cast truncates, so progress 0.5 hides 6 of 12 dots, and all 12 are hidden only at
        // exactly 1.0.
        SpeechBallView.setHiddenDotCount(ballView, (int) (12f * progress));
        // Maps progress 0..1 onto alpha 0..255; for example, 0.5 gives 127.
        SpeechBallView.getVolumePaint(ballView).setAlpha((int) (progress * 255f));
    }
}
