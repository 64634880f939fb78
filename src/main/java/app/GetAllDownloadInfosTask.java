package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.DownloadInfosCallback;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;

/**
 * Reads every download's info for DownloadHelper on the download worker thread.
 */
public class GetAllDownloadInfosTask implements Runnable {
    private final DownloadInfosCallback callback;

    public GetAllDownloadInfosTask(DownloadInfosCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The read runs on whatever thread runs this task, and the callback is invoked on that
        // same thread.
        DownloadInfo[] infos = DownloadHelper.getAllDownloadInfos();
        // A null callback still performs the read; the result is then discarded.
        if (callback != null) {
            callback.onResult(infos);
        }
    }
}
