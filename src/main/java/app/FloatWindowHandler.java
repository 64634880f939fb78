/*
 * Runs show and dismiss requests for a notification float window on the looper of the thread that
 * created it, chosen by message code.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.depend.notice.window.NotifyFloatWindow;

public class FloatWindowHandler extends Handler {
    final NotifyFloatWindow floatWindow;

    public FloatWindowHandler(NotifyFloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 is what FloatWindowImageListener sends once the icon load ends; any code other
        // than 1 or 2 is ignored.
        switch (msg.what) {
            // show the window
            case 1: {
                floatWindow.showFloatWindow();
                break;
            }
            // dismiss the window and post a notification instead
            case 2: {
                floatWindow.dismiss();
                floatWindow.postNotification();
                break;
            }
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
