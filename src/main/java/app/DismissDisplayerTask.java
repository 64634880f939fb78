package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;

/**
 * Closes a DownloadHelper's displayer on the main thread.
 */
public class DismissDisplayerTask implements Runnable {
    private final DownloadHelper helper;

    public DismissDisplayerTask(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // mDisplayer may be null; then the task does nothing.
        if (helper.mDisplayer != null) {
            helper.mDisplayer.dismissAll();
        }
    }
}
