/*
 * Bridges the assist-process service to GuanjiaPluginView. On connect, it hands the service to the
 * view and starts the view's setup, unless the view is already destroyed. On disconnect, it tears
 * down the view's download helper and clears it.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener33 implements BundleServiceListener {

    final GuanjiaPluginView view;

    AssistServiceListener33(GuanjiaPluginView plugin) {
        view = plugin;
    }

    @Override
    public void onServiceConnected(String componentName, Object service, int status) {
        if (!view.isDestroyed()) {
            view.assistService = (AssistProcessService) service;
            view.onServiceReady();
        }
    }

    @Override
    public void onServiceDisconnected(String componentName, int status) {
        if (view.downloadHelper != null) {
            view.downloadHelper.destory();
            view.downloadHelper = null;
        }
    }
}
