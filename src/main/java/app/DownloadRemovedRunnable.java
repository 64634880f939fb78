package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an DownloadRemoved event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class DownloadRemovedRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    private final String url;

    public DownloadRemovedRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, String url) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.url = url;
    }

    @Override
    public void run() {
        // Each listener in mListeners is called in turn with the same request and url. A listener
        // that throws stops the ones after it.
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            listener.onDownloadRemoved(requestInfo, url);
        }
    }
}
