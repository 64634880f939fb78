package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * Hands an InstallStart event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class InstallStartRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    private final String apkPath;

    public InstallStartRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, String apkPath) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            // A new File is built for each listener from the same path. apkPath must not be null,
            // or new File throws NullPointerException.
            listener.onInstallStart(requestInfo, new File(apkPath));
        }
    }
}
