package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.DownloadInfosCallback;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;

/**
 * Reads the infos of a type's downloads for DownloadHelper on the download worker thread.
 */
public class GetDownloadInfosByTypeTask implements Runnable {
    private final int type;
    private final DownloadInfosCallback callback;

    public GetDownloadInfosByTypeTask(int type, DownloadInfosCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The read runs on whatever thread runs this task, and the callback is invoked on that
        // same thread.
        DownloadInfo[] infos = DownloadHelper.getDownloadInfosByType(type);
        // A null callback still performs the read; the result is then discarded.
        if (callback != null) {
            callback.onResult(infos);
        }
    }
}
