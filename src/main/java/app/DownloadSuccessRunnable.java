package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an DownloadSuccess event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class DownloadSuccessRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    private final String savePath;

    public DownloadSuccessRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, String savePath) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            // Each listener in mListeners gets the same request and save path, in list order. A
            // listener that throws stops the ones after it.
            listener.onDownloadSuccess(requestInfo, savePath);
        }
    }
}
