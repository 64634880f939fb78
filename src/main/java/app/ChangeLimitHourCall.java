package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to set the hours in which silent downloads may run on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class ChangeLimitHourCall implements BinderBoolCallback {
    private final int startHour;
    private final int endHour;

    /**
     * The hours are passed on as given; no range check is made here.
     */
    public ChangeLimitHourCall(int startHour, int endHour) {
        this.startHour = startHour;
        this.endHour = endHour;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // A null binder also answers false. A RemoteException from the call goes to the caller.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        return ((IRemoteDownloadManager) binderObject).changeSilentlyLimitHour(startHour, endHour);
    }
}
