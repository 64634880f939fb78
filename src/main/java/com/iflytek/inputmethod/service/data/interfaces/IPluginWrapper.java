/*
 * Declares plugin management. init and release frame its use; install, uninstall and
 * processBackgroundPlugin download and remove plugins; enable and disable switch a plugin by id.
 * Plugin data is looked up by plugin id or package name, or taken as a whole map, and apk plugin
 * data can be fetched with an applyNew flag, refreshed by package name and deleted by identify.
 * Listeners for init completion, plugin results and per-plugin connections are registered and
 * removed, and setAssistService hands in the AssistProcessService.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.MenuContentItem;

import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.IPluginInitFinish;
import com.iflytek.inputmethod.depend.plugin.interfaces.OnPluginResultListener;

import java.util.HashMap;

/**
 * 插件数据存储类
 */
public interface IPluginWrapper {

    /**
     * 释放资源
     */
    void release();

    /**
     * Signals a client configuration change with no arguments, so no details of the change are
     * passed in.
     */
    void onClientConfigChanged();

    /**
     * 获取符合条件的兼容插件
     */
    PluginSummary getCompatPluginData(String pkgName);

    /**
     * 安装 apk 插件
     */
    void install(String packageName, String url, DownloadExtraBundle extraBundle, ImeInstallResultListener listener);

    /**
     * 从后台对插件进行下载、安装、删除操作
     */
    void processBackgroundPlugin(NoticeItem item);

    /**
     * 注册插件状态监听器
     */
    void setPluginInitFinishListener(IPluginInitFinish listener);

    /**
     * 获取已安装插件列表
     */
    HashMap<String, MenuContentItem> getInstallPluginMenuItems();

    /**
     * 获取正常 apk 插件数据
     */
    PluginData getApkPluginData(String pkgName, boolean applyNew);

    /**
     * 获取 PluginData
     */
    PluginData getPluginData(String pluginId);

    /**
     * 获取所有插件数据
     */
    HashMap<String, PluginData> getPluginDatas();

    /**
     * 注册插件返回结果监听器
     */
    void registerPluginResultListener(OnPluginResultListener listener);

    /**
     * 移除插件返回结果监听器
     */
    void removePluginResultListener(OnPluginResultListener listener);

    /**
     * 初始化
     */
    void init();

    /**
     * 获取插件接口对象
     */
    IPlugin getPlugin(String pluginId);

    /**
     * 开启插件
     */
    void enable(String pluginId);

    /**
     * 禁用插件
     */
    void disable(String identify);

    /**
     * 注册插件连接回调
     */
    void registerPluginConnection(String pluginId, PluginConnection connection);

    /**
     * 移除插件连接回调
     */
    void removePluginConnection(PluginConnection connection);

    /**
     * 设置辅助进程Service
     */
    void setAssistService(AssistProcessService assistService);

    /**
     * 清理正常 apk 插件数据
     */
    void deletePluginData(String identify);

    /**
     * 更新正常 apk 插件数据
     */
    void updateNormalApkPluginData(String pkgName);

    /**
     * 对指定插件进行卸载
     */
    void uninstall(String identify, DownloadExtraBundle extraBundle);
}
