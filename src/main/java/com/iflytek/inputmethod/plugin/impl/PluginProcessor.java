/*
 * Keeps an in-memory pool of plugin records keyed by plugin id and carries out install, uninstall,
 * enable and disable requests against it. init builds the pool from the persisted cache, or from
 * the compat list when the cache is empty, then adds asset plugins. It then drops invalid entries
 * and enables the internal plugins marked for it before signalling the init listener. Each request
 * looks up or parses a PluginData, sends third-party APK plugins to ApkPluginMgr and other plugins
 * to ImePluginMgr, keeps the cache and the RunConfig enable flag in step, and posts results as
 * Android Messages to the UI handler. The three managers get this object as their
 * PluginProcessListener, so they read and change the same pool through its synchronized methods.
 */
package com.iflytek.inputmethod.plugin.impl;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.common.util.IFlyImeSignCheck;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.cache.PluginCache;
import com.iflytek.inputmethod.plugin.cache.PluginDataCache;
import com.iflytek.inputmethod.plugin.constant.PluginErrorCode;
import com.iflytek.inputmethod.plugin.constant.PluginMessageType;
import com.iflytek.inputmethod.plugin.data.CompatPluginData;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;
import com.iflytek.inputmethod.plugin.listener.PluginInitListener;
import com.iflytek.inputmethod.plugin.parser.PluginDataParserManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PluginProcessor implements PluginProcessListener {
    /**
     * Set only at the end of init, so notifyPluginInitFinish does nothing until the pool has been
     * built and pruned.
     */
    boolean mInitFinished = false;
    private static final String TAG = "PluginProcessor";
    /**
     * Created lazily by addToDataPool, so it stays null until the first plugin is added; that is
     * why every reader checks for null as well as empty.
     */
    private HashMap<String, PluginData> mPluginDataPools;
    private PluginInitListener mPluginInitListener;
    private PluginCache mPluginCache;
    private PluginDataParserManager mPluginDataParserManager;
    private PluginManager.PluginUIHandler mPluginHandler;
    private Context mContext;
    private ImePluginMgr mImePluginMgr;
    private ApkPluginMgr mApkPluginMgr;
    private AssetPluginMgr mAssetPluginMgr;
    private IFlyImeSignCheck mIFlyImeSignCheck;

    /**
     * Each manager receives this processor as its listener, so results and pool changes from the
     * managers flow back through notifyResult, addToDataPool and deletePluginData.
     */
    public PluginProcessor(Context context, PluginManager.PluginUIHandler pluginHandler,
                           PluginDataParserManager pluginDataParserManager, PluginInitListener pluginInitListener) {
        mContext = context;
        mPluginHandler = pluginHandler;
        mPluginDataParserManager = pluginDataParserManager;
        mPluginInitListener = pluginInitListener;
        mIFlyImeSignCheck = new IFlyImeSignCheck(context);
        mImePluginMgr = new ImePluginMgr(context, this);
        mApkPluginMgr = new ApkPluginMgr(context, this);
        mAssetPluginMgr = new AssetPluginMgr(mContext, mPluginDataParserManager, this);
        PluginDataCache pluginDataCache = new PluginDataCache(mContext);
        // The persistent store behind getAllDatas, update and delete; it is closed in release.
        mPluginCache = pluginDataCache.getDataCache(PluginCache.class);
    }

    public void init(PluginManager.InitMsg initMsg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "init()");
        }

        List<CompatPluginData> compatPlugins = initMsg.mCompatPlugins;
        // The persisted cache takes priority. The compat list is used only when the cache returns
        // nothing, and it is cleared when the cache wins so it is never merged with cached data.
        List<PluginSummary> dbPluginSummary = getPluginDatasFromDB(mPluginCache);
        if (dbPluginSummary != null && !dbPluginSummary.isEmpty()) {
            initDbPluginData(dbPluginSummary);
            if (compatPlugins != null && !compatPlugins.isEmpty()) {
                compatPlugins.clear();
            }
        } else if (compatPlugins != null && !compatPlugins.isEmpty()) {
            initCompatiablePluginData(compatPlugins);
        }

        // Runs before the pruning loop, so any entries this call adds to the pool through this
        // processor are also checked below.
        mAssetPluginMgr.initAssetPluginData(initMsg.mAssetPlugins);

        if (mPluginDataPools != null && !mPluginDataPools.isEmpty()) {
            // An explicit iterator is used because entries are removed during the walk; removing
            // through the map itself would throw ConcurrentModificationException.
            Iterator<Map.Entry<String, PluginData>> iterator = mPluginDataPools.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PluginData> entry = iterator.next();
                PluginData pluginData = entry.getValue();
                String pluginId = pluginData.getPluginId();
                //top plugin
                if ("1d407070-f989-44e3-81a1-4c2dfaa28b09".equals(pluginId)
                        || "664afd9d-d19f-4312-86b9-92d9b49dac19".equals(pluginId)) {
                    continue;
                }
                // drop plugins whose data is invalid
                boolean invalid = PluginUtils.isPluginDataInvalid(pluginData);
                // the pretend plugin is always dropped
                if ("com.iflytek.inputmethod.pretend".equals(pluginId)) {
                    invalid = true;
                }
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "value = " + pluginData + ", invalid = " + invalid);
                }
                // An invalid plugin is removed from the pool, the cache and the RunConfig enable
                // flag together, so it will not be loaded again on the next start.
                if (invalid) {
                    iterator.remove();
                    mPluginCache.delete(pluginId);
                    RunConfig.setPluginEnable(pluginId, false);
                    continue;
                }

                // The RunConfig flag can only raise the need-enable mark and never clear it; a
                // plugin marked in either place gets enabled.
                if (!pluginData.isNeedEnable() && RunConfig.getPluginEnable(pluginId)) {
                    pluginData.setNeedEnable(true);
                }
                //enable plugin
                if (!pluginData.getPluginSummary().isThirdApkPlugin() && pluginData.isNeedEnable()) {
                    PluginUtils.updateResPathWhenInstalled(mContext, pluginData);
                    // A non-zero result from the enable call removes the plugin in the same way as
                    // invalid data does, so a plugin that cannot start is dropped from the pool,
                    // the cache and RunConfig.
                    if (mImePluginMgr.enable(pluginData) != 0) {
                        iterator.remove();
                        mPluginCache.delete(pluginId);
                        RunConfig.setPluginEnable(pluginId, false);
                    }
                }
            }
        }

        mInitFinished = true;

        notifyPluginInitFinish();
    }

    public void onClientConfigChanged(List<PluginData> newSupportedPlugins, boolean isChanged) {
        mAssetPluginMgr.onClientConfigChanged(newSupportedPlugins, isChanged);
    }

    /**
     * Public so a listener attached later can be told again; the flag check keeps it silent while
     * init is still running.
     */
    public void notifyPluginInitFinish() {
        if (mInitFinished && mPluginInitListener != null) {
            mPluginInitListener.onInitFinish();
        }
    }

    public void install(PluginManager.InstallMsg installMsg) {
        String path = installMsg.mPath;
        // The parser may return null. processInstall reports that as error ERROR_FILE_DAMAGE and deletes the
        // file.
        PluginData pluginData = mPluginDataParserManager.getPluginDataFromFile(path);
        processInstall(pluginData, installMsg);
    }

    public void uninstall(PluginManager.InstallMsg installMsg) {
        String id = installMsg.mId;
        PluginData pluginData = getPluginData(id);
        processUninstall(pluginData, installMsg);
    }

    public void enable(PluginManager.EnableMsg msg) {
        String id = msg.mId;
        PluginData pluginData = getPluginData(id);
        processEnable(pluginData, msg);
    }

    public void disable(PluginManager.EnableMsg msg) {
        String id = msg.mId;
        PluginData pluginData = getPluginData(id);
        processDisable(pluginData, msg);
    }

    public void processGreenPlugInitSuccess() {
        mApkPluginMgr.processGreenPlugInitSuccess();
    }

    public void registerPluginConnection(String pluginId, PluginConnection pluginConnection) {
        mImePluginMgr.registerPluginConnection(pluginId, pluginConnection);
    }

    public void removePluginConnection(PluginConnection pluginConnection) {
        mImePluginMgr.removePluginConnection(pluginConnection);
    }

    public void release() {
        if (mPluginCache != null) {
            mPluginCache.close();
        }
        mImePluginMgr.release();
        mApkPluginMgr.release();
        mAssetPluginMgr.release();
    }

    @Override
    public synchronized PluginData getPluginData(String pluginId) {
        // An empty id, a null pool or an empty pool all give null, the same as an id that is not
        // found.
        if (TextUtils.isEmpty(pluginId) || null == mPluginDataPools || mPluginDataPools.isEmpty()) {
            return null;
        }
        return mPluginDataPools.get(pluginId);
    }

    /**
     * Returns the pool map itself rather than a copy, or null when there is nothing in it; callers
     * work on the live map.
     */
    public synchronized HashMap<String, PluginData> getPluginDatas() {
        if (null == mPluginDataPools || mPluginDataPools.isEmpty()) {
            return null;
        }
        return mPluginDataPools;
    }

    @Override
    public synchronized void deletePluginData(String pluginId) {
        if (mPluginDataPools != null) {
            if (mPluginDataPools.containsKey(pluginId)) {
                mPluginDataPools.remove(pluginId);
            }
        }

        mPluginCache.delete(pluginId);
        RunConfig.setPluginEnable(pluginId, false);
    }

    /**
     * Removes the file at the stored plugin path, then points the record at the source directory
     * of the installed package and saves it. When that lookup returns empty, the old path value
     * stays.
     */
    public void updateNormalApkPluginData(String pluginId) {
        PluginData pluginData = getPluginData(pluginId);
        if (pluginData != null) {
            FileUtils.deleteFile(pluginData.getPluginPath());
            String path = PackageUtils.getInstallApkSoureceDir(mContext, pluginId);
            if (!TextUtils.isEmpty(path)) {
                pluginData.setPluginPath(path);
            }
            updatePlugin2Db(pluginData);
        }
    }

    public IPlugin getPlugin(String pluginId) {
        return mImePluginMgr.getPlugin(pluginId);
    }

    @Override
    public synchronized void addToDataPool(String pluginId, PluginData pluginData) {
        // A null record or an empty id is ignored. An existing id is overwritten, so a reinstall
        // replaces the earlier record.
        if (TextUtils.isEmpty(pluginId) || null == pluginData) {
            return;
        }

        if (mPluginDataPools == null) {
            mPluginDataPools = new HashMap<String, PluginData>();
        }

        mPluginDataPools.put(pluginId, pluginData);
    }

    @Override
    public void notifyResult(int what, PluginManager.PluginMsg msg) {
        if (msg != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "notifyResult: id = " + msg.mId + ", errorcode = " + msg.mErrorCode);
            }
        }

        Message message = Message.obtain();
        message.what = what;
        message.obj = msg;
        mPluginHandler.sendMessage(message);
    }

    @Override
    public void updatePlugin2Db(PluginData pluginData) {
        if (mPluginCache != null) {
            mPluginCache.update(pluginData);
        }
        RunConfig.setPluginEnable(pluginData.getPluginId(), pluginData.getPluginState() == 2);
    }

    private List<PluginSummary> getPluginDatasFromDB(PluginCache cache) {
        return cache != null ? cache.getAllDatas() : null;
    }

    /**
     * For each cached summary, the record is rebuilt from the installed package or from the plugin
     * file. Type, path, state and need-enable are then taken from the cache. Entries that cannot
     * be rebuilt are deleted from the cache.
     */
    private void initDbPluginData(List<PluginSummary> list) {
        Iterator<PluginSummary> dbPluginIterator = list.iterator();
        PluginData pluginData;
        PluginSummary pluginOverview;
        String pluginPath;
        String pkgName;
        boolean isApk;
        boolean notShowNotification;
        while (dbPluginIterator.hasNext()) {
            pluginOverview = dbPluginIterator.next();
            pluginPath = pluginOverview.mPluginPath;
            pkgName = pluginOverview.mPluginId;
            isApk = pluginOverview.isThirdApkPlugin();
            // Notifications are suppressed when the cache marks the plugin as auto-installed, or
            // otherwise when GreenPluginUtils reports the package as green-installed.
            notShowNotification = pluginOverview.mIsAutoInstall;
            if (!notShowNotification) {
                notShowNotification = GreenPluginUtils.isGreenInstallByPackageName(pkgName);
            }
            pluginData = initInstalledPluginData(pluginPath, pkgName, isApk, notShowNotification);
            if (pluginData != null) {
                PluginSummary localummary = pluginData.getPluginSummary();
                localummary.setPluginType(pluginOverview.mPluginType);
                pluginData.setPluginPath(pluginPath);
                pluginData.setPluginState(pluginOverview.mPluginEnableState);
                pluginData.setNeedEnable(pluginOverview.isEnable());
                addToDataPool(pkgName, pluginData);
            } else {
                mPluginCache.delete(pkgName);
            }
        }
    }

    /**
     * APK entries are rebuilt from the installed package. Internal entries are built directly from
     * the compat fields without reading their files, so the internal branch always yields a
     * record. The list passed in is emptied at the end, and that list is the caller's init message
     * list.
     */
    private void initCompatiablePluginData(List<CompatPluginData> list) {
        Iterator<CompatPluginData> dbPluginIterator;
        CompatPluginData pluginData;
        String pluginPath;
        String pkgName;
        boolean isApk;
        boolean notShowNotification;
        dbPluginIterator = list.iterator();
        while (dbPluginIterator.hasNext()) {
            pluginData = dbPluginIterator.next();
            if (pluginData == null) {
                continue;
            }
            pluginPath = pluginData.getPluginPath();
            pkgName = pluginData.getPluginId();
            int type = pluginData.getPluginType();
            isApk = PluginSummary.isThirdApkPlugin(type);
            notShowNotification = pluginData.isPluginAutoInstalled();
            if (!notShowNotification) {
                notShowNotification = GreenPluginUtils.isGreenInstallByPackageName(pkgName);
            }
            PluginData localInfo = null;
            if (isApk) {
                localInfo = initInstalledPluginData(pluginPath, pkgName, true, notShowNotification);
                if (localInfo != null) {
                    if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", pkgName)
                            || TextUtils.equals("com.iflytek.inputmethod.handwriteeffect", pkgName)
                            || TextUtils.equals("com.iflytek.inputmethod.pretend", pkgName)) {// these plugins take the version from the compat data
                        localInfo.getPluginSummary().mPluginVersion = pluginData.getPluginVersion();
                    }
                    PluginSummary localPluginSummary = localInfo.getPluginSummary();
                    localPluginSummary.setPluginType(type);
                    localInfo.setPluginPath(pluginPath);
                    localInfo.setPluginState(pluginData.getPluginState());
                    localInfo.setNeedEnable(pluginData.isPluginEnabled());
                }
            } else {
                localInfo = new PluginData();

                PluginSummary pluginSummary = new PluginSummary();
                pluginSummary.mPluginId = pluginData.getPluginId();
                pluginSummary.mPluginPath = pluginData.getPluginPath();
                pluginSummary.mPluginEnableState = pluginData.getPluginState();
                pluginSummary.setPluginType(pluginData.getPluginType());
                pluginSummary.mIsAutoInstall = pluginData.isPluginAutoInstalled();
                pluginSummary.mPluginVersion = pluginData.getPluginVersion();

                localInfo.setNeedEnable(pluginData.isPluginEnabled());
                localInfo.setPluginSummary(pluginSummary);
            }
            if (localInfo != null) {
                addToDataPool(pkgName, localInfo);
            } else {// install failure
                mPluginCache.delete(pkgName);
            }
        }
        list.clear();
    }

    /**
     * APK plugins come from the installed package and must also pass checkCacheConfig against the
     * IME version. Other plugins are parsed from the file at pluginPath, and a failed parse gives
     * null.
     */
    private PluginData initInstalledPluginData(String pluginPath, String pkgName,
                                               boolean isApk, boolean notShowNotification) {
        PluginData pluginInfo = null;
        if (isApk) {
            pluginInfo = PluginUtils.getApkPluginData(mContext, pkgName, mPluginDataParserManager, notShowNotification);
            if (pluginInfo != null) {
                int versionCode = PackageUtils.getAppVersionCode(mContext.getPackageName(), mContext);
                boolean result = checkCacheConfig(pluginInfo.getPluginSummary(), versionCode, isApk);
                if (!result) {
                    pluginInfo = null;
                }
            }
        } else {
            pluginInfo = mPluginDataParserManager.getPluginDataFromFile(pluginPath);
        }
        return pluginInfo;
    }

    /**
     * Returns true only when the summary is non-null, the IME version is at least the plugin's
     * required IME version, thirdPlugin is true, and the package is installed or green-installed.
     * When thirdPlugin is false it always returns false; here it is called only with true.
     */
    protected boolean checkCacheConfig(PluginSummary pluginSummary,
                                       int versionCode, boolean thirdPlugin) {
        boolean result = false;
        if (pluginSummary != null) {
            if (versionCode >= pluginSummary.mSupportImeVersion) {
                String pkgName = pluginSummary.mPluginId;

                if (thirdPlugin) {
                    if (PackageUtils.isPackageInstalled(mContext, pkgName)
                            || GreenPluginUtils.isGreenInstallByPackageName(pkgName)) {
                        result = true;
                    }
                }

            }
        }
        return result;
    }

    private void processInstall(PluginData pluginData, PluginManager.InstallMsg msg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "processInstall()");
        }

        // A failed parse arrives here as null. Its file is deleted after the error is posted, so a
        // damaged download does not stay on disk.
        if (pluginData == null || pluginData.getPluginSummary() == null) {
            msg.mErrorCode = PluginErrorCode.ERROR_FILE_DAMAGE;
            notifyResult(PluginMessageType.MSG_PLUGIN_INSTALL, msg);
            FileUtils.deleteFile(msg.mPath);
            return;
        }

        boolean isUpdateOperation = false;
        String msgMd5 = "";
        String path = "";

        if (msg != null) {
            path = msg.mPath;
            // The id comes from the parsed file, so the message reports the real plugin id even
            // when the caller only knew the path.
            msg.mId = pluginData.getPluginId();
            if (msg.mExtra != null) {
                int installWay = msg.mExtra.getInt("plugin_download_from_notice_install_way", 0);
                // Install way 1 marks the plugin as auto-installed. Any other value, including the
                // default 0, marks it as not auto-installed.
                pluginData.getPluginSummary().mIsAutoInstall = installWay == 1;
                msgMd5 = msg.mExtra.getString("plugin_download_from_notice_md5", "");
                isUpdateOperation = msg.mExtra.getBoolean("plugin_download_from_update", false);
            }
        }

        int errorcode = handleInstallPlugin(pluginData, path, msgMd5, isUpdateOperation);
        if (msg != null) {
            msg.mErrorCode = errorcode;
        }
        notifyResult(PluginMessageType.MSG_PLUGIN_INSTALL, msg);

        String key;
        if (errorcode != 0) {
            if (msg != null && pluginData != null && isCollectPluginInstallLog(pluginData, msg)) {
                key = "FT38002";
                HashMap<String, String> map = NoticeLogUtils.getPluginByNoticeLog(false, key, pluginData.getPluginId(), msg.mExtra);
                LogAgent.collectOpLog(map);
            }
        } else {//success
            // On success the record is pooled and persisted before the enable step, because
            // processEnable and isCollectPluginInstallLog both look the plugin up in the pool.
            pluginData.setPluginState(3);
            addToDataPool(pluginData.getPluginId(), pluginData);
            updatePlugin2Db(pluginData);
            if (!pluginData.getPluginSummary().isThirdApkPlugin()
                    && errorcode == 0) {
                if (msg != null && pluginData != null && isCollectPluginInstallLog(pluginData, msg)) {
                    key = "FT38002";
                    HashMap<String, String> map = NoticeLogUtils.getPluginByNoticeLog(true, key,
                            pluginData.getPluginId(), msg.mExtra);
                    LogAgent.collectOpLog(map);
                }
            }

            // Extras are copied only when present. With no extras, an internal plugin is enabled
            // straight away. With extras, it is enabled only when need_auto_enable is true.
            PluginManager.EnableMsg enableMsg = new PluginManager.EnableMsg();
            enableMsg.mId = pluginData.getPluginId();
            if (msg != null && msg.mExtra != null) {
                enableMsg.mExtra = msg.mExtra;
            }

            processEnable(pluginData, enableMsg);
        }
    }

    private int handleInstallPlugin(PluginData pluginData, String path, String msgMd5, boolean isUpdateOperation) {
        int errorcode;

        // The checks run in this order: SD card, md5, SDK level, version, and then a signature
        // check and copy for internal plugins only. The first check that fails returns its error
        // code, and nothing after it runs.
        if (!SdCardUtils.checkSDCardStatus()) {
            errorcode = PluginErrorCode.ERROR_SDCARD_NOEXIST;
        } else {
            //-------- validate md5 --------
            File f = new File(path);
            // The file hash is computed even when no expected md5 was supplied.
            String fileMd5 = Md5Utils.md5EncodeFile(f);
            // An empty md5 skips the check. A mismatch reports ERROR_FILE_DAMAGE, the same code as a file
            // that fails to parse.
            if (!TextUtils.isEmpty(msgMd5) && !TextUtils.equals(msgMd5, fileMd5)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "msgMd5: " + msgMd5 + ", fileMd5: " + fileMd5);
                }
                return PluginErrorCode.ERROR_FILE_DAMAGE;
            }

            PluginSummary curInfo = pluginData.getPluginSummary();
            String pluginId = curInfo.mPluginId;

            //-------- validate API Level - ---------
            if (curInfo.mSupportSDKApiLevel > PhoneInfoUtils.getTelephoneSDKVersionInt()) {
                errorcode = PluginErrorCode.ERROR_INVALID_SDK;
                return errorcode;
            }
            //-------- validate version --------
            PluginData cacheInfo = getPluginData(pluginId);
            if (cacheInfo != null) {
                PluginSummary pluginOverview = cacheInfo.getPluginSummary();

                // cached plugin in initial state whose file is missing
                if (pluginOverview != null && pluginOverview.mPluginEnableState == 0
                        && !FileUtils.isExist(pluginOverview.mPluginPath)) {
                    deletePluginData(pluginId);
                }

                errorcode = checkPluginVersion(curInfo, pluginOverview);
                if (errorcode != 0) {
                    return errorcode;
                }
            } else {
                errorcode = checkPluginVersion(curInfo, null);
                if (errorcode != 0) {
                    return errorcode;
                }
            }
            if (curInfo.isThirdApkPlugin()) {// 第三方apk
                // Third-party APK plugins keep the downloaded path as it is. Only internal plugins
                // are copied into the app files directory below.
                curInfo.mPluginPath = path;

            } else {// internal plugin need check sign
                if (!mIFlyImeSignCheck.check(path)) {
                    errorcode = PluginErrorCode.ERROR_CERTIFICATE_FAIL;
                    return errorcode;
                }

                // disable cached plugin
                if (isUpdateOperation && cacheInfo != null
                        && cacheInfo.getPluginSummary() != null
                        && 2 == cacheInfo.getPluginState()) {
                    errorcode = mImePluginMgr.disable(cacheInfo);
                    if (errorcode != 0) {
                        return errorcode;
                    } else {
                        FileUtils.deleteFile(PluginUtils.getPluginPathInFiles(mContext, pluginId));
                    }
                    // ----- update UI disable state
                    PluginManager.EnableMsg msg = new PluginManager.EnableMsg();
                    msg.mId = pluginId;
                    msg.mErrorCode = errorcode;
                    notifyResult(PluginMessageType.MSG_PLUGIN_DISABLE, msg);
                }

                String destPath = PluginUtils.getPluginPathInFiles(mContext, pluginId);
                if (Logging.isDebugLogging()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("path");
                    sb.append(path);
                    sb.append(", destPath");
                    sb.append(destPath);
                    Logging.d(TAG, sb.toString());
                }

                // The copy is made with overwrite set to true. On success the downloaded file is
                // removed and the record points at the copy; on failure a partial copy at the
                // destination is deleted.
                if (!FileUtils.copyFile(path, destPath, true)) {
                    FileUtils.deleteFile(destPath);// avoid copy failure,delete target file
                    errorcode = PluginErrorCode.ERROR_COPY_FAIL;
                    return errorcode;
                } else {
                    FileUtils.deleteFile(path);
                    curInfo.mPluginPath = destPath;
                }
            }

            PluginUtils.updateResPathWhenInstalled(mContext, pluginData);
            errorcode = 0;
        }
        return errorcode;
    }

    /**
     * A missing record is reported as ERROR_NO_MEMORY_PLUGIN_DATA. Otherwise the pool, cache and
     * RunConfig entries are removed whatever the manager returns, so a failed uninstall still
     * drops the plugin from the processor.
     */
    private void processUninstall(PluginData pluginInfo, PluginManager.InstallMsg msg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "processUninstall()");
        }
        if (pluginInfo == null || pluginInfo.getPluginSummary() == null) {
            msg.mErrorCode = PluginErrorCode.ERROR_NO_MEMORY_PLUGIN_DATA;
            notifyResult(PluginMessageType.MSG_PLUGIN_UNINSTALL, msg);
            return;
        }

        int errorcode;
        if (pluginInfo.getPluginSummary().isThirdApkPlugin()) {
            errorcode = mApkPluginMgr.uninstall(pluginInfo, msg);
        } else {
            errorcode = mImePluginMgr.uninstall(pluginInfo);
            // Internal plugins also have their folder under the app files directory removed.
            FileUtils.deleteFile(PluginUtils.getFilesPluginsPath(mContext, pluginInfo.getPluginId()));
        }

        deletePluginData(pluginInfo.getPluginId());
        mAssetPluginMgr.processUninstallAssetPlugin(pluginInfo);
        if (errorcode == 0 && msg.mExtra != null) {
            DownloadExtraBundle dlExtra = msg.mExtra;
            int msgType = dlExtra.getInt("plugin_download_from_notice_msg_id", -1);
            int showType = dlExtra.getInt("plugin_download_from_notice_show_id", -1);
            // The click log is sent only after a successful uninstall whose extras carry both a
            // notice message id and a show id; either one missing leaves it at -1 and no log is
            // sent.
            if (msgType != -1 && showType != -1) {
                HashMap<String, String> map = NoticeLogUtils.getNoticeClickLog(msgType);
                if (map != null && !map.isEmpty()) {
                    LogAgent.collectOpLog(map, "oplog_settle");
                }
            }
        }
        msg.mErrorCode = errorcode;
        notifyResult(PluginMessageType.MSG_PLUGIN_UNINSTALL, msg);
    }

    private void processEnable(PluginData pluginData, PluginManager.EnableMsg msg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "processEnable()");
        }
        if (pluginData == null || pluginData.getPluginSummary() == null) {
            msg.mErrorCode = PluginErrorCode.ERROR_NO_MEMORY_PLUGIN_DATA;
            notifyResult(PluginMessageType.MSG_PLUGIN_ENABLE, msg);
            return;
        }

        if (pluginData.getPluginSummary().isThirdApkPlugin()) {// third apk enable
            mApkPluginMgr.enable(pluginData, msg);
        } else {
            boolean needEnable = true;
            // When there are no extras, needEnable stays true. When extras exist, need_auto_enable
            // defaults to false, so extras without that key turn off auto-enable.
            if (msg != null && msg.mExtra != null) {
                needEnable = msg.mExtra.getBoolean("need_auto_enable", false);
            }
            // A plugin already in state 2 is skipped. In that case, and when needEnable is false,
            // no result message is posted for an internal plugin.
            if (needEnable && 2 != pluginData.getPluginState()) {
                msg.mErrorCode = mImePluginMgr.enable(pluginData);
                notifyResult(PluginMessageType.MSG_PLUGIN_ENABLE, msg);
            }
        }
    }

    private void processDisable(PluginData pluginData, PluginManager.EnableMsg msg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "processDisable()");
        }
        if (pluginData == null || pluginData.getPluginSummary() == null) {
            msg.mErrorCode = PluginErrorCode.ERROR_NO_MEMORY_PLUGIN_DATA;
            notifyResult(PluginMessageType.MSG_PLUGIN_DISABLE, msg);
            return;
        }

        // Third-party APK plugins can't be disabled here and always get ERROR_UNKNOWN.
        if (pluginData.getPluginSummary().isThirdApkPlugin()) {// third apk not support disable
            msg.mErrorCode = PluginErrorCode.ERROR_UNKNOWN;
            notifyResult(PluginMessageType.MSG_PLUGIN_DISABLE, msg);
        } else {
            msg.mErrorCode = mImePluginMgr.disable(pluginData);
            notifyResult(PluginMessageType.MSG_PLUGIN_DISABLE, msg);
        }
    }

    /**
     * ERROR_VERSION_HIGH means the new plugin needs a newer IME. ERROR_EXIST_HIGH_VERSION means the cached plugin is newer than
     * the new one and also needs a newer IME. For example, IME 100, cached version 5 needing 120,
     * new version 4 gives ERROR_EXIST_HIGH_VERSION.
     */
    private int checkPluginVersion(PluginSummary curInfo, PluginSummary cacheInfo) {
        // For example, with IME 100: a new plugin that needs 90 passes. It also passes when the
        // cached copy needs 120 but its version 3 is lower than the new version 4, since both
        // conditions must hold for ERROR_EXIST_HIGH_VERSION.
        int versionCode = PackageUtils.getAppVersionCode(mContext.getPackageName(), mContext);
        int ret = 0;

        // current plugin need higher version of ime app
        if (curInfo.mSupportImeVersion > versionCode) {
            ret = PluginErrorCode.ERROR_VERSION_HIGH;

        } else if (cacheInfo != null // cachedInfo need higher version, and need higher version of ime app
                && cacheInfo.mSupportImeVersion > versionCode
                && cacheInfo.mPluginVersion > curInfo.mPluginVersion) {
            ret = PluginErrorCode.ERROR_EXIST_HIGH_VERSION;
        }
        return ret;
    }

    /**
     * Returns false when the plugin is not pooled or has no summary. For a third-party APK
     * downloaded from a notice, it returns true only when the install way is 1. After a successful
     * internal install the record has just been pooled with a summary, so the result is true.
     */
    private boolean isCollectPluginInstallLog(PluginData pluginData, PluginManager.InstallMsg msg) {
        boolean result = true;
        PluginData cachePluginData = getPluginData(pluginData.getPluginId());
        if (cachePluginData == null) {//plugin can't find in cache with current PluginData build by download file
            result = false;
        } else {
            PluginSummary summary = cachePluginData.getPluginSummary();
            if (summary == null) {// can't find plugin summary in cache
                result = false;
            } else if (summary.isThirdApkPlugin() && msg != null && msg.mExtra != null
                    && msg.mExtra.getBoolean("plugin_download_from_notice", false)) {
                int installWay = msg.mExtra.getInt("plugin_download_from_notice_install_way", 0);
                if (installWay != 1) {// none silent install plugin for third plugin
                    result = false;
                }
            }

        }
        return result;
    }
}
