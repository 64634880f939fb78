/*
 * When the main process service connects and the page is still alive, stores it, hands it to the
 * sync helper and starts the load. The order matters: startLoad returns without scanning while
 * mainProcess is null.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainServiceListener5 implements BundleServiceListener {

    final ExpressionMyPage page;

    MainServiceListener5(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!page.isDestroyed()) {
            page.mainProcess = (IMainProcess) service;
            page.syncHelper.setMainProcess(page.mainProcess);
            page.startLoad();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
