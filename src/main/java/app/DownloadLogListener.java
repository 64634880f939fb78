package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * Told of each download's events (1 started, 2 failed, 9 finished) and of each install's result.
 */
public interface DownloadLogListener {

    /**
     * event is one of the codes listed above; type and reversal are passed through unchanged.
     */
    void onDownloadStatus(int event, int type, String url, String reversal, DownloadExtraBundle extraInfoBundle);

    void onDownloadError(int event, String detail, int action);
}
