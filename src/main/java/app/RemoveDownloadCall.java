package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to remove a download on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class RemoveDownloadCall implements BinderBoolCallback {
    private final String url;
    private final boolean withApk;

    public RemoveDownloadCall(String url, boolean withApk) {
        this.url = url;
        this.withApk = withApk;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // instanceof is also false for null, so a missing or different service answers false
        // rather than throwing.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        // url and withApk are passed unchanged. A RemoteException propagates to the caller of
        // onBinderReady.
        return ((IRemoteDownloadManager) binderObject).remove(url, withApk);
    }
}
