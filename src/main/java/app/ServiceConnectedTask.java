/*
 * Runs after the download service connects and replays the update steps from the cached records:
 * keep or drop existing downloads, start missing ones, then install if every record has a file. It
 * returns early while an install is in progress.
 */
package app;

import com.iflytek.common.util.log.Logging;

import java.util.Map;

class ServiceConnectedTask implements Runnable {
    final BundleServiceConnection owner;

    ServiceConnectedTask(BundleServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "DownloadManager ServiceConnected | status = " + owner.owner.getStatus());
        }
        // 正在更新时直接返回
        if (owner.owner.getStatus() == 2) {
            return;
        }
        // 获取需要更新的组件信息
        Map<String, BundleUpdateInfo> newBundles = owner.owner.mInfoCache.getEntries();
        // 判断下载记录是否可以保存, 并尝试下载服务器请求数据
        owner.owner.handleCompareDownloads(newBundles);
        owner.owner.handleDownloadBundles(newBundles.values());
        // 尝试更新程序文件
        owner.owner.handleUpdateBundles();
    }
}
