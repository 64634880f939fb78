package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs a downloaded dictionary that is then validated (type 43).
 */
class PathDictInstallTask extends FileInstallTask {

    PathDictInstallTask(ImeInstallManager owner, String path, String url, ImeInstallResultListener listener) {
        // MSG_VALIDATE, instead of a type code, sends the installed file through validation.
        super(owner, path, url, listener, InstallHandler.MSG_VALIDATE);
    }
}
