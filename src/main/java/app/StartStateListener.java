/*
 * Switches the ball view to state 1 as soon as the animation starts, so the new state applies
 * while the animation runs rather than after it ends.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class StartStateListener extends AnimatorListenerAdapter {
    final SpeechBallView ballView;

    public StartStateListener(SpeechBallView view) {
        super();
        ballView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ballView.setState(1);
    }
}
