package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to show or hide a download's notification on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class ChangeNotificationVisibilityCall implements BinderBoolCallback {
    private final String url;
    private final boolean isVisible;

    /**
     * The url picks the download whose notification is shown or hidden.
     */
    public ChangeNotificationVisibilityCall(String url, boolean isVisible) {
        this.url = url;
        this.isVisible = isVisible;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // A null binder also answers false. A RemoteException from the call goes to the caller.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        return ((IRemoteDownloadManager) binderObject).changeNotificationVisibility(url, isVisible);
    }
}
