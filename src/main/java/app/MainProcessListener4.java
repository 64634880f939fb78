/*
 * Receives the bundle service callbacks for the main process and hands the connected IMainProcess
 * instance to its NoticeCenterView.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener4 implements BundleServiceListener
{
    final NoticeCenterView host;

    MainProcessListener4(NoticeCenterView host)
    {
        this.host = host;
    }

    @Override
    public void onServiceConnected(String name, Object serviceInstance, int serviceVersion)
    {
        host.mainProcess = (IMainProcess) serviceInstance;
    }

    /**
     * A disconnect leaves host.mainProcess holding the last connected instance.
     */
    @Override
    public void onServiceDisconnected(String name, int reason)
    {
    }
}
