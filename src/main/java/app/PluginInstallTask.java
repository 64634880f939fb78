/*
 * Captures a plugin ID, source string and extra bundle when it is queued. When it runs, it passes
 * them to the owner's plugin manager install call, with the owner as the install listener.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * 插件安装任务
 */
class PluginInstallTask implements Runnable {

    final PluginWrapper owner;
    final String pluginId;
    /**
     * Holds the url argument that PluginWrapper.install received.
     */
    final String installSource;
    final DownloadExtraBundle installBundle;

    PluginInstallTask(PluginWrapper wrapper, String id, String u, DownloadExtraBundle b) {
        owner = wrapper;
        pluginId = id;
        installSource = u;
        installBundle = b;
    }

    @Override
    public void run() {
        owner.pluginManager.install(pluginId, installSource, installBundle, owner);
    }

}
