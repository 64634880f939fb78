package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to remove every download; the callback hears whether it went through.
 */
public class RemoveAllDownloadsTask implements Runnable {
    private final boolean deleteFile;
    private final RequestCallback callback;

    public RemoveAllDownloadsTask(boolean deleteFile, RequestCallback callback) {
        this.deleteFile = deleteFile;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = RemoteDownloadHelper.removeAllDownloads(deleteFile);
        // The callback is optional. Without it the removal still happens and only the notification
        // is skipped. It runs on this task's thread.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
