/*
 * Sends key code -1001 to the controller's dispatcher on each click made while the controller
 * reports itself showing, logging stat 1443 first.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class ActiveClickListener implements View.OnClickListener {
    final MagicKeyboardController controller;

    ActiveClickListener(MagicKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.isShowing()) {
            LogAgent.collectStatLog("1443", 1);
            KeyTouchData data = KeyTouchData.obtain(3, -1001);
            controller.dispatcher.handleKey(data);
            // Released with recycle only after handleKey returns.
            data.recycle();
        }
    }

}
