/*
 * When the animation finishes, copies the ball view's target volume into its current volume, so
 * the value just reached becomes the new starting point.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class AnimationEndListener2 extends AnimatorListenerAdapter {
    final SpeechBallView ballView;

    public AnimationEndListener2(SpeechBallView view) {
        super();
        ballView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SpeechBallView.setCurrentVolume(ballView, SpeechBallView.getTargetVolume(ballView));
    }
}
