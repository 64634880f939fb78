package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;

/**
 * The user chose to retry a failed DownloadHelper download.
 */
public class ErrorTipRetryCallback implements Runnable {
    private final DownloadHelper helper;

    public ErrorTipRetryCallback(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // The tip is not dismissed here.
        helper.performStart(null);
    }
}
