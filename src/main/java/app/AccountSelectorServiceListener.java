/*
 * Connects the selector page to the main process service. On connect it stores the service,
 * registers the page's custom phrase data observer through the account binder, and then refreshes
 * the page. On disconnect it clears the page's items before dropping the service.
 */
package app;

import android.os.RemoteException;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class AccountSelectorServiceListener implements BundleServiceListener {

    final AccountSelectorPage page;

    AccountSelectorServiceListener(AccountSelectorPage page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flag) {
        if (!page.isDestroyed()) {
            // Skipped once the page is destroyed, so a late connection leaves it untouched.
            page.mainProcess = (IMainProcess) service;

            if (page.mainProcess != null) {
                IAccountBinder account = page.mainProcess.getAccount();
                if (account != null) {
                    try {
                        // A RemoteException here is swallowed, and the page is still refreshed
                        // below.
                        account.initCustomPhrase(page.dataObserver);
                    } catch (RemoteException e) {
                    }
                }
            }

            page.onMainProcessConnected();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flag) {
        // The page is cleared while mainProcess is still set, so the switch refresh inside it
        // still reads the stored flag.
        page.onMainProcessDisconnected();

        page.mainProcess = null;
    }
}
