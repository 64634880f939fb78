/*
 * Bind callback that stores the connected main-process service on the page and calls
 * refreshLayouts, which loads only when the assist service is bound too.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * [功能说明]：主进程服务监听者。
 */
class MainServiceListener6 implements BundleServiceListener {
    final SkinLayoutPage owner;

    MainServiceListener6(final SkinLayoutPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceDisconnected(final String name, final int flag) {

    }

    @Override
    public void onServiceConnected(final String name, final Object object, final int flag) {
        this.owner.mainProcess = (IMainProcess) object;
        this.owner.refreshLayouts();
    }
}
