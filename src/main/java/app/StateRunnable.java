/*
 * Runnable that sets a fixed state on the ball view when run, so a state change can be posted or
 * delayed.
 */
package app;

import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class StateRunnable implements Runnable {
    final SpeechBallView ballView;
    final int state;

    public StateRunnable(SpeechBallView view, int i) {
        ballView = view;
        state = i;
    }

    @Override
    public void run() {
        ballView.setState(state);
    }
}
