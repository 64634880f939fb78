package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs an offline speech resource downloaded in the background (type 13) into the app's dict
 * folder and reports the result, 0 for success.
 */
class AitalkBackgroundInstallTask implements Runnable {

    final ImeInstallManager owner;
    final String path;
    final ImeInstallResultListener listener;
    final String url;

    AitalkBackgroundInstallTask(ImeInstallManager owner, String path, ImeInstallResultListener listener, String url) {
        this.owner = owner;
        this.path = path;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        // FileInstallTask.install counts as success (0) when it returns anything non-null, and as
        // failure (255) when it returns null.
        int state = FileInstallTask.install(owner, path) != null ? 0 : 255;
        // Without a listener the install still runs, but no one hears the result.
        if (listener != null) {
            listener.onImeInstallFinish(13, url, path, state);
        }
    }
}
