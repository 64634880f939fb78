package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs a downloaded online game package (type 39).
 */
class OnlineGameInstallTask extends FileInstallTask {

    OnlineGameInstallTask(ImeInstallManager owner, String path, String url, ImeInstallResultListener listener) {
        // The message code picks the handling that FileInstallTask runs for this type.
        super(owner, path, url, listener, InstallHandler.MSG_CODE_39);
    }
}
