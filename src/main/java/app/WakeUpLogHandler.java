/*
 * Main-thread handler that, on message 1, asks a wake-up log processor to collect its log,
 * reaching that processor through a weak reference.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.wakeup.AppWakeUpLogProcessor;

import java.lang.ref.WeakReference;

public class WakeUpLogHandler extends Handler {
    final AppWakeUpLogProcessor processor;
    private WeakReference<AppWakeUpLogProcessor> processorRef;

    public WakeUpLogHandler(AppWakeUpLogProcessor processor, AppWakeUpLogProcessor processorRef) {
        super(Looper.getMainLooper());
        this.processor = processor;
        this.processorRef = new WeakReference<>(processorRef);
    }

    @Override
    public void handleMessage(Message msg) {
        // Uses the weak reference built from the constructor's second argument; if that processor
        // is gone or the message is null, nothing happens.
        final AppWakeUpLogProcessor processor = this.processorRef.get();
        if ((processor != null) && (msg != null)) {
            switch (msg.what) {
                // collect the wake-up log
                case 1: {
                    processor.collectLog();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
