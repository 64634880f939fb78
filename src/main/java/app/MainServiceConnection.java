/*
 * Receives the main-process service. Unless the page is destroyed, it stores the service and
 * requests a dictionary update, so each connected service triggers its own request.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainServiceConnection implements BundleServiceListener {
    final SpeechDictUploadPage outer;

    MainServiceConnection(SpeechDictUploadPage outer) {
        this.outer = outer;
    }

    @Override
    public void onServiceConnected(String name, Object service, int code) {
        if (!outer.isDestroyed()) {
            outer.mainProcess = (IMainProcess) service;
            outer.requestDictUpdate();
        }
    }

    /**
     * Disconnection is ignored, so the stored reference stays set and DictLoadRunnable may still
     * read it for its fallback content.
     */
    @Override
    public void onServiceDisconnected(String name, int code) {

    }
}
