/*
 * Feeds the assist process service into the account setting page. On connect, unless the page is
 * destroyed, it stores the service, wraps its app config and triggers the page's update. On
 * disconnect it lets the page refresh first and then drops the service.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener29 implements BundleServiceListener {

    final AccountSettingView page;

    AssistServiceListener29(AccountSettingView page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flag) {
        if (!page.isDestroyed()) {
            page.assistService = (AssistProcessService) service;
            if (page.assistService != null) {
                // The config is built only for a non-null service. The update below runs either
                // way.
                page.appConfig = new AppConfig(page.context, page.assistService.getAppConfig());
            }

            page.onAssistServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flag) {
        page.onAssistServiceDisconnected();

        page.assistService = null;
    }
}
