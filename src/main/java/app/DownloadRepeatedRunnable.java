package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an DownloadRepeated event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class DownloadRepeatedRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;

    public DownloadRepeatedRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
    }

    @Override
    public void run() {
        // Each listener in mListeners gets the same request, in list order. A listener that throws
        // stops the ones after it.
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            listener.onDownloadRepeated(requestInfo);
        }
    }
}
