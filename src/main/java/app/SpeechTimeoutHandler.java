/*
 * Delivers delayed messages to a SpeechPanelController held through a weak reference, so a pending
 * message does not keep the controller alive; once it is collected, messages are dropped.
 * MSG_WAIT_TIMEOUT calls onWaitTimeout, and MSG_AUTO_TRANSLATE calls onDoutuModeSwitch.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;

import java.lang.ref.WeakReference;

class SpeechTimeoutHandler extends Handler {
    private WeakReference<SpeechPanelController> panelRef;

    SpeechTimeoutHandler(SpeechPanelController panel) {
        panelRef = new WeakReference<>(panel);
    }

    @Override
    public void handleMessage(Message message) {
        if (panelRef == null || message == null) {
            return;
        }
        SpeechPanelController panel = panelRef.get();
        if (panel == null) {
            return;
        }
        // Message codes other than the two below are ignored.
        switch (message.what) {
            case SpeechPanelController.MSG_WAIT_TIMEOUT: {
                if (Logging.isDebugLogging()) {
                    Logging.d(SpeechPanelController.TAG, "waiting timeout");
                }
                panel.onWaitTimeout();
                break;
            }
            case SpeechPanelController.MSG_AUTO_TRANSLATE: {
                panel.onDoutuModeSwitch();
                break;
            }
        }
    }
}
