/*
 * Receives the result of an IME package install and sends it on asynchronously through the
 * download helper's communicator. The arguments are wrapped in an ImeInstallFinishCallback, which
 * runs once the remote binder is ready.
 */
package app;

import android.annotation.SuppressLint;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class ImeInstallResultHandler implements ImeInstallResultListener {
    public ImeInstallResultHandler(BundleActivatorImpl.DownloadInstallHelper outer) {
        this.outer = outer;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onImeInstallFinish(int installMode, String url, String path, int resultCode) {
        // The guard skips building the format string when debug logging is off; DefaultLocale is
        // suppressed because %d is formatted with the default locale.
        if (Logging.isDebugLogging()) {
            Logging.d("BundleActivatorImpl", String.format("install finish, url=%s, path=%s, resultCode=%d", url, path, resultCode));
        }
        outer.communicator.communicateAsync(new ImeInstallFinishCallback(this, url, installMode, path, resultCode));
    }

    final BundleActivatorImpl.DownloadInstallHelper outer;
}
