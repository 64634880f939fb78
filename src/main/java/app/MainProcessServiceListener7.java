/*
 * Keeps the account setting page's main process reference current. On connect, unless the page is
 * destroyed, it stores the service and triggers the page's update. On disconnect it refreshes the
 * page first and then clears the reference.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessServiceListener7 implements BundleServiceListener {

    final AccountSettingView page;

    MainProcessServiceListener7(AccountSettingView page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flag) {
        if (!page.isDestroyed()) {
            page.mainProcess = (IMainProcess) service;

            page.onMainServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flag) {
        page.onMainServiceDisconnected();

        page.mainProcess = null;
    }
}
