/*
 * Hands the assist-process service to its notification settings page once it connects, then asks
 * the page to refresh. Disconnection does nothing, so the page keeps its last service reference.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistProcessListener4 implements BundleServiceListener {
    final NotificationSettingPage page;

    AssistProcessListener4(NotificationSettingPage page) {
        this.page = page;
    }

            @Override
            public void onServiceConnected(String name, Object service, int flags) {
                page.assistService = (AssistProcessService) service;
                // The refresh does work only if the page is visible and the main-process service
                // has also connected.
                page.refreshPreferences();
            }

            @Override
            public void onServiceDisconnected(String name, int flags) {
            }

        }
