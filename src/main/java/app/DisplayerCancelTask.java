package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;

/**
 * The user cancelled a DownloadHelper's download from its progress view: the download and its data are removed.
 */
public class DisplayerCancelTask implements Runnable {
    private final DownloadHelper helper;

    public DisplayerCancelTask(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.mDisplayer != null) {
            helper.mDisplayer.dismissAll();
        }
        // The removal runs whether or not there was a displayer; the download is found by its url.
        DownloadHelper.remove(helper.mDownloadInfo.getUrl(), true, null);
    }
}
