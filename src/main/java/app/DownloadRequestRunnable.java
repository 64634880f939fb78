package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * Deferred uninstall request for one plugin package; the package and extra bundle are captured at
 * construction and only read when run.
 */
class DownloadRequestRunnable implements Runnable {
    
    final PluginWrapper host;
    final String pluginPackage;
    final DownloadExtraBundle extraBundle;
    
    DownloadRequestRunnable(PluginWrapper host, String pluginPackage, DownloadExtraBundle extraBundle) {
        this.host = host;
        this.pluginPackage = pluginPackage;
        this.extraBundle = extraBundle;
    }
    
    @Override
    public void run() {
        // Each run builds a fresh info object, so repeated runs never share download state.
        PluginDownloadInfo downloadInfo = new PluginDownloadInfo(host);
        downloadInfo.pluginId = pluginPackage;
        downloadInfo.extraBundle = extraBundle;
        host.uninstallFromRequest(downloadInfo);
    }
}
