package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;

/**
 * The user gave up a failed DownloadHelper download: the tip closes and the download and its data are removed.
 */
public class ErrorTipCancelCallback implements Runnable {
    private final DownloadHelper helper;

    public ErrorTipCancelCallback(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Without a displayer there is no tip to close.
        if (helper.mDisplayer != null) {
            helper.mDisplayer.dismissAll();
        }
        // The boolean asks remove to delete the downloaded data as well.
        DownloadHelper.remove(helper.mDownloadInfo.getUrl(), true, null);
    }
}
