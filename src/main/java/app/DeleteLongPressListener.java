/*
 * Sends key code -1007 to the dispatcher on a click made while the controller is showing, and
 * again on every repeat tick of a long press. Each repeat tick returns a timeout, switching from
 * one configured value to the other after 20 repeats.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.event.ViewLongPressDelegate;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class DeleteLongPressListener implements ViewLongPressDelegate.OnPressListener {
    final MagicKeyboardController controller;
    /**
     * Both timeouts are read from GridConfiguration once, at construction, and never refreshed.
     */
    private int repeatTimeout;
    private int deleteRepeatTimeout;

    DeleteLongPressListener(MagicKeyboardController controller) {
        this.controller = controller;
        this.repeatTimeout = GridConfiguration.getRepeatProcessTimeout();
        this.deleteRepeatTimeout = GridConfiguration.getRepeatProcessDeleteTimeout();
    }

    @Override
    public void onLongPressStart(View v) {
        // Only logs; keys are sent from the repeat callback and from onClick.
        LogAgent.collectStatLog("1444", 1);

    }

    @Override
    public void onLongPressEnd(View v, boolean trigger) {

    }

    @Override
    public int onRepeatClickForLongPress(View v, int count) {
        KeyTouchData data = KeyTouchData.obtain(3, -1007);
        controller.dispatcher.handleKey(data);
        data.recycle();
        // Counts below 20 return repeatTimeout and counts from 20 on return deleteRepeatTimeout:
        // count 19 gives repeatTimeout, count 20 gives deleteRepeatTimeout.
        return count < 20 ? repeatTimeout : deleteRepeatTimeout;
    }

    @Override
    public void onClick(View v) {
        if (controller.isShowing()) {
            LogAgent.collectStatLog("1444", 1);
            KeyTouchData data = KeyTouchData.obtain(3, -1007);
            controller.dispatcher.handleKey(data);
            data.recycle();
        }
    }
}
