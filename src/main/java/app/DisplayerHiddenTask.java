package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;

/**
 * The user hid a DownloadHelper's progress view: the download goes on in the background or, when it was for the foreground only, is removed.
 */
public class DisplayerHiddenTask implements Runnable {
    private final DownloadHelper helper;

    public DisplayerHiddenTask(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // The helper decides whether the download goes on or is removed; this task only reports
        // the hiding.
        helper.handleDisplayerHidden();
    }
}
