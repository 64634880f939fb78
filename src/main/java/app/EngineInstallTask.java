package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs the downloaded stroke input package (type 5) through StrokePackageManager, then lets
 * the install handler report it.
 */
class EngineInstallTask implements Runnable {

    final ImeInstallManager owner;
    final String path;
    final ImeInstallResultListener listener;
    final String url;

    EngineInstallTask(ImeInstallManager owner, String path, ImeInstallResultListener listener, String url) {
        this.owner = owner;
        this.path = path;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        ImeInstallRequest request = new ImeInstallRequest();
        // As everywhere in ImeInstallManager, the request keeps the url in path and the file
        // path in url.
        request.path = url;
        request.url = path;
        request.installListener = listener;
        // State 0 means installed and 255 failed.
        request.state = StrokePackageManager.installStrokeZip(path, owner.context) ? 0 : 255;
        // The result goes through the handler, so the listener is told on the handler's thread,
        // not this one.
        owner.handler.sendMessage(owner.handler.obtainMessage(InstallHandler.MSG_STROKE, request));
    }
}
