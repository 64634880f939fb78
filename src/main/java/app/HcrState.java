/*
 * Touch callback for the handwriting state: each event passed to onMove goes to the controller's
 * dispatchTouchUp, and onStart dismisses the controller and returns the keyboard to Idle.
 */
package app;

import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;

public class HcrState extends EmptyTouchCallback {
    private TranslateHost controller;

    public HcrState(TranslateHost controller) {
        this.controller = controller;
    }

    @Override
    public void onMove(MotionEvent event) {
        controller.dispatchTouchUp(event);
    }

    @Override
    public void onStart() {
        if (Logging.isDebugLogging()) {
            Logging.i("HcrState", "endHcr");
        }
        controller.dismiss();
        controller.setKeyboardCallback(InputStateType.Idle);
    }
}
