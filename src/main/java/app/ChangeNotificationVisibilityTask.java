package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to show or hide a download's notification; the callback hears whether it went through.
 */
public class ChangeNotificationVisibilityTask implements Runnable {
    private final String url;
    private final boolean visible;
    private final RequestCallback callback;

    public ChangeNotificationVisibilityTask(String url, boolean visible, RequestCallback callback) {
        this.url = url;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Blocks until the download process answers. A false result still reaches the callback.
        boolean success = RemoteDownloadHelper.changeNotificationVisibility(url, visible);
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
