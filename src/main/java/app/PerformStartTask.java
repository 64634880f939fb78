package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;
import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Starts a DownloadHelper's download on the download worker thread: its event forwarder is registered first, so the helper hears the download's events; the callback hears whether the start went through.
 */
public class PerformStartTask implements Runnable {
    private final DownloadHelper helper;
    private final RequestCallback callback;

    public PerformStartTask(DownloadHelper helper, RequestCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void run() {
        DownloadRequestInfo info = helper.mDownloadInfo;
        // The forwarder is registered before the start call, so events the download sends straight
        // away already reach the helper.
        RemoteDownloadHelper.registerDownloadEventListener(helper.mMyEventListener);
        boolean success = RemoteDownloadHelper.startDownload(info.getUrl(), info.getSaveDirPath(), info.getSaveName(),
                info.getDownloadType(), info.getDownloadFlag(), info.getExtraBundle());
        // A null callback is allowed; the start result is then dropped.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
