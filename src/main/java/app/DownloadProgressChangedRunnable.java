package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an DownloadProgressChanged event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class DownloadProgressChangedRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    /**
     * Captured when the event arrives, so every listener sees the same bytesWritten, totalSize and
     * speed.
     */
    private final long bytesWritten;
    private final long totalSize;
    private final float speed;

    public DownloadProgressChangedRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, long bytesWritten, long totalSize, float speed) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.bytesWritten = bytesWritten;
        this.totalSize = totalSize;
        this.speed = speed;
    }

    @Override
    public void run() {
        // Listeners are called in the order of dispatcher.mListeners, each with the same values.
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            listener.onDownloadProgressChanged(requestInfo, bytesWritten, totalSize, speed);
        }
    }
}
