package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an SilentlyDownloadCDNLimited event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class SilentlyDownloadCDNLimitedRunnable implements Runnable {
    private final RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    /**
     * Handed to every listener unchanged.
     */
    private final int cdnLimit;

    public SilentlyDownloadCDNLimitedRunnable(RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, int cdnLimit) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.cdnLimit = cdnLimit;
    }

    @Override
    public void run() {
        // The listener list is read when the task runs, not when it is posted. A listener
        // registered in between still receives the CDN event.
        for (SilentlyEventListener listener : dispatcher.mListeners) {
            listener.onSilentlyDownloadCDNLimited(requestInfo, cdnLimit);
        }
    }
}
