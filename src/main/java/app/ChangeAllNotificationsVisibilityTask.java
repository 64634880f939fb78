package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to show or hide every download notification; the callback hears whether it went through.
 */
public class ChangeAllNotificationsVisibilityTask implements Runnable {
    private final boolean visible;
    private final RequestCallback callback;

    public ChangeAllNotificationsVisibilityTask(boolean visible, RequestCallback callback) {
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Blocks until the download process answers. A false result still reaches the callback.
        boolean success = RemoteDownloadHelper.changeAllNotificationsVisibility(visible);
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
