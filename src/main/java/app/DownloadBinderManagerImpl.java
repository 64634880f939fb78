/*
 * Implements DownloadBinderManager by forwarding each call to the download manager held by a
 * BundleActivatorImpl. Every method looks the manager up again through the static
 * BundleActivatorImpl.getDownloadManager accessor, so the instance keeps no download state beyond
 * the activator reference. Observer registration goes through the activator's task listener
 * collection and then sets the activator itself as the manager's task listener. Install listeners
 * are wrapped in an ImeInstallCallbackAdapter before they reach the manager.
 */
package app;

import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener;
import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallListener;
import com.iflytek.inputmethod.download.BundleActivatorImpl;

import java.util.List;

public class DownloadBinderManagerImpl
    implements DownloadBinderManager
{

    /**
     * Every method passes this to BundleActivatorImpl's static accessors, and nothing here checks
     * it for null.
     */
    final BundleActivatorImpl activator;

    public DownloadBinderManagerImpl(BundleActivatorImpl bundleActivator)
    {
        activator = bundleActivator;
    }

    @Override
    public void addTaskNotDownload(int type, String url, String title, String desc, String filePath, DownloadExtraBundle extra, int flag)
    {
        BundleActivatorImpl.getDownloadManager(activator).addTaskNotDownload(type, url, title, desc, filePath, extra, flag);
    }

    @Override
    public void changeAllVisibility(boolean visible)
    {
        BundleActivatorImpl.getDownloadManager(activator).changeAllVisibility(visible);
    }

    @Override
    public void changeVisibility(String url, boolean visible)
    {
        BundleActivatorImpl.getDownloadManager(activator).changeVisibility(url, visible);
    }

    @Override
    public List<DownloadObserverInfo> getAllObserverInfos()
    {
        return BundleActivatorImpl.getDownloadManager(activator).getAllObserverInfos();
    }

    @Override
    public List<DownloadObserverInfo> getObserverInfoByType(int type)
    {
        return BundleActivatorImpl.getDownloadManager(activator).getObserverInfoByType(type);
    }

    @Override
    public DownloadObserverInfo getObserverInfoByUrl(String url)
    {
        return BundleActivatorImpl.getDownloadManager(activator).getObserverInfoByUrl(url);
    }

    @Override
    public void onInstallFinish(int type, String url, String filePath, int result)
    {
        BundleActivatorImpl.getDownloadManager(activator).onInstallFinish(type, url, filePath, result);
    }

    @Override
    public void onReceiveNetChange(Intent intent)
    {
        // Network-change intents go unchanged to the manager's handleIntent, and no filtering of
        // the intent happens here.
        BundleActivatorImpl.getDownloadManager(activator).handleIntent(intent);
    }

    @Override
    public void onStartInput()
    {
        BundleActivatorImpl.getDownloadManager(activator).onStartInput();
    }

    /**
     * When the activator has no listener collection, the call does nothing and the listener is
     * dropped without error. Otherwise the listener is added, and the activator is set as the
     * manager's task listener again on every registration, so task events from the manager go to
     * the activator rather than to the listener directly.
     */
    @Override
    public void registerDownloadTaskObserver(IDownloadTaskListener listener)
    {
        if(BundleActivatorImpl.getTaskListeners(activator) != null)
        {
            BundleActivatorImpl.getTaskListeners(activator).register(listener);
            BundleActivatorImpl.getDownloadManager(activator).setOnDownloadTaskListener(activator);
        }
    }

    @Override
    public void removeAll()
    {
        BundleActivatorImpl.getDownloadManager(activator).removeAll();
    }

    @Override
    public void removeByType(int type)
    {
        BundleActivatorImpl.getDownloadManager(activator).removeByType(type);
    }

    @Override
    public void removeByUrl(String url)
    {
        BundleActivatorImpl.getDownloadManager(activator).removeByUrl(url);
    }

    @Override
    public void restart(String url)
    {
        BundleActivatorImpl.getDownloadManager(activator).restart(url);
    }

    @Override
    public void restartAll()
    {
        BundleActivatorImpl.getDownloadManager(activator).restartAll();
    }

    @Override
    public void resume(String url)
    {
        BundleActivatorImpl.getDownloadManager(activator).resume(url);
    }

    @Override
    public void resumeAll()
    {
        BundleActivatorImpl.getDownloadManager(activator).resumeAll();
    }

    @Override
    public void setImeInstallListener(IImeInstallListener listener)
    {
        // Logged at error level under the BundleActivatorImpl tag, including the listener's
        // toString, on every call.
        Logging.e("BundleActivatorImpl", (new StringBuilder()).append("setImeInstallListener: ").append(listener).toString());
        // The remote listener is wrapped so that a RemoteException it throws stays inside the
        // adapter instead of reaching the download manager.
        BundleActivatorImpl.getDownloadManager(activator).setImeInstallListener(new ImeInstallCallbackAdapter(this, listener));
    }

    @Override
    public void startDownload(int type, String url, String title, String desc, String filePath, DownloadExtraBundle extra, int flag)
    {
        BundleActivatorImpl.getDownloadManager(activator).startDownload(type, url, title, desc, filePath, extra, flag);
    }

    @Override
    public void stop(String url)
    {
        BundleActivatorImpl.getDownloadManager(activator).stop(url);
    }

    @Override
    public void stopAll()
    {
        BundleActivatorImpl.getDownloadManager(activator).stopAll();
    }

    /**
     * Mirrors registration: with no listener collection nothing happens. The manager's task
     * listener stays set to the activator either way.
     */
    @Override
    public void unregisterDownloadTaskObserver(IDownloadTaskListener listener)
    {
        if(BundleActivatorImpl.getTaskListeners(activator) != null)
            BundleActivatorImpl.getTaskListeners(activator).unregister(listener);
    }
}
