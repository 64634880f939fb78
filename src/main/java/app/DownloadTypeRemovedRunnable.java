package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an DownloadTypeRemoved event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class DownloadTypeRemovedRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo[] requestInfos;
    private final int type;

    public DownloadTypeRemovedRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher, DownloadRequestInfo[] requestInfos, int type) {
        this.dispatcher = dispatcher;
        // The array is kept as given, not copied, so listeners see any later change to it.
        this.requestInfos = requestInfos;
        this.type = type;
    }

    @Override
    public void run() {
        // Every listener gets the same array and type, in the order of mListeners.
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            listener.onDownloadTypeRemoved(requestInfos, type);
        }
    }
}
