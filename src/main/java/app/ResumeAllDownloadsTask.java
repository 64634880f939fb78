package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to resume every download; the callback hears whether it went through.
 */
public class ResumeAllDownloadsTask implements Runnable {
    private final RequestCallback callback;

    public ResumeAllDownloadsTask(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = RemoteDownloadHelper.resumeAllDownloads();
        // The callback is optional and hears the result on the thread running this task.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
