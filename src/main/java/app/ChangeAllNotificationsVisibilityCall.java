package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to show or hide every download notification on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class ChangeAllNotificationsVisibilityCall implements BinderBoolCallback {
    private final boolean isVisible;

    public ChangeAllNotificationsVisibilityCall(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // A null binder also answers false, since instanceof fails on null. A RemoteException from
        // the call goes to the caller.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        return ((IRemoteDownloadManager) binderObject).changeAllNotificationsVisibility(isVisible);
    }
}
