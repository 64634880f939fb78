/*
 * Stores the main process service on the page once it connects and retries any detail load
 * deferred until both services were present; disconnection only clears the reference.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener11 implements BundleServiceListener
{
    final RecommendDetailPage page;
    MainProcessListener11(RecommendDetailPage page)
    {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flag)
    {
        if(!page.isDestroyed())
        {
            page.mainProcess = (IMainProcess) service;
            page.resumePendingLoad();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flag)
    {
        page.mainProcess = null;
    }
}
