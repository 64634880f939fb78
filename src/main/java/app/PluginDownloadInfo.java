/*
 * Mutable holder pairing a plugin id with its download extra bundle, tied to a wrapper.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

class PluginDownloadInfo {
    final PluginWrapper host;
    String pluginId;
    DownloadExtraBundle extraBundle;
    
    PluginDownloadInfo(PluginWrapper host) {
        this.host = host;
    }
}
