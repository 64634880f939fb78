/*
 * Handler on the main looper that forwards message 0 to its SpeechDialog's onMainThreadMessage.
 * The weak reference lets the dialog be collected while messages are queued, after which they are
 * dropped.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class MainThreadHandler extends Handler {
    private WeakReference<SpeechDialog> ownerRef;

    MainThreadHandler(SpeechDialog dialog) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<>(dialog);
    }

    @Override
    public void handleMessage(Message msg) {
        SpeechDialog dialog = this.ownerRef.get();
        if (dialog != null) {
            switch (msg.what) {
                case 0:
                    dialog.onMainThreadMessage();
                    return;
                default:
                    return;
            }
        }
    }
}
