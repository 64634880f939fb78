/*
 * Handles two delayed messages for SpeechKeyHandler. Message 1 re-runs headset detection when a
 * pending state check times out. Message 2 polls every 50 ms until speech has started and then
 * stops it.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;

import java.lang.ref.WeakReference;

class MessageHandler3 extends Handler {

    /**
     * The handler is held weakly, so it can be collected while messages are still queued. Once the
     * reference is cleared, messages are dropped.
     */
    private WeakReference<SpeechKeyHandler> handlerRef;

    MessageHandler3(SpeechKeyHandler handler) {
        this.handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        if (handlerRef == null || msg == null) {
            return;
        }
        SpeechKeyHandler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        switch (msg.what) {
            case 1: // headset state check timed out
                if (Logging.isDebugLogging()) {
                    Logging.d("SpeechKeyHandler", "state waiting timeout"); //$NON-NLS-1$
                }
                handler.detectHeadset();
                break;
            case 2: // stop speech once it has started
                // Reposts itself with no limit for as long as speechStarted stays false.
                if (!handler.speechStarted) {
                    sendEmptyMessageDelayed(2, 50);
                } else {
                    handler.stopSpeech();
                }
                break;
        }
    }
}
