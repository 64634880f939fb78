/*
 * Receives the assist process service for a DictListPage. Unless the page is already destroyed, it
 * stores the proxy on the page and calls startIfReady, which starts work once all three services
 * are present.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener21 implements BundleServiceListener {
    final DictListPage owner;

    AssistServiceListener21(DictListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String s, Object o, int i) {
        if (!owner.isDestroyed()) {
            owner.assistService = (AssistProcessService) o;
            owner.startIfReady();
        }
    }

    @Override
    public void onServiceDisconnected(String s, int i) {
    }
}
