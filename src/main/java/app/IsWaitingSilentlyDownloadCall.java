package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to ask whether a download waits for a silent start on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class IsWaitingSilentlyDownloadCall implements BinderBoolCallback {
    private final String url;

    public IsWaitingSilentlyDownloadCall(String url) {
        this.url = url;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // instanceof also rejects null, so a missing or wrong binder answers false.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        // A RemoteException from the remote call goes to the caller.
        return ((IRemoteDownloadManager) binderObject).isWaitingSilentlyDownload(url);
    }
}
