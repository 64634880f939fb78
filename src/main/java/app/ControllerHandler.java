/*
 * Runs the float controller's message ids on its handler thread. Id 1 builds and shows the card,
 * with msg.obj as the optional icon bitmap. Id 2 ends the card by counting it unprocessed,
 * removing it and resetting state. Other ids, including the 0 that show sends when no category
 * qualifies, do nothing.
 */
package app;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {

    final AppUpdFloatController controller;

    ControllerHandler(AppUpdFloatController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 展示悬浮窗
            case 1:
                controller.addFloatView(msg.obj);
                break;
            // 悬浮窗消失
            case 2:
                controller.increaseUnprocessedCount();
                controller.dismissFloatView();
                controller.reset();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
