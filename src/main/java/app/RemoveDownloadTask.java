package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to remove a download; the callback hears whether it went through.
 */
public class RemoveDownloadTask implements Runnable {
    private final String url;
    private final boolean deleteFile;
    private final RequestCallback callback;

    public RemoveDownloadTask(String url, boolean deleteFile, RequestCallback callback) {
        this.url = url;
        this.deleteFile = deleteFile;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = RemoteDownloadHelper.removeDownload(url, deleteFile);
        // The callback is optional; a null callback skips only the notification. It runs on
        // whatever thread runs this task.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
