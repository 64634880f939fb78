/*
 * Prepares the plugins bundled in the app's assets. initAssetPluginData walks the configured list.
 * Fake entries become in-memory PluginData carrying only menu fields. Ordinary entries are copied
 * from the "plugin/" asset folder into the plugin files directory, parsed and checked against the
 * SDK level. They are pooled only when newer than the data the listener already holds. Every
 * processed config is remembered by id, and processUninstallAssetPlugin uses that map to decide
 * whether to store a delete mark in RunConfig. Later init runs honour that mark by skipping the
 * plugin. Changes in client config for G+ plugins are passed to a lazily created AssetGPluginMgr.
 */
package com.iflytek.inputmethod.plugin.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.data.PluginAssetConfig;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;
import com.iflytek.inputmethod.plugin.parser.PluginDataParserManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 内部打包的插件处理
 */
public class AssetPluginMgr {
    private final static String TAG = "AssetPluginMgr";

    /**
     * Joined with a config's file name to form the asset path, e.g. "plugin/" + "x.apk" gives
     * "plugin/x.apk".
     */
    public final static String ASSET_PLUGIN = "plugin/";

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 内部打包插件列表
     */
    private List<PluginAssetConfig> mAssetPluginDatas;

    /**
     * 插件数据解析管理器
     */
    private PluginDataParserManager mParserManager;

    /**
     * 服务器配置修改时，使用来安装/卸载G+ 插件的处理
     */
    private AssetGPluginMgr mAssetGPluginMgr;

    /**
     * 数据处理监听器
     */
    private PluginProcessListener mListener;

    /**
     * Plugin id to its bundled config. It is filled only by initAssetPluginData and is not cleared
     * by release, so uninstall lookups keep working afterwards.
     */
    private HashMap<String, PluginAssetConfig> mAssetPluginMaps;

    public AssetPluginMgr(Context context, PluginDataParserManager parserManager,
            PluginProcessListener listener) {
        mContext = context;
        mParserManager = parserManager;
        mListener = listener;
    }

