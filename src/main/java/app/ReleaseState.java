/*
 * Passes no events on: every event calls stateContext.reset(), and an up or cancel also switches
 * back to Idle.
 */
package app;

import android.view.MotionEvent;

public class ReleaseState extends EmptyTouchCallback {

    private TranslateHost stateContext;

    public ReleaseState(TranslateHost context) {
        stateContext = context;
    }

    @Override
    public void onMove(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stateContext.setKeyboardCallback(InputStateType.Idle);
        }
        // This reset runs on every event, including the up or cancel that has just switched to
        // Idle.
        stateContext.reset();
    }
}
