package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to remove the downloads of a type; the callback hears whether it went through.
 */
public class RemoveDownloadsByTypeTask implements Runnable {
    private final int type;
    private final boolean deleteFile;
    private final RequestCallback callback;

    public RemoveDownloadsByTypeTask(int type, boolean deleteFile, RequestCallback callback) {
        this.type = type;
        this.deleteFile = deleteFile;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = RemoteDownloadHelper.removeDownloadsByType(type, deleteFile);
        // The callback is optional: without it the removal still runs and only the result goes
        // unreported. It runs on this task's thread.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
