/*
 * Receives the assist process service connection for a LingXiHandleView. Once connected it stores
 * the service and replays the intent the page saved in onCreate, which starts the page's routing.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener6 implements BundleServiceListener {
    final LingXiHandleView owner;

    @Override
    public void onServiceDisconnected(String name, int state) {
    }

    AssistServiceListener6(LingXiHandleView LingXiHandleView) {
        this.owner = LingXiHandleView;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // Connections arriving after destruction are ignored, so no routing or navigation happens
        // from a dead page.
        if (!this.owner.isDestroyed()) {
            this.owner.assistService = (AssistProcessService) service;
            this.owner.handlePendingIntent();
        }
    }
}
