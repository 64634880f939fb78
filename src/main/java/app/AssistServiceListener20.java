/*
 * Receives the assist process service for AppDetailPage. On connect it stores the service and
 * builds the page's AppConfig from it. For intents from a mapped download area, it then sends the
 * guess ad request and after it the detail ad request for the intent item's package. Disconnect
 * only clears the stored service.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener20 implements BundleServiceListener {
    final AppDetailPage page;

    AssistServiceListener20(AppDetailPage page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int who) {
        if (!page.isDestroyed()) {
            page.processService = (AssistProcessService) service;
            if (page.processService != null) {
                page.appConfig = new AppConfig(page.context, page.processService.getAppConfig());
                if (page.intentAppItem != null && page.fromAssistArea) {
                    page.requestGuessAd(page.intentAppItem.getPackageName());
                    page.requestDetailAd(page.intentAppItem.getPackageName());
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected(String serviceName, int what) {
        page.processService = null;
    }
}
