package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to stop every download; the callback hears whether it went through.
 */
public class StopAllDownloadsTask implements Runnable {
    private final RequestCallback callback;

    public StopAllDownloadsTask(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = RemoteDownloadHelper.stopAllDownloads();
        // The callback is optional. With null the stop still runs and its result is dropped.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
