package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * DownloadHelper's request, on the download worker thread, to set the hours in which silent downloads may run; the callback hears whether it went through.
 */
public class ChangeSilentLimitHourTask implements Runnable {
    private final int beginHour;
    private final int endHour;
    private final RequestCallback callback;

    public ChangeSilentLimitHourTask(int beginHour, int endHour, RequestCallback callback) {
        this.beginHour = beginHour;
        this.endHour = endHour;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Blocks until the download process answers. A false result still reaches the callback.
        boolean success = RemoteDownloadHelper.changeLimitHour(beginHour, endHour);
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
