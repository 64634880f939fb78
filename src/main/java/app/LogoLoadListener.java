/*
 * Receives the result of the logo load started by AppUpdFloatController.show. It forwards the
 * result as a message of the stored type to the controller's handler, with the bitmap as msg.obj
 * on success and no object on error, so the card is shown either way.
 */
package app;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;

class LogoLoadListener implements OnImageLoadResultListener {

    final AppUpdFloatController controller;

    final int messageType;

    LogoLoadListener(AppUpdFloatController controller, int messageType) {
        this.controller = controller;
        this.messageType = messageType;
    }

    @Override
    public void onFinish(String url, Bitmap bt) {
        // Only a result for the current logoUrl, or one with no URL, is used; a load that finishes
        // after reset or for an older URL is dropped.
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, controller.logoUrl)) {
            if (controller.handler != null) {
                // Removing queued messages of the same type keeps at most one show pending.
                controller.handler.removeMessages(messageType);
                Message msg = Message.obtain();
                msg.what = messageType;
                msg.obj = bt;
                controller.handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onError(String url, int err) {
        // Same staleness check as onFinish; the card is then shown without an icon.
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, controller.logoUrl)) {
            if (controller.handler != null) {
                controller.handler.removeMessages(messageType);
                Message msg = Message.obtain();
                msg.what = messageType;
                controller.handler.sendMessage(msg);
            }
        }
    }
}
