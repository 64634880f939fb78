package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs a downloaded smart dictionary (types 26 and 44).
 */
class DictInstallTask extends FileInstallTask {

    DictInstallTask(ImeInstallManager owner, String path, String url, ImeInstallResultListener listener) {
        // MSG_SMART_DICT makes the install handler treat the file as a smart dictionary.
        super(owner, path, url, listener, InstallHandler.MSG_SMART_DICT);
    }
}
