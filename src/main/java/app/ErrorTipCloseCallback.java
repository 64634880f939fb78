package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;

/**
 * The user closed the error tip of a failed DownloadHelper download.
 */
public class ErrorTipCloseCallback implements Runnable {
    private final DownloadHelper helper;

    public ErrorTipCloseCallback(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // The failed download is left as it is.
        if (helper.mDisplayer != null) {
            helper.mDisplayer.dismissAll();
        }
    }
}
