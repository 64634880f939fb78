package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an DownloadFailed event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class DownloadFailedRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    /**
     * The request and error code are captured when the event arrives and passed through unchanged.
     */
    private final int errorCode;

    public DownloadFailedRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, int errorCode) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Every listener gets the same request and code, in the order of dispatcher.mListeners.
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            listener.onDownloadFailed(requestInfo, errorCode);
        }
    }
}
