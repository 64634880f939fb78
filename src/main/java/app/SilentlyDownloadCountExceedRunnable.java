package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an SilentlyDownloadCountExceed event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class SilentlyDownloadCountExceedRunnable implements Runnable {
    private final RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;

    /**
     * The event carries only the request, with no count or code.
     */
    public SilentlyDownloadCountExceedRunnable(RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
    }

    @Override
    public void run() {
        // The listener list is read when the task runs, not when it is posted. A listener added in
        // between is notified too.
        for (SilentlyEventListener listener : dispatcher.mListeners) {
            listener.onSilentlyDownloadCountExceed(requestInfo);
        }
    }
}
