package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to stop a download on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class StopDownloadCall implements BinderBoolCallback {
    private final String url;

    public StopDownloadCall(String url) {
        this.url = url;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // A binder of another type answers false instead of failing the cast.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        // The url picks the download to stop; the result is the remote manager's own answer.
        return ((IRemoteDownloadManager) binderObject).stop(url);
    }
}
