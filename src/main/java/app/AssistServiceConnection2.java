/*
 * Receives the assist-process service. Unless the page is already destroyed, it stores the service
 * on the page and asks the page to refresh its speech dictionary.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceConnection2 implements BundleServiceListener {
    final SpeechDictUploadPage outer;

    AssistServiceConnection2(SpeechDictUploadPage outer) {
        this.outer = outer;
    }

    @Override
    public void onServiceConnected(String name, Object service, int code) {
        if (!outer.isDestroyed()) {
            outer.assistService = (AssistProcessService) service;
            outer.requestDictUpdate();
        }

    }

    /**
     * Disconnection is ignored, so the page keeps its last service reference.
     */
    @Override
    public void onServiceDisconnected(String name, int code) {

    }
}
