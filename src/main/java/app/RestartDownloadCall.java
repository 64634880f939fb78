package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to restart a download on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class RestartDownloadCall implements BinderBoolCallback {
    private final String url;

    public RestartDownloadCall(String url) {
        this.url = url;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // instanceof also rejects null, so a missing binder answers false rather than throwing.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        return ((IRemoteDownloadManager) binderObject).restart(url);
    }
}
