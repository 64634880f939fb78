/*
 * Posted by the controller 500 ms after speech reaches state 5; when it runs it logs stat 1439 and
 * moves the view to state 2.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class DelayedStateRunnable implements Runnable {
    final MagicKeyboardController controller;

    DelayedStateRunnable(MagicKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        LogAgent.collectStatLog("1439", 1);
        controller.magicView.setState(2);
    }
}
