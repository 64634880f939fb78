/*
 * Hands the main process service to the skin search activity and clears it again on disconnect.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

/**
 * 服务进程绑定监听器
 */
public class SearchServiceListener implements BundleServiceListener
{

    final SkinSearchActivity host;

    public SearchServiceListener(SkinSearchActivity host)
    {
        this.host = host;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int mode)
    {
        // Only a live activity stores the service, and it is stored before initServices runs.
        if (!SkinSearchActivity.isActivityDestroyed(host))
        {
            SkinSearchActivity.assignMainProcess(host, (IMainProcess) service);
            host.initServices();
        }
    }

    @Override
    public void onServiceDisconnected(String serviceName, int mode)
    {
        // Cleared whether or not the activity has been destroyed.
        SkinSearchActivity.assignMainProcess(host, null);
    }

}
