package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;

/**
 * Imports a downloaded user phrase file (type 36, JSON) and reports the result, 0 for success.
 */
class UserPhraseInstallTask implements Runnable {

    final ImeInstallManager owner;
    final String path;
    final int type;
    final String url;
    final ImeInstallResultListener listener;

    UserPhraseInstallTask(ImeInstallManager owner, String path, int type, String url, ImeInstallResultListener listener) {
        this.owner = owner;
        this.path = path;
        this.type = type;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Either a missing provider or a missing phrase service ends as failure 255, and the
        // import is not attempted.
        IUserPhrase userPhrase = owner.pluginProvider != null ? owner.pluginProvider.getUserPhrase() : null;
        if (userPhrase == null) {
            report(255);
            return;
        }
        userPhrase.importUserPhrase(path, UserPhraseConstants.FileType.eJsonFile, false, new OnFinishListener<Integer>() {
            @Override
            public void onFinish(boolean success, Integer result, Object extra) {
                // Only the success flag counts. The result value is ignored, giving 0 on success
                // and 255 otherwise.
                report(success ? 0 : 255);
            }
        });
    }

    void report(int state) {
        // Without a listener the outcome is dropped.
        if (listener != null) {
            listener.onImeInstallFinish(type, url, path, state);
        }
    }
}
