package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to resume a download; the callback hears whether it went through.
 */
public class ResumeDownloadTask implements Runnable {
    private final String url;
    private final RequestCallback callback;

    public ResumeDownloadTask(String url, RequestCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = RemoteDownloadHelper.resumeDownload(url);
        // The callback is optional and hears the result on the thread running this task.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
