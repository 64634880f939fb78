/*
 * Carries one install result to the remote download manager once the binder is ready. It calls
 * onInstallFinish with the URL, install mode, path and result code. A false return and a binder
 * failure are both reported through CrashHelper.throwCatchException, each as a DownloadException,
 * instead of being thrown to the caller.
 */
package app;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.iflytek.inputmethod.common.ipc.AsyncBinderCallback;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download2.DownloadException;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;

class ImeInstallFinishCallback implements AsyncBinderCallback {
    ImeInstallFinishCallback(ImeInstallResultHandler outer, String url, int installMode, String path, int resultCode) {
        this.outer = outer;
        this.url = url;
        this.installMode = installMode;
        this.path = path;
        this.resultCode = resultCode;
    }

    @Override
    public void onBinderReady(@NonNull Object binder) throws RemoteException {
        // The cast assumes the communicator hands over an IRemoteDownloadManager binder; any other
        // type throws ClassCastException.
        boolean r = ((IRemoteDownloadManager) binder).onInstallFinish(url, installMode, path,
                resultCode);
        // False means the remote side did not accept the result, and it is logged as a caught
        // exception.
        if (!r) {
            CrashHelper.throwCatchException(new DownloadException(
                    "main process call remote install finish failed."));
        }
    }

    @Override
    public void onBinderFailed(Throwable e) {
        // The original cause is kept in the DownloadException so the crash report shows why the
        // binder could not be reached.
        CrashHelper.throwCatchException(
                new DownloadException("main process call remote install finish interrupted.", e));
    }

    final ImeInstallResultHandler outer;
    final String url;
    final int installMode;
    final String path;
    final int resultCode;
}
