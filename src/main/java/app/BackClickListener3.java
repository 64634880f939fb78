/*
 * Logs stat 1440 on every click, then asks the controller to stop recording and hide input through
 * onBackToKeyboard, with no showing check.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class BackClickListener3 implements View.OnClickListener {
    final MagicKeyboardController controller;

    BackClickListener3(MagicKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        LogAgent.collectStatLog("1440", 1);
        controller.onBackToKeyboard();
    }
}
