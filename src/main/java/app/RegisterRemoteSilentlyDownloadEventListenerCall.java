package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.ipc.BinderBoolCallback;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListenerBinder;

/**
 * RemoteDownloadHelper's binder call to register the silent download event dispatcher on the download process's IRemoteDownloadManager;
 * answers false when the bound service is not a download manager.
 */
public class RegisterRemoteSilentlyDownloadEventListenerCall implements BinderBoolCallback {
    private final SilentlyEventListenerBinder.Stub listener;

    public RegisterRemoteSilentlyDownloadEventListenerCall(SilentlyEventListenerBinder.Stub listener) {
        this.listener = listener;
    }

    @Override
    public Boolean onBinderReady(Object binderObject) throws RemoteException {
        // A binder of another type, or null, answers false without any remote call.
        if (!(binderObject instanceof IRemoteDownloadManager)) {
            return false;
        }
        // The manager's own answer is returned; a RemoteException from the call goes to the
        // caller.
        return ((IRemoteDownloadManager) binderObject).registerSilentlyEventListener(listener);
    }
}
