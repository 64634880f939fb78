/*
 * Receives the download service binder for the update manager. On connect it stores the binder,
 * registers the manager's download task listener and queues a background task that reconciles
 * cached records with downloads. On disconnect it undoes both steps.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager;
import com.iflytek.sdk.thread.AsyncExecutor;

class BundleServiceConnection implements BundleServiceListener {

    final BundleUpdateManagerImpl owner;

    BundleServiceConnection(BundleUpdateManagerImpl owner){
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String packageName, Object binder, int version) {
        // After destroy has run, a late connection is ignored, so no observer is registered on a
        // torn-down manager.
        if (BundleUpdateManagerImpl.isDestroyed(owner)) {
            return;
        }
        // 获取下载服务并注册下载任务观察者
        owner.mDownloadManager = (DownloadBinderManager) binder;
        owner.mDownloadManager.registerDownloadTaskObserver(owner.mDownloadTaskListener);
        // 新启动线程比较下载记录与当前服务器最新版本的组件信息, 并开启更新
        AsyncExecutor.executeSerial(new ServiceConnectedTask(this), "bundleUpdate");
    }

    @Override
    public void onServiceDisconnected(String packageName, int version) {
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "下载服务断开连接");
        }
        owner.mDownloadManager.unregisterDownloadTaskObserver(owner.mDownloadTaskListener);
        owner.mDownloadManager = null;
    }

}
