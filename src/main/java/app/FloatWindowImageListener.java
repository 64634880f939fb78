/*
 * Waits for the float window's icon to load, stores the bitmap on the window (or null on error),
 * then messages the window's handler to show it.
 */
package app;

import android.graphics.Bitmap;
import android.os.Message;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.depend.notice.window.NotifyFloatWindow;

public class FloatWindowImageListener implements OnImageLoadResultListener {
    final NotifyFloatWindow floatWindow;

    public FloatWindowImageListener(NotifyFloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void onFinish(String url, Bitmap bitmap) {
        floatWindow.mIcon = bitmap;
        // Both outcomes send the same message, so the window's handler receives it whether or not
        // an icon loaded; the showing happens there, not in this callback.
        final Message displayWindowMessage = Message.obtain();
        displayWindowMessage.what = 1;
        floatWindow.mHandler.sendMessage(displayWindowMessage);
    }

    @Override
    public void onError(String url, int errorCode) {
        floatWindow.mIcon = null;
        final Message displayWindowMessage = Message.obtain();
        displayWindowMessage.what = 1;
        floatWindow.mHandler.sendMessage(displayWindowMessage);
    }
}
