package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an SilentlyDownloadNetworkLimited event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class SilentlyDownloadNetworkLimitedRunnable implements Runnable {
    private final RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    /**
     * Both ints are handed to every listener in this order: limit, then current net type.
     */
    private final int limit;
    private final int currNetType;

    public SilentlyDownloadNetworkLimitedRunnable(RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, int limit, int currNetType) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.limit = limit;
        this.currNetType = currNetType;
    }

    @Override
    public void run() {
        // The listener list is read when the task runs, not when it is posted. A listener
        // registered in between still receives this event.
        for (SilentlyEventListener listener : dispatcher.mListeners) {
            listener.onSilentlyDownloadNetworkLimited(requestInfo, limit, currNetType);
        }
    }
}
