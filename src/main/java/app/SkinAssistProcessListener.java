/*
 * Hands the assist-process service to the skin subscribe page when it connects, then asks the page
 * to bind its preferences. Disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class SkinAssistProcessListener implements BundleServiceListener {
    final SkinSubscribePage page;

    SkinAssistProcessListener(SkinSubscribePage page) {
        this.page = page;
    }

        @Override
        public void onServiceConnected(String name, Object service, int flags) {
            page.assistService = (AssistProcessService) service;
            // Binding proceeds only once the page is visible and the main-process service is also
            // present.
            page.bindPreferences();
        }

        @Override
        public void onServiceDisconnected(String name, int flags) {
        }

    }
