package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.UniversalDownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * Hands an InstallCompleted event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class InstallCompletedRunnable implements Runnable {
    private final RemoteDownloadHelper.DownloadEventDispatcher dispatcher;
    private final String apkPath;
    private final DownloadRequestInfo requestInfo;
    private final int resultCode;

    public InstallCompletedRunnable(RemoteDownloadHelper.DownloadEventDispatcher dispatcher, String apkPath, DownloadRequestInfo requestInfo, int resultCode) {
        this.dispatcher = dispatcher;
        this.apkPath = apkPath;
        this.requestInfo = requestInfo;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        for (UniversalDownloadEventListener listener : dispatcher.mListeners) {
            // A null apkPath reaches the listeners as a null file. InstallStartRunnable, by
            // contrast, always builds a File.
            listener.onInstallCompleted(requestInfo, apkPath != null ? new File(apkPath) : null, resultCode);
        }
    }
}
