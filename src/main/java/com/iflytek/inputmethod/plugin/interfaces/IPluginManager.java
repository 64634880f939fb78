/*
 * Declares the operations a plugin manager offers to the rest of the input method. These cover
 * set-up from compat data and asset configs, and install, uninstall, enable and disable by
 * identifier. They also cover registering result listeners and named connections, and looking up
 * plugin objects and their PluginData.
 */
package com.iflytek.inputmethod.plugin.interfaces;

import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.plugin.data.CompatPluginData;
import com.iflytek.inputmethod.plugin.data.PluginAssetConfig;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.depend.plugin.interfaces.OnPluginResultListener;

import java.util.HashMap;
import java.util.List;

public interface IPluginManager {

    /**
     * 初始化
     */
    void init(List<CompatPluginData> compatPluginDatas, List<PluginAssetConfig> assertPluginConfigs);

    /**
     * 释放资源
     */
    void release();

    /**
     * 通知插件已经初始化完成
     */
    void notifyPluginInitFinish();

    /**
     * 安装插件
     */
    void install(String pluginName, String path, DownloadExtraBundle bundel, PluginInstallListener installListener);

    /**
     * 卸载插件
     */
    void uninstall(String identifier, DownloadExtraBundle bundle);

    /**
     * Takes a plugin id rather than the identifier used by the enable and disable calls below.
     */
    void deletePluginData(String pluginId);

    void enable(String identifier);

    void disable(String identifier);

    void registerPluginResultListener(OnPluginResultListener listener);

    void removePluginResultListener(OnPluginResultListener listener);

    void registerPluginConnection(String name, PluginConnection connection);

    void removePluginConnection(PluginConnection connection);

    /**
     * Receives a replacement list of PluginData together with a cache flag; how the list merges
     * with current data is left to the implementation.
     */
    void onClientConfigChanged(List<PluginData> newDataList, boolean enableCacheMgr);

    IPlugin getPlugin(String identifire);

    PluginData getPluginData(String identifier);

    void updateNormalApkPluginData(String identifier);

    /**
     * Exposes all known plugin data keyed by a String; the interface does not say whether the map
     * is live or copied.
     */
    HashMap<String, PluginData> getPluginDatas();

}
