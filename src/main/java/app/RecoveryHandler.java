/*
 * Handles message 0 by queuing a serial background task that writes the recovery provider's
 * actions, holding the provider weakly so pending messages do not keep it alive.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.recovery.internal.RecoveryProvider;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.lang.ref.WeakReference;

public class RecoveryHandler extends Handler {
    private WeakReference<RecoveryProvider> providerRef;

    public RecoveryHandler(RecoveryProvider provider) {
        // Bound to the main looper, so messages are handled on the main thread.
        super(Looper.getMainLooper());
        this.providerRef = new WeakReference<>(provider);
    }

    @Override
    public void handleMessage(Message msg) {
        final RecoveryProvider provider = providerRef.get();
        // Once the provider has been collected, every message is dropped.
        if (provider != null) {
            switch (msg.what) {
                // write the provider's actions
                case 0: {
                    AsyncExecutor.executeSerial(new WriteActionsTask(this, provider));
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
