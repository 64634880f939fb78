package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs a downloaded engine dictionary (type 23); the engine dictionary is then enabled.
 */
class EngineDictInstallTask extends FileInstallTask {

    EngineDictInstallTask(ImeInstallManager owner, String path, String url, ImeInstallResultListener listener) {
        // MSG_ENGINE_DICT selects the install handler message that reports this task's result.
        super(owner, path, url, listener, InstallHandler.MSG_ENGINE_DICT);
    }
}
