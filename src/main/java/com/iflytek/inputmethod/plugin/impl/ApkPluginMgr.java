/*
 * Installs and uninstalls plugins that ship as separate APK files. Auto-install plugins go through
 * GreenPluginUtils. If that service is not yet initialized, the plugin and its message are queued
 * and initGp is started with this object as the listener. onInitSuccess then sets the init flag
 * and replays the queue on the "plugin" serial executor through processGreenPlugInitSuccess. Other
 * plugins are copied to external storage and handed to the system installer. Every outcome is
 * reported through the PluginProcessListener given to the constructor.
 */
package com.iflytek.inputmethod.plugin.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.gp.GpInitListener;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.constant.PluginErrorCode;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 第三方apk处理器
 */
public class ApkPluginMgr implements GpInitListener {
    private final static String TAG = "ApkPluginMgr";

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 数据处理监听器
     */
    private PluginProcessListener mListener;

    /**
     * App等待安装时的缓存信息
     */
    private Map<PluginData, PluginManager.EnableMsg> mWaitInstallGreenPlugApp;

    /**
     * enable and uninstall use the context and listener without null checks, so both must be
     * supplied.
     */
    public ApkPluginMgr(Context context, PluginProcessListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * 启用Apk类型插件<br/>
     * 自动安装的插件通过G+安装，其他插件通过系统安装器安装<br/>
     * @param plugin 要启用的插件数据<br/>
     *
     */
    public void enable(PluginData plugin, PluginManager.EnableMsg msg) {

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "enable()");
        }

        // Ends as 0 after a successful GreenPluginUtils install, ERROR_UNKNOWN after a failed one,
        // and ERROR_WAITING_RESULT when the system installer is used, because that outcome arrives
        // later.
        int errorCode;

