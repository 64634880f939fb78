/*
 * Attaches the page to the main process service when it connects. Unless the page is destroyed, it
 * stores the service, registers the page for emoji data events and asks it to run deferred loads.
 * Disconnection changes nothing.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener3 implements BundleServiceListener
{
    final ExpressionDetailPage owner;

    MainProcessListener3(ExpressionDetailPage owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int serviceVersion)
    {
        if (!owner.isDestroyed())
        {
            owner.mainProcess = (IMainProcess) service;
            owner.mainProcess.addOnEmojiDataListener(owner);
            owner.onServicesReady();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int serviceVersion)
    {

    }
}