    /**
     * 初始化内部打包插件
     * @param pluginDatas 插件列表<br/>
     *
     */
    public void initAssetPluginData(List<PluginAssetConfig> pluginDatas) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "initAssetPluginData()");
        }

        // 已有插件数据的风铃项移除，不需要替换
        if (pluginDatas != null && !pluginDatas.isEmpty()) {
            // The caller's list is changed in place. Fake entries whose id already has data are
            // removed, so they are neither recreated nor recorded in mAssetPluginMaps.
            Iterator<PluginAssetConfig> iterator = pluginDatas.iterator();
            while (iterator.hasNext()) {
                PluginAssetConfig assetConfig = iterator.next();
                String pluginId = assetConfig.getPluginId();
                if (assetConfig.isFakePlugin() && mListener.getPluginData(pluginId) != null) {
                    iterator.remove();
                }
            }
        }

        // Checked again after filtering: if every entry was removed, mAssetPluginDatas keeps its
        // previous value.
        if (pluginDatas == null || pluginDatas.isEmpty()) {
            return;
        }

        // Kept by reference, so release clearing it also empties the caller's list.
        mAssetPluginDatas = pluginDatas;

        for (PluginAssetConfig config : mAssetPluginDatas) {
            PluginData copyPluginData = null;
            String pluginId = config.getPluginId();
            if (config.isFakePlugin()) {
                //风铃插件处理
                if (RunConfig.isDeleteInsidePlugin(pluginId)) {
                    // Skips saveAssetPlugin as well, so a deleted fake plugin never gets a map
                    // entry.
                    continue;
                }
                copyPluginData = createFakeData(config);
            } else {
                // 普通打包插件
                int configVersion = config.getPluginVersion();
                PluginData existedData = mListener.getPluginData(pluginId);

                if (existedData != null) {
                    // Example: existing version 5 and config 6 leads to a copy; 6 against 6 keeps
                    // the existing data, and copyPluginData stays null.
                    if (existedData.getPluginVersion() < configVersion) {
                        copyPluginData = copyAssetPluginData(pluginId, config, existedData);
                    } else if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "initAssetPluginData: existedData version is high");
                    }
                } else {
                    // With nothing installed yet, the bundled copy is always attempted, subject to
                    // the delete mark and the checks in copyAssetPluginData.
                    copyPluginData = copyAssetPluginData(pluginId, config, existedData);
                }
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "initAssetPluginData: data = " + copyPluginData);
                }
                // 判断已安装的插件数据是否有效
                if (copyPluginData == null && existedData != null
                        && !existedData.getPluginSummary().isThirdApkPlugin()
                        && PluginUtils.isPluginDataInvalid(existedData)) {
                    // 本地已经有插件数据, 并且此插件数据已经失效，则删除此插件数据
                    if (mListener != null) {
                        // Reached only when no replacement was copied, so an invalid non-APK
                        // plugin is removed rather than left in the pool.
                        mListener.deletePluginData(pluginId);
                    }
                }
            }
            // 添加到运行池
            if (copyPluginData != null && mListener != null) {
                mListener.addToDataPool(pluginId, copyPluginData);
            }
            // Recorded whether or not anything was copied, so any processed ordinary plugin can
            // later receive an uninstall mark.
            saveAssetPlugin(config.getPluginId(), config);
        }
    }

    /**
     * 将内部打包插件拷贝到app安装目录下
     *
     * @param pluginId   插件ID
     * @param assetPlugin 要拷贝的内部插件
     * @param existedData 已存在的插件数据
     * @return 需要安装的插件
     */
    private PluginData copyAssetPluginData(final String pluginId,
            PluginAssetConfig assetPlugin, PluginData existedData) {
        // Stays null when the plugin carries a delete mark, the config is null, or the copy, parse
        // or SDK check fails. The caller treats null as "nothing to pool".
        PluginData pluginData = null;

        // 判断内置插件是否已被删除
        boolean isDeleteInside = RunConfig.isDeleteInsidePlugin(pluginId);
        if (!isDeleteInside && assetPlugin != null) {
            // 构造内置数据文件目录
            String dest = PluginUtils.getFilesPluginsPath(mContext, pluginId)
                    + assetPlugin.getPluginFileName();
            String source = ASSET_PLUGIN + assetPlugin.getPluginFileName();
            if (!FileUtils.copyFileFromAssets(mContext, source, dest, true)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "copyAssetPluginData: copy fail");
                }
                // 删除无效拷贝
                FileUtils.deleteFile(dest);
                // The partial copy is deleted first, so a broken file is never parsed on a later
                // run.
                CrashHelper.throwCatchException(new RuntimeException("initAssetPluginData error",
                        new IOException("copy from [" + source + "] to [" + dest + "] error!!!")));
                return pluginData;
            }

            // 解析内部打包的插件包
            PluginData assetPluginData = mParserManager.getPluginDataFromFile(dest);
            if (assetPluginData == null || assetPluginData.getPluginSummary() == null) {
                // 解析失败删除复制的文件
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "copyAssetPluginData: parse plugin data null");
                }
                FileUtils.deleteFile(dest);
                return pluginData;
            }

            // 校验插件的支持度，不支持删除插件
            int supportSdkLevel = assetPluginData.getPluginSummary().mSupportSDKApiLevel;
            int currentSdkLevel = PhoneInfoUtils.getTelephoneSDKVersionInt();
            // A level of 0 means no limit. Example: a plugin needing 28 on a device at 26 is
            // rejected and only its fresh copy is removed, leaving existing data untouched.
            if (supportSdkLevel != 0 && supportSdkLevel > currentSdkLevel) {
                // 该内部插件不支持当前系统，只删除副本
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "copyAssetPluginData: current api less");
                }
                FileUtils.deleteFile(dest);
                return pluginData;
            }

            // 删除原来插件
            if (existedData == null) {
                // 没有已存在的插件数据，删除之前残留的文件
                String existedFile = PluginUtils.getPluginPathInFiles(mContext, pluginId);
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "copyAssetPluginData: delete file: " + existedFile);
                }
                // With no existing data, leftover files from an earlier install at the default
                // plugin path are removed before the new copy is registered.
                FileUtils.deleteFile(existedFile);
            } else if (!TextUtils.isEmpty(existedData.getPluginPath())) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "existedData.getPluginPath() delete file: " + existedData.getPluginPath());
                }
                // 删除已存在插件的文件
                File existedPath = new File(existedData.getPluginPath());
                // The old file is not deleted when its path equals dest, because the copy has just
                // overwritten that file.
                if (existedPath.exists() && existedPath.isFile()
                        && !existedPath.getAbsolutePath().equals(new File(dest).getAbsolutePath())) {
                    existedPath.delete();
                }
            }

            // 设置内部打包插件的路径
            assetPluginData.setPluginPath(dest);

            boolean needEnable;
            // An existing true wins; otherwise the config decides. Example: existing false and
            // config true gives true; existing true and config false also gives true.
            if (existedData != null && existedData.isNeedEnable()) {
                needEnable = existedData.isNeedEnable();
            } else {
                needEnable = assetPlugin.isNeedEnable();
            }

            assetPluginData.setNeedEnable(needEnable);
            if (!needEnable) {
                // The plugin state follows needEnable: 4 when false, 3 when true.
                assetPluginData.setPluginState(4);
            } else {
                assetPluginData.setPluginState(3);
            }

            pluginData = assetPluginData;
        }

        return pluginData;
    }

    /**
     * 处理G+插件
     * @param datas PluginData
     * @param config boolean
     */
    public void onClientConfigChanged(List<PluginData> datas, boolean config) {
        // Created on first use, which is why release checks it for null.
        if (mAssetGPluginMgr == null) {
            mAssetGPluginMgr = new AssetGPluginMgr(mContext, mListener);
        }

        mAssetGPluginMgr.onClientConfigChanged(datas, config);
    }

    /**
     * 处理卸载内置插件
     */
    public void processUninstallAssetPlugin(PluginData data) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "processUninstallAssetPlugin()");
        }

        // 先从内置插件配置中找到对应的插件
        PluginAssetConfig assetData = getAssetPlugin(data.getPluginId());
        // Only ids recorded by initAssetPluginData get the mark. Once marked, later init runs skip
        // a fake entry and make copyAssetPluginData return null.
        if (assetData != null) {
            // 保存此项卸载标记
            RunConfig.saveDeleteInsidePlugin(data.getPluginId());
        }
    }

    /**
     * 资源回收
     */
    public void release() {
        if (mAssetPluginDatas != null && !mAssetPluginDatas.isEmpty()) {
            mAssetPluginDatas.clear();
        }
        if (mAssetGPluginMgr != null) {
            mAssetGPluginMgr.release();
        }
    }

    /**
     * 创建风铃数据
     *
     * @param pluginAssetConfig 风铃项资源
     * @return 风铃数据
     */
    private PluginData createFakeData(PluginAssetConfig pluginAssetConfig) {
        // No path or version is set. The icon path gets the ASSETS_ICON_DIR prefix and
        // mIsCreateInMenu is forced to true.
        PluginData pluginData = new PluginData();

        PluginSummary pluginSummary = new PluginSummary();
        pluginSummary.mPluginId = pluginAssetConfig.getPluginId();
        pluginSummary.mMenuShowName = pluginAssetConfig.getMenuShowName();
        pluginSummary.mMenuIconPath =
                PluginUtils.ASSETS_ICON_DIR + pluginAssetConfig.getMenuIconPath();
        pluginSummary.mIsCreateInMenu = true;

        pluginData.setPluginSummary(pluginSummary);
        pluginData.setNeedEnable(pluginAssetConfig.isNeedEnable());
        pluginData.setFake(pluginAssetConfig.isFakePlugin());
        return pluginData;
    }

    private void saveAssetPlugin(String pluginId, PluginAssetConfig assetConfig) {
        if (mAssetPluginMaps == null) {
            mAssetPluginMaps = new HashMap<String, PluginAssetConfig>();
        }
        // The first config for an id wins; later duplicates are ignored, even across repeated init
        // calls.
        if (!mAssetPluginMaps.containsKey(pluginId)) {
            mAssetPluginMaps.put(pluginId, assetConfig);
        }
    }

    private PluginAssetConfig getAssetPlugin(String key) {
        // Null until the first init has processed at least one config, so lookups before then
        // return null.
        if (mAssetPluginMaps == null || mAssetPluginMaps.isEmpty()) {
            return null;
        }
        return mAssetPluginMaps.get(key);
    }
}
