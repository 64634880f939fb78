package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs a downloaded RNN engine resource (type 25).
 */
class BundleDictInstallTask extends FileInstallTask {

    BundleDictInstallTask(ImeInstallManager owner, String path, String url, ImeInstallResultListener listener) {
        // Only the message type differs from the other file installs.
        super(owner, path, url, listener, InstallHandler.MSG_RNN_ENGINE);
    }
}
