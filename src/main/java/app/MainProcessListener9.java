/*
 * Hands the main-process service to its notification settings page once it connects, then asks the
 * page to refresh. Disconnection does nothing, so the stale reference stays in place.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener9 implements BundleServiceListener {
    final NotificationSettingPage page;

    MainProcessListener9(NotificationSettingPage page) {
        this.page = page;
    }

            @Override
            public void onServiceConnected(String name, Object service, int flags) {
                page.mainProcess = (IMainProcess) service;
                // Whichever of the two services connects last, after the page is shown, is the
                // call that actually fills the preferences.
                page.refreshPreferences();
            }

            @Override
            public void onServiceDisconnected(String name, int flags) {
            }

        }
