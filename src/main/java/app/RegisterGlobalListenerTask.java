package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;

/**
 * Registers a download event listener with RemoteDownloadHelper on the download worker thread.
 */
public class RegisterGlobalListenerTask implements Runnable {
    private final UniversalDownloadEventListener listener;

    public RegisterGlobalListenerTask(UniversalDownloadEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Nothing is registered until run; building the task only holds the listener.
        RemoteDownloadHelper.registerDownloadEventListener(listener);
    }
}
