package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Takes the class dictionary installer's result to the install handler: type 35 (stroke) and 33
 * have their own reports, every other type shows the result toast.
 */
class InstallerResultCallback implements ImeInstallResultListener {

    final ImeInstallManager owner;
    final ImeInstallResultListener listener;

    InstallerResultCallback(ImeInstallManager owner, ImeInstallResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onImeInstallFinish(int type, String url, String path, int state) {
        ImeInstallRequest request = new ImeInstallRequest();
        // As everywhere in ImeInstallManager, the request keeps the url in path and the file
        // path in url.
        request.path = url;
        request.url = path;
        request.state = state;
        request.installListener = listener;
        // Type 35 goes to the stroke step and 33 to its own report. Every other type, including
        // 39, shows the toast.
        int what = type == 35 ? InstallHandler.MSG_STROKE
                : type == 33 ? InstallHandler.MSG_CODE_33 : InstallHandler.MSG_RESULT_TOAST;
        // The request travels as the message's obj, which InstallHandler requires; otherwise the
        // message is dropped.
        owner.handler.sendMessage(owner.handler.obtainMessage(what, request));
    }
}
