package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;

/**
 * Unregisters a silent download listener from RemoteDownloadHelper on the download worker thread.
 */
public class UnregisterSilentListenerTask implements Runnable {
    private final SilentlyEventListener listener;

    public UnregisterSilentListenerTask(SilentlyEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this task; the listener stays referenced until then.
        RemoteDownloadHelper.unregisterSilentlyDownloadEventListener(listener);
    }
}
