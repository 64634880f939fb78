/*
 * Hands the main-process service to the skin subscribe page when it connects, then asks the page
 * to bind its preferences. Disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class SkinMainProcessListener implements BundleServiceListener {
    final SkinSubscribePage page;

    SkinMainProcessListener(SkinSubscribePage page) {
        this.page = page;
    }

        @Override
        public void onServiceConnected(String name, Object service, int flags) {
            page.mainProcess = (IMainProcess) service;
            // Has no effect until the page is visible and the assist service has also connected.
            page.bindPreferences();
        }

        @Override
        public void onServiceDisconnected(String name, int flags) {
        }

    }
