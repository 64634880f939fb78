/*
 * Reconciles a list of bundled plugins with the G+ plugin host, installing or removing them
 * according to a boolean configuration. onClientConfigChanged stores the list and then either acts
 * at once or, if G+ is not yet initialised, starts initialisation. The onInitSuccess callback then
 * reads a config value and queues an install or uninstall on the serial "plugin" executor. Both
 * paths walk the most recently stored list and report each package removal or successful install
 * to the PluginProcessListener, which keeps the data pool and database in step.
 */
package com.iflytek.inputmethod.plugin.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.gp.GpInitListener;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

/**
 * 用于通过G+进行内置插件安装和卸载的管理
 */
public class AssetGPluginMgr implements GpInitListener {
    private final static String TAG = "AssetGPluginMgr";

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 需要通过G+安装/卸载的内置插件
     */
    private List<PluginData> mAssetGpPluginDatas;

    /**
     * 数据处理监听器
     */
    private PluginProcessListener mListener;

    public AssetGPluginMgr(Context context, PluginProcessListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * 服务器配置修改时，自动安装/卸载
     * @param datas 内置插件列表
     * @param config 是否通过G+安装
     */
    public void onClientConfigChanged(List<PluginData> datas, boolean config) {
        // Stored before any branch so that the deferred onInitSuccess path sees this list too.
        mAssetGpPluginDatas = datas;

        if (config) {
            // 配置打开：通过G+安装内置插件
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "on ClientConfigChanged: config = open");
            }

            if (GreenPluginUtils.isGpInitSuccess()) {
                installInnerGPlugin();
            } else {
                // Install is not called here. It happens later through onInitSuccess, which
                // chooses install or uninstall from BlcConfig rather than from this config
                // argument.
                initGreenPlugService();
            }
        } else {
            // 配置关闭：卸载通过G+安装的内置插件
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "on ClientConfigChanged: config = close");
            }

            // With config off and G+ not initialised, nothing is removed and no initialisation is
            // started.
            if (GreenPluginUtils.isGpInitSuccess()) {
                uninstallInnerGPlugin();
            }
        }
    }

    /**
     * 初始化G+服务
     */
    private void initGreenPlugService() {
        if (!GreenPluginUtils.isGpInitSuccess()) {
            GreenPluginUtils.initGp(mContext, this, false);
        }
    }

    /**
     * G+初始化成功
     */
    @Override
    public void onInitSuccess() {
        // Recorded first so that later onClientConfigChanged calls take the direct path instead of
        // initialising again.
        GreenPluginUtils.setGpInitSuccess();

        // A value of exactly 1 for this key installs, and any other value uninstalls. Both run
        // through executeSerial with the "plugin" tag, so the work leaves this callback thread and
        // the jobs queue one after another.
        if (BlcConfig.getConfigValue("010072") == 1) {
            // 安装GreenPlug 插件
            AsyncExecutor.executeSerial(new Runnable() {
                @Override
                public void run() {
                    installInnerGPlugin();
                }
            }, "plugin");
        } else {

            // 卸载GreenPlug插件
            AsyncExecutor.executeSerial(new Runnable() {
                @Override
                public void run() {
                    uninstallInnerGPlugin();
                }
            }, "plugin");
        }
    }

    /**
     * 使用G+安装内置插件<br/>
     */
    final void installInnerGPlugin() {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "on installInnerGPlugin");
        }

        // 使用G+安装
        // 已安装更高或相同版本的插件跳过
        if (mAssetGpPluginDatas == null || mAssetGpPluginDatas.isEmpty()) {
            return;
        }
        for (PluginData pluginData : mAssetGpPluginDatas) {
            if (GreenPluginUtils.isGreenInstallByPackageName(pluginData.getPluginId())) {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "on installInnerGPlugin: installed other version");
                }
                PackageInfo installedPackage = GreenPluginUtils.getPackageInfo(pluginData.getPluginId());
                // With versionCode 3 installed and bundled version 5, the old package is deleted
                // and control falls through to the install below. With 5 installed and 5 bundled,
                // the loop continues and nothing is installed. A null PackageInfo counts as older.
                if (installedPackage == null || installedPackage.versionCode < pluginData.getPluginVersion()) {
                    // 已安装版本低于内置版本，先删除
                    if (GreenPluginUtils.deletePackage(pluginData.getPluginId()) == 0) {
                        mListener.deletePluginData(pluginData.getPluginId());
                    }
                } else {
                    // G+已经安装版本不低于内置插件版本
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "on installInnerGPlugin: installed higher plugin version = " + installedPackage.versionCode);
                    }
                    continue;
                }
            }
            // A return of 0 means success. On any other result the bundled file is kept and no
            // data is recorded, so a later call can retry.
            if (GreenPluginUtils.install(pluginData.getPluginPath()) == 0) {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "on installInnerGPlugin: installed ok, version = " + pluginData.getPluginVersion());
                }
                // 安装成功删除安装文件
                FileUtils.deleteFile(pluginData.getPluginPath());
                // Runs after the bundled file has been deleted, which is why addInnerGPluginData
                // replaces the path with the installed sourceDir.
                addInnerGPluginData(pluginData);
            }
        }
    }

    /**
     * 卸载插件
     */
    final void uninstallInnerGPlugin() {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "on uninstallInnerGPlugin");
        }
        if (mAssetGpPluginDatas == null || mAssetGpPluginDatas.isEmpty()) {
            return;
        }

        for (PluginData pluginData : mAssetGpPluginDatas) {
            // Only packages that G+ reports as installed are deleted. Others are skipped and the
            // listener is not called for them.
            if (GreenPluginUtils.isGreenInstallByPackageName(pluginData.getPluginId())) {
                // 通过G+安装的先卸载
                if (GreenPluginUtils.deletePackage(pluginData.getPluginId()) == 0) {
                    if(Logging.isDebugLogging()){
                        Logging.i(TAG,"on uninstall Inner GPlugin success");
                    }
                    mListener.deletePluginData(pluginData.getPluginId());
                }
            }
        }
    }

    /**
     * 添加Inner 自带的G+插件数据到数据库及运行池
     * @param data PluginData
     */
    private void addInnerGPluginData(PluginData data) {
        String pkgName = data.getPluginId();
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        // If G+ returns no PackageInfo or no source directory, the plugin stays installed but
        // nothing is added to the pool or the database.
        PackageInfo packageInfo = GreenPluginUtils.getPackageInfo(pkgName);
        if (packageInfo != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "pkgName = " + packageInfo.packageName + ", version = "
                        + packageInfo.versionCode);
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null && !TextUtils.isEmpty(applicationInfo.sourceDir)) {
                // The path is updated before addToDataPool and updatePlugin2Db so that both
                // receive the installed location rather than the deleted bundled file.
                data.setPluginPath(applicationInfo.sourceDir);
                mListener.addToDataPool(pkgName, data);
                mListener.updatePlugin2Db(data);
            }
        }
    }

    /**
     * 资源回收
     */
    public void release() {
    }
}
