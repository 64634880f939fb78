package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;

/**
 * Hands an DownloadAllRemoved event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class DownloadAllRemovedRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;

    public DownloadAllRemovedRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // The listeners are read when the runnable runs, so the listeners present at that moment,
        // not those at posting, are notified.
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            listener.onDownloadAllRemoved();
        }
    }
}
