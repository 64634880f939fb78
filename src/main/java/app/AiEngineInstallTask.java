package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs a downloaded AI engine resource (type 41).
 */
class AiEngineInstallTask extends FileInstallTask {

    /**
     * Behaves as FileInstallTask does, except that the result is reported under MSG_AI_ENGINE.
     */
    AiEngineInstallTask(ImeInstallManager owner, String path, String url, ImeInstallResultListener listener) {
        super(owner, path, url, listener, InstallHandler.MSG_AI_ENGINE);
    }
}
