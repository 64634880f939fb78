package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.DownloadInfoCallback;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;

/**
 * Reads a download's info for DownloadHelper on the download worker thread.
 */
public class GetDownloadInfoByUrlTask implements Runnable {
    private final String url;
    private final DownloadInfoCallback callback;

    public GetDownloadInfoByUrlTask(String url, DownloadInfoCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The read runs on whatever thread runs this task, and the callback is invoked on that
        // same thread.
        DownloadInfo info = DownloadHelper.getDownloadInfoByUrl(url);
        // A null callback still performs the read; the result is then discarded.
        if (callback != null) {
            callback.onResult(info);
        }
    }
}