        // 使用G+安装
        if (plugin.getPluginSummary().mIsAutoInstall) {

            if (!GreenPluginUtils.isGpInitSuccess()) {

                // G+还没初始化好
                // 缓存此插件，稍后安装
                if (mWaitInstallGreenPlugApp == null) {
                    // Keyed by PluginData, so enabling an equal plugin twice before init keeps one
                    // entry holding the latest message.
                    mWaitInstallGreenPlugApp = new HashMap<PluginData, PluginManager.EnableMsg>(1);
                }
                mWaitInstallGreenPlugApp.put(plugin, msg);

                // 初始化
                initGreenPlugService();

                // No result is sent here; the caller hears back only when
                // processGreenPlugInitSuccess calls enable again for this entry.
                return;
            }

            // 调用G+接口安装
            if (GreenPluginUtils.install(plugin.getPluginPath()) == 0) {
                // 安装成功删除下载文件
                FileUtils.deleteFile(plugin.getPluginPath());
                // The downloaded file is already deleted, so the path is switched to the sourceDir
                // reported by GreenPluginUtils before the plugin is pooled and stored.
                plugin.setPluginState(2);

                // 添加到运行池中
                PackageInfo packageInfo = GreenPluginUtils.getPackageInfo(plugin.getPluginId());
                if (packageInfo != null) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "pkgName = " + packageInfo.packageName + ", version = "
                                + packageInfo.versionCode);
                    }
                    // Without a sourceDir nothing is pooled or written to the database, yet the
                    // result below is still 0.
                    if (applicationInfo != null && !TextUtils.isEmpty(applicationInfo.sourceDir)) {
                        plugin.setPluginPath(applicationInfo.sourceDir);
                        mListener.addToDataPool(plugin.getPluginId(), plugin);
                        mListener.updatePlugin2Db(plugin);
                    }
                }

                // Runs even when packageInfo is null.
                PluginUtils.collectAndUploadGpInstallLog("FT65001", packageInfo);
                errorCode = 0;
            } else {
                // 安装失败也删除下载文件
                FileUtils.deleteFile(plugin.getPluginPath());
                errorCode = PluginErrorCode.ERROR_UNKNOWN;
            }
        } else {
            // 使用普通方式安装

            // 移动到sdcard
            String dest = SdCardUtils.getExternalStorageDirectory() + File.separator
                    + plugin.getPluginId() + plugin.getPluginVersion() + ".apk";
            // Example: external dir "/sdcard", id "a.b", version 3 gives "/sdcard/a.b3.apk". The
            // copy is skipped when the file is already there. The original is deleted only after a
            // successful copy; otherwise the original path is installed.
            if (!TextUtils.equals(dest, plugin.getPluginPath())
                    && FileUtils.copyFile(plugin.getPluginPath(), dest, true)) {
                FileUtils.deleteFile(plugin.getPluginPath());
                plugin.setPluginPath(dest);
            } else {
                dest = plugin.getPluginPath();
            }

            CommonSettingUtils.installApplication(mContext, dest);
            errorCode = PluginErrorCode.ERROR_WAITING_RESULT;
        }

        // 通知调用者
        msg.mErrorCode = errorCode;
        mListener.notifyResult(2, msg);
    }

    /**
     * 卸载Apk类型的插件
     * @param data 插件信息
     * @param msg  辅助信息
     * @return result
     */
    public int uninstall(PluginData data, PluginManager.InstallMsg msg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "uninstall()");
        }

        // Starts at 0 and is overwritten by the GreenPluginUtils delete result. If the package is
        // also installed in the system, it is overwritten again by ERROR_WAITING_RESULT.
        int ret = 0;

        boolean isNeedUnZip = false;
        if (msg.mExtra != null) {
            isNeedUnZip = msg.mExtra.getBoolean("plugin_download_from_notice", false);
        }
        final String pkgName = data.getPluginId();

        // 通过G+安装的先删除
        if (GreenPluginUtils.isGreenInstallByPackageName(pkgName)) {
            ret = GreenPluginUtils.deletePackage(pkgName);
        }

        // 再通过包名删除
        if (PackageUtils.isPackageInstalled(mContext, pkgName)) {
            // When the extra "plugin_download_from_notice" is true, the system uninstall is
            // skipped and ret keeps the earlier value.
            if (!isNeedUnZip) {
                IntentUtils.uninstallAPK(mContext, pkgName);
                ret = PluginErrorCode.ERROR_WAITING_RESULT;
            }
        }

        return ret;
    }

    /**
     * 初始化G+服务
     */
    private void initGreenPlugService() {
        if (!GreenPluginUtils.isGpInitSuccess()) {
            // Passing this makes onInitSuccess the callback that drains the pending queue.
            GreenPluginUtils.initGp(mContext, this, false);
        }
    }

    /**
     * 处理G+ 初始化成功情况
     */
    public void processGreenPlugInitSuccess() {
        if (mWaitInstallGreenPlugApp != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "continue install mPlugin app after GreenPlug init");
            }

            // Called from onInitSuccess, the init flag is already set, so each replayed enable
            // takes the install branch and never writes back into the map while it is iterated.
            for (Map.Entry<PluginData, PluginManager.EnableMsg> item : mWaitInstallGreenPlugApp.entrySet()) {
                enable(item.getKey(), item.getValue());
            }

            mWaitInstallGreenPlugApp.clear();
        }
    }

    @Override
    public void onInitSuccess() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "init GreenPlug success");
        }
        // Must run before the replay is scheduled so that the replayed enable calls do not queue
        // the plugins again.
        GreenPluginUtils.setGpInitSuccess();

        // 在"plugin"串行线程中处理等待安装的插件
        AsyncExecutor.executeSerial(new Runnable() {

            @Override
            public void run() {
                processGreenPlugInitSuccess();
            }

        }, "plugin");
     }

    /**
     * 释放资源
     */
    public void release() {
        // Queued plugins are dropped without any notifyResult call.
        if (mWaitInstallGreenPlugApp != null && !mWaitInstallGreenPlugApp.isEmpty()) {
            mWaitInstallGreenPlugApp.clear();
        }
    }
}
