package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;

/**
 * Unregisters a download event listener from RemoteDownloadHelper on the download worker thread.
 */
public class UnregisterListenerTask implements Runnable {
    private final UniversalDownloadEventListener listener;

    /**
     * Keeps the listener referenced until the task runs.
     */
    public UnregisterListenerTask(UniversalDownloadEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        RemoteDownloadHelper.unregisterDownloadEventListener(listener);
    }
}
