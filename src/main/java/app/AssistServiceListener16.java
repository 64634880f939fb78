/*
 * Bind callback that stores the connected AssistProcessService on the page and calls
 * refreshLayouts, which loads only when the main process is also bound.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener16 implements BundleServiceListener {
    final SkinLayoutPage owner;

    AssistServiceListener16(SkinLayoutPage skinLayoutPage) {
        this.owner = skinLayoutPage;
    }

    @Override
    public void onServiceDisconnected(final String name, final int flag) {

    }

    @Override
    public void onServiceConnected(final String name, final Object object, final int flag) {
        this.owner.assistService = (AssistProcessService) object;
        this.owner.refreshLayouts();
    }
}
