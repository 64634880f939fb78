/*
 * Handles clicks and dismissals of a notification float window: a click is handed to the window,
 * and a dismiss cancels the window's notification and closes it.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.notification.NotificationController;
import com.iflytek.inputmethod.depend.notice.window.FloatWindowListener;
import com.iflytek.inputmethod.depend.notice.window.NotifyFloatWindow;

public class FloatWindowEventListener implements FloatWindowListener {
    final NotifyFloatWindow floatWindow;

    public FloatWindowEventListener(NotifyFloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void onWindowClick() {
        floatWindow.handleFloatWindowClick();
    }

    @Override
    public void onWindowDismiss() {
        // Creates the controller lazily and stores it on the window for reuse.
        if (floatWindow.mNotificationController == null) {
            floatWindow.mNotificationController = NotificationController.newInstance(floatWindow.mContext);
        }
        Logging.d("NotifyFloatWindow", "NotificationController cancelNotification");
        // Cancels by the controller class's simple name as tag and the shown message's id.
        floatWindow.mNotificationController.cancelNotification(NotificationController.class.getSimpleName(), floatWindow.mData.mMsgId);
        floatWindow.dismiss();
    }
}
