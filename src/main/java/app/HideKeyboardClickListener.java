/*
 * Logs stat 1445 on every click, then asks the controller's soft window source to hide the window
 * and handle its notice, without a showing check.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class HideKeyboardClickListener implements View.OnClickListener {
    final MagicKeyboardController controller;

    HideKeyboardClickListener(MagicKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        LogAgent.collectStatLog("1445", 1);
        controller.softWindowController.hideSoftWindowAndHandleNotice();
    }
}
