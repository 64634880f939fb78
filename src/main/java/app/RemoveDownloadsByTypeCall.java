package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

/**
 * RemoteDownloadHelper's binder call to remove the downloads of a type on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class RemoveDownloadsByTypeCall implements BinderBoolCallback {
    private final int taskType;
    private final boolean withApk;

    public RemoveDownloadsByTypeCall(int taskType, boolean withApk) {
        this.taskType = taskType;
        this.withApk = withApk;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // instanceof is also false for null, so an unbound or different service answers false
        // instead of throwing ClassCastException.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        // Returns the manager's own answer for this task type, and a RemoteException propagates to
        // the caller.
        return ((IRemoteDownloadManager) binderObject).removeByType(taskType, withApk);
    }
}
