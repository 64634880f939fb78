package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an SilentlyDownloadStart event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class SilentlyDownloadStartRunnable implements Runnable {
    private final RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    /**
     * Handed to every listener unchanged.
     */
    private final int reason;

    public SilentlyDownloadStartRunnable(RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, int reason) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.reason = reason;
    }

    @Override
    public void run() {
        // The listener list is read when the task runs, not when it is posted. A listener
        // registered in between still gets the start event.
        for (SilentlyEventListener listener : dispatcher.mListeners) {
            listener.onSilentlyDownloadStart(requestInfo, reason);
        }
    }
}
