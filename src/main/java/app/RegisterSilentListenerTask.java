package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;

/**
 * Registers a silent download listener with RemoteDownloadHelper on the download worker thread.
 */
public class RegisterSilentListenerTask implements Runnable {
    private final SilentlyEventListener listener;

    public RegisterSilentListenerTask(SilentlyEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Nothing is registered until run; building the task only holds the listener.
        RemoteDownloadHelper.registerSilentlyDownloadEventListener(listener);
    }
}
