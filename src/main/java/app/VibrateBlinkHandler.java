/*
 * Delivers blink messages to a KeyboardDisplaySettings page on the main thread. Message code 0
 * runs one blink step, code 1 resets the count, and other codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class VibrateBlinkHandler extends Handler {
    /**
     * Weak, so a queued message does not keep the page alive; messages that arrive after the page
     * is collected are dropped.
     */
    private WeakReference<KeyboardDisplaySettings> pageRef;

    /**
     * 在主线程处理闪烁提示消息
     */
    public VibrateBlinkHandler(KeyboardDisplaySettings page) {
        super(Looper.getMainLooper());
        this.pageRef = new WeakReference<KeyboardDisplaySettings>(page);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        KeyboardDisplaySettings page = pageRef.get();
        if (page != null) {
            switch (msg.what) {
                case 0:
                    page.blinkStep();
                    break;
                case 1:
                    page.resetBlinkCount();
                    break;
            }
        }
    }
}
