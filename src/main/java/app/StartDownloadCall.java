package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to start a download on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class StartDownloadCall implements BinderBoolCallback {
    private final String url;
    private final String savePath;
    private final String md5;
    private final int type;
    private final int requestSource;
    private final DownloadExtraBundle extra;

    public StartDownloadCall(String url, String savePath, String md5, int type, int requestSource, DownloadExtraBundle extra) {
        this.url = url;
        this.savePath = savePath;
        this.md5 = md5;
        this.type = type;
        this.requestSource = requestSource;
        this.extra = extra;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // A binder of another type answers false instead of failing the cast, so the helper sees
        // the start as failed.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        // All six values go through as given, nulls included; the result is the remote manager's
        // own answer.
        return ((IRemoteDownloadManager) binderObject).start(url, savePath, md5, type, requestSource, extra);
    }
}
