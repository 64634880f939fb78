package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;

/**
 * RemoteDownloadHelper's binder call to read every download's info on the download process's IRemoteDownloadManager;
 * answers null when the bound service is not a download manager.
 */
public class GetAllDownloadInfosCall implements BinderCallback<DownloadInfo[]> {

    public GetAllDownloadInfosCall() {
    }

    @Override
    public DownloadInfo[] onBinderReady(Object binderObject) throws RemoteException {
        // instanceof also rejects null, so a missing or other binder yields null rather than a
        // ClassCastException.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return null;
        }
        // A RemoteException from the other process propagates to the caller.
        return ((IRemoteDownloadManager) binderObject).getAllDownloadInfos();
    }
}
