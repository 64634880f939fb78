/*
 * Wraps a plugin manager for the host input method. Public entry points either forward straight to
 * the IPluginManager or wrap the work in small Runnable tasks, all handed to
 * AsyncExecutor.executeSerial under the "plugin" key. Initialization loads plugin records from the
 * host's plugin cache, or from the backup manager when the cache is empty. It rewrites legacy IDs
 * and types, then gives the records and the static asset configs to the manager. Init completion
 * is posted as handler message 1, and processInitFinish notifies the finish listener and queues
 * pending actions. The class also builds plugin menu items, downloads or uninstalls plugins in
 * response to background notices, and can wipe stored plugin data and files.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.backup.PluginBackupMgr;
import com.iflytek.inputmethod.plugin.cache.PluginCache;
import com.iflytek.inputmethod.plugin.data.CompatPluginData;
import com.iflytek.inputmethod.plugin.data.PluginAssetConfig;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.impl.PluginManager;
import com.iflytek.inputmethod.plugin.interfaces.IPluginInitFinish;
import com.iflytek.inputmethod.plugin.interfaces.IPluginManager;
import com.iflytek.inputmethod.plugin.interfaces.PluginInstallListener;
import com.iflytek.inputmethod.depend.plugin.interfaces.OnPluginResultListener;
import com.iflytek.inputmethod.plugin.listener.PluginInitListener;
import com.iflytek.inputmethod.plugin.parser.PluginDataParserManager;
import com.iflytek.inputmethod.service.data.interfaces.ICustomCand;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 插件管理的包装类
 */
public final class PluginWrapper implements PluginInstallListener, PluginInitListener,
        IPluginWrapper {

    private static final String TAG = "PluginWrapper";

    /**
     * Built-in asset configs shared by every instance. processInit passes this same list object to
     * the converters, so entries removed by removeAssetConfig stay removed for the rest of the
     * process.
     */
    private static List<PluginAssetConfig> assetConfigs = new ArrayList<PluginAssetConfig>();

    static {
        assetConfigs.add(new PluginAssetConfig("com.iflytek.inputmethod.handwriteeffect",
                "plugin_handwriteeffect_v2017.zip", true, 2017, null, null));
        assetConfigs.add(new PluginAssetConfig("com.iflytek.inputmethod.musickeyboard",
                "plugin_musickeyboard_v2000.zip", false, 2000, null, null));

        // A second music keyboard entry carries only a menu label and icon. removeAssetConfig
        // stops at the first ID match, so removing the music keyboard drops the zip entry above
        // and leaves this one.
        assetConfigs.add(new PluginAssetConfig("com.iflytek.inputmethod.musickeyboard",
                null, false, 0, "音乐键盘", "menu_musickeyboard.png"));
    }

    /**
     * Maps legacy plugin IDs to the package-style IDs used now. The converters use it to rename
     * records, and processInit uses it to rewrite the stored delete list.
     */
    private static Map<String, String> legacyIdMap = new HashMap<String, String>();

    static {
        legacyIdMap.put("e381d800-00cd-11e3-b778-0800200c9a66",
                "com.iflytek.inputmethod.handwriteeffect");
        legacyIdMap.put("EFACDBD6-64A1-EF28-47C1-E3AD81B71811",
                "com.iflytek.inputmethod.musickeyboard");
        legacyIdMap.put("08734f88-c932-11e4-8830-0800200c9a67",
                "com.iflytek.inputmethod.pretend");
    }

    /**
     * Package-private so the task classes can reach the manager, context and host directly.
     */
    IPluginManager pluginManager;
    Context context;
    DataProvider host;
    private MainMessageHandler handler;
    private PluginDataParserManager parserManager;
    /**
     * Filled only by convertSummaries, for two specific legacy IDs. It is created lazily, so it
     * stays null until such a record is seen.
     */
    private HashMap<String, PluginSummary> compatPlugins;
    private IPluginInitFinish initFinishListener;
    /**
     * Makes processInit run its body once. It is set only at the end of a full run, and volatile
     * so the write is visible across threads.
     */
    private volatile boolean initialized;
    /**
     * Only processBackgroundPlugin uses this. While it is null, a qualifying install notice starts
     * no download.
     */
    private AssistProcessService assistService;
    /**
     * Created on the first install call. It holds the first listener registered for each plugin
     * ID, and onPluginInstall reads it.
     */
    private Map<String, ImeInstallResultListener> installListeners;

    public PluginWrapper(Context context, DataProvider dataProvider) {
        this.context = context;
        this.host = dataProvider;
        // The parser manager is built first because both the PluginManager below and
        // getApkPluginData use it.
        parserManager = new PluginDataParserManager(context);
        // Passes this wrapper, which implements PluginInstallListener and PluginInitListener, to
        // the manager.
        pluginManager = new PluginManager(context, parserManager, this);
        handler = new MainMessageHandler(this);
    }

    @Override
    public void setAssistService(AssistProcessService service) {
        this.assistService = service;
    }

    @Override
    public void setPluginInitFinishListener(IPluginInitFinish listener) {
        // The listener is stored before the manager is asked to notify init finish, so any
        // notification that follows can already reach it.
        this.initFinishListener = listener;
        pluginManager.notifyPluginInitFinish();
    }

    @Override
    public void init() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "init");
        }
        // PluginInitTask reads the host's plugin cache when it runs and passes it to processInit.
        PluginInitTask task = new PluginInitTask(this);
        AsyncExecutor.executeSerial(task, "plugin");
    }

    @Override
    public void onClientConfigChanged() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onClientConfigChanged");
        }
        // ClientConfigTask calls refreshClientConfig. It uses the same "plugin" key as the init,
        // install, uninstall, enable and disable tasks.
        ClientConfigTask task = new ClientConfigTask(this);
        AsyncExecutor.executeSerial(task, "plugin");
    }

    @Override
    public void install(String pluginId, String url, DownloadExtraBundle extraBundle,
                        ImeInstallResultListener listener) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "install");
        }
        if (installListeners == null) {
            installListeners = new HashMap<>();
        }
        // Only the first listener for each non-empty ID is kept. A repeat install of the same ID
        // still queues a task, but its result goes to the earlier listener. An empty ID registers
        // no listener at all.
        if (!TextUtils.isEmpty(pluginId) && !installListeners.containsKey(pluginId)) {
            installListeners.put(pluginId, listener);
        }
        PluginInstallTask task = new PluginInstallTask(this, pluginId, url, extraBundle);
        AsyncExecutor.executeSerial(task, "plugin");
    }

    @Override
    public void uninstall(String pluginId, DownloadExtraBundle extraBundle) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "uninstall");
        }
        // Uninstall is queued like install, but it registers no result listener.
        AsyncExecutor.executeSerial(new DownloadRequestRunnable(this, pluginId, extraBundle),
                "plugin");
    }

    @Override
    public void enable(String pluginId) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "enable");
        }
        AsyncExecutor.executeSerial(new EnablePluginTask(this, pluginId), "plugin");
    }

    @Override
    public void disable(String pluginId) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "disable");
        }
        AsyncExecutor.executeSerial(new DisablePluginTask(this, pluginId), "plugin");
    }

    @Override
    public PluginData getPluginData(String pluginId) {
        return pluginManager.getPluginData(pluginId);
    }

    @Override
    public PluginSummary getCompatPluginData(String pluginId) {
        // Returns null before any compat record is stored, and for every ID other than the two
        // kept aside by convertSummaries.
        return compatPlugins != null ? compatPlugins.get(pluginId) : null;
    }

    @Override
    public HashMap<String, PluginData> getPluginDatas() {
        return pluginManager.getPluginDatas();
    }

    @Override
    public void deletePluginData(String pluginId) {
        pluginManager.deletePluginData(pluginId);
    }

    @Override
    public void updateNormalApkPluginData(String pluginId) {
        pluginManager.updateNormalApkPluginData(pluginId);
    }

    @Override
    public IPlugin getPlugin(String pluginId) {
        return pluginManager.getPlugin(pluginId);
    }

    @Override
    public void release() {
        if (handler != null) {
            // Message 1 is the code onInitFinish posts, so a pending init-finish message is
            // dropped before the manager is released.
            handler.removeMessages(1);
        }
        pluginManager.release();
    }

    @Override
    public PluginData getApkPluginData(String pluginId, boolean isNormalApk) {
        // Parses directly through PluginUtils with this wrapper's parser manager instead of going
        // through pluginManager.
        return PluginUtils.getApkPluginData(context, pluginId, parserManager, isNormalApk);
    }

    @Override
    public void registerPluginResultListener(OnPluginResultListener listener) {
        pluginManager.registerPluginResultListener(listener);
    }

    @Override
    public void removePluginResultListener(OnPluginResultListener listener) {
        pluginManager.removePluginResultListener(listener);
    }

    @Override
    public void registerPluginConnection(String pluginId, PluginConnection pluginConnection) {
        pluginManager.registerPluginConnection(pluginId, pluginConnection);
    }

    @Override
    public void removePluginConnection(PluginConnection pluginConnection) {
        pluginManager.removePluginConnection(pluginConnection);
    }

    @Override
    public void onInitFinish() {
        // Posts message 1 to the main handler; no finish work runs on the calling thread here.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onPluginInstall(String pluginId, String pkgName, int result) {
        // Reports only for IDs that install registered a listener for, always with 14 as the first
        // argument. The map entry stays after the report.
        if (installListeners != null && installListeners.containsKey(pluginId)) {
            installListeners.get(pluginId).onImeInstallFinish(
                    14, pluginId, pkgName, result);
        }
    }

    @Override
    public HashMap<String, MenuContentItem> getInstallPluginMenuItems() {
        // Stays null, not an empty map, when the manager has no installed plugin data.
        HashMap<String, MenuContentItem> pluginItems = null;
        HashMap<String, PluginData> installPluginDatas = pluginManager.getPluginDatas();
        if (installPluginDatas != null && !installPluginDatas.isEmpty()) {
            pluginItems = new HashMap<String, MenuContentItem>();
            for (Map.Entry<String, PluginData> entry : installPluginDatas.entrySet()) {
                PluginData pluginData = entry.getValue();
                // Records without a summary, or not flagged for menu creation, are skipped.
                if (pluginData == null || pluginData.getPluginSummary() == null
                        || !pluginData.getPluginSummary().mIsCreateInMenu) {
                    continue;
                }
                // A third-party APK plugin appears only while its package is installed normally or
                // green-installed.
                if (pluginData.getPluginSummary().isThirdApkPlugin()
                        && !PackageUtils.isPackageInstalled(context, pluginData.getPluginId())
                        && !GreenPluginUtils.isGreenInstallByPackageName(pluginData.getPluginId())) {
                    continue;
                }
                String pluginId = pluginData.getPluginId();
                if (isCustomShowPlugin(pluginId)) {
                    // 需要自定义展示的插件不添加到菜单中
                    continue;
                }
                if ("com.iflytek.inputmethod.pretend".equals(pluginId)
                        && pluginData.getPluginState() != 2) {
                    // 拟人插件安装了但是未启用则不展示
                    continue;
                }
                // Every item gets the same key code -45 and id 9999. The NotifyEvent extra carries
                // the PluginData that tells the items apart.
                MenuContentItem item = new MenuContentItem();
                item.setExtra(new NotifyEvent(NotifyType.plugin, pluginData));
                item.setKeyCode(-45);
                item.setId(9999);
                item.setTextDrawableGetter(new PluginMenuDrawableGetter(this, pluginData));
                item.setContentListener(new PluginMenuImageLoader(this, pluginData));
                // Keyed by plugin ID, so each installed plugin yields at most one item.
                pluginItems.put(pluginId, item);
            }
        }
        return pluginItems;
    }

    private boolean isCustomShowPlugin(final String pluginId) {
        // Returns false when the host or its custom-candidate source is missing.
        boolean isCustomCand = false;
        if (host != null) {
            ICustomCand customCand = host.getCustomCand();
            if (customCand != null) {
                isCustomCand = customCand.isPluginCustonShow(pluginId);
            }
        }
        return isCustomCand;
    }

    void processInit(PluginCache pluginCache) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "processInit");
        }
        // Once a run completes, later calls do nothing. initialized is set only after manager init
        // and the client config refresh, so an exception before that point leaves it false.
        if (!initialized) {
            // This is the static list itself, not a copy, so removals made during conversion alter
            // assetConfigs.
            List<PluginAssetConfig> plugAssetConfigs = assetConfigs;
            List<CompatPluginData> pluginDatas = null;
            // Cache records take priority. Backup items are read only when the cache returns null
            // or nothing.
            List<PluginSummary> summaries = pluginCache.getAllDatas();
            if (summaries != null && !summaries.isEmpty()) {
                pluginDatas = convertSummaries(summaries, new ArrayList<CompatPluginData>(),
                        plugAssetConfigs);
            } else if (summaries == null || summaries.isEmpty()) {
                // The backup manager must be init()ed before its items are read. Its items are
                // converted in place. If both sources are empty, pluginDatas stays null or empty,
                // and that is what the manager receives.
                PluginBackupMgr backupMgr = new PluginBackupMgr(context);
                backupMgr.init();
                pluginDatas = backupMgr.getAllPluginItems();
                if (pluginDatas != null && !pluginDatas.isEmpty()) {
                    pluginDatas = convertCompatData(pluginDatas, plugAssetConfigs);
                }
            }
            // Rewrites the stored delete list. Any entry containing one of the three legacy IDs is
            // replaced as a whole by that ID's new name. Other entries are kept, and all are
            // joined with commas.
            String[] deleteIds = RunConfig.getDeleteInsidePlugin();
            if (deleteIds != null && deleteIds.length > 0) {
                StringBuilder deleteBuilder = new StringBuilder();
                String id;
                String oldId;
                for (String tempId : deleteIds) {
                    // id is reset each pass, so an entry matching no legacy ID misses legacyIdMap
                    // and is appended unchanged.
                    id = "";
                    // Example: entries "abc" and "xxEFACDBD6-64A1-EF28-47C1-E3AD81B71811" become
                    // "abc,<new music keyboard ID>".
                    if (tempId.contains("e381d800-00cd-11e3-b778-0800200c9a66")) {
                        id = "e381d800-00cd-11e3-b778-0800200c9a66";
                    } else if (tempId.contains("EFACDBD6-64A1-EF28-47C1-E3AD81B71811")) {
                        id = "EFACDBD6-64A1-EF28-47C1-E3AD81B71811";
                    } else if (tempId.contains("08734f88-c932-11e4-8830-0800200c9a67")) {
                        id = "08734f88-c932-11e4-8830-0800200c9a67";
                    }
                    if (legacyIdMap.containsKey(id)) {
                        oldId = legacyIdMap.get(id);
                        deleteBuilder.append(oldId);
                    } else {
                        deleteBuilder.append(tempId);
                    }
                    deleteBuilder.append(",");
                }
                // The array is non-empty here, so at least one trailing comma exists to strip.
                RunConfig.setDeleteInsidePlugin(
                        deleteBuilder.deleteCharAt(deleteBuilder.length() - 1).toString());
            }
            // The manager receives the converted data and the asset list as trimmed by the
            // converters.
            pluginManager.init(pluginDatas, plugAssetConfigs);
            refreshClientConfig();
            initialized = true;
        }
    }

    void uninstallFromRequest(PluginDownloadInfo pluginDownloadInfo) {
        // For two built-in plugins, leftover directories are deleted before the manager uninstall.
        // These directories are located by the legacy IDs, although the request carries the new
        // IDs.
        String pluginId = pluginDownloadInfo.pluginId;
        if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", pluginId)) {
            // 音乐键盘卸载时清理其启用目录
            String musicEnableDir = PluginUtils
                    .getPluginEnableDir("EFACDBD6-64A1-EF28-47C1-E3AD81B71811");
            FileUtils.deleteFile(musicEnableDir);
        } else if (TextUtils.equals("com.iflytek.inputmethod.handwriteeffect", pluginId)) {
            // 手写特效卸载时删除其插件目录
            String handwriteEffectDir = PluginUtils
                    .getFilesPluginDir(context, "e381d800-00cd-11e3-b778-0800200c9a66");
            FileUtils.deleteFile(handwriteEffectDir);
        }
        // The request's bundle goes to the manager unchanged.
        DownloadExtraBundle extraBundle = pluginDownloadInfo.extraBundle;
        pluginManager.uninstall(pluginId, extraBundle);
    }

    /**
     * 插件相关的初始化动作执行完毕，请求host进行回调等动作
     */
    final void processInitFinish() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "processInitFinish");
        }
        if (initFinishListener != null) {
            initFinishListener.onFinish();
        }
        // Pending actions are queued only after the finish listener has been told, under the same
        // "plugin" key.
        AsyncExecutor.executeSerial(new PendingActionTask(this), "plugin");
    }

    /**
     * 将以PluginSummary为实体的数据转化以CompatPluginData为实体的数据
     *
     * @param sources       原有数据源
     * @param dest          待更新数据列表
     * @param plugAssetConf 插件资源配置列表
     * @return 更新后的数据列表
     */
    private List<CompatPluginData> convertSummaries(List<PluginSummary> sources,
                                                    List<CompatPluginData> dest,
                                                    List<PluginAssetConfig> plugAssetConf) {
        // Each summary becomes a CompatPluginData. Its type is set to 3 for ad plugins, to 1 for a
        // source type 1 record that survives the ID rules, and to 2 for everything else.
        for (PluginSummary data : sources) {
            CompatPluginData pluginData = new CompatPluginData(data);
            if (data.isThirdApkAdPlugin()) {
                // 广告插件保持广告类型
                pluginData.setPluginType(3);
            } else if (1 == data.mPluginType) {
                String pluginId = data.mPluginId;
                if (TextUtils.equals(
                        "08734f88-c932-11e4-8830-0800200c9a66", pluginId)
                        || TextUtils.equals(
                        "7409B1E8-E141-D99B-F6E9-B155506E2D20", pluginId)) {
                    // 这两个插件只记录为兼容数据，不加入列表
                    if (compatPlugins == null) {
                        compatPlugins = new HashMap<String, PluginSummary>();
                    }
                    // Stored by ID, where getCompatPluginData finds them.
                    compatPlugins.put(pluginId, data);
                    continue;
                } else if (TextUtils.equals(
                        "e0b1bba0-922f-11e4-b4a9-0800200c9a66",
                        pluginId)) {
                    // 游戏助手旧插件
                    processGameAssist();
                    continue;
                } else if (TextUtils.equals(
                        "EFACDBD6-64A1-EF28-47C1-E3AD81B71811", pluginId)
                        || TextUtils.equals(
                        "e381d800-00cd-11e3-b778-0800200c9a66", pluginId)
                        || TextUtils.equals("08734f88-c932-11e4-8830-0800200c9a67",
                        pluginId)) {
                    // 旧插件数据转为新插件数据
                    pluginData.setPluginVersion(0);
                    // Example: a record with the legacy music keyboard ID is renamed to the new ID
                    // with version 0. If that record is also disabled, the music keyboard asset
                    // entry is removed. The pretend legacy ID is renamed too, but it changes no
                    // asset config.
                    if (legacyIdMap.containsKey(pluginId)) {
                        pluginId = legacyIdMap.get(pluginId);
                        pluginData.setPluginId(pluginId);
                        // 未启用的音乐键盘移除其资源配置
                        if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", pluginId)
                                && !pluginData.isPluginEnabled()) {
                            removeAssetConfig(plugAssetConf, pluginId);
                        }
                    }
                } else if (TextUtils.equals("d10ba3a0-03e2-11e3-8ffd-0800200c9a66", pluginId)) {
                    // 视为无效插件，不添加
                    continue;
                }
                pluginData.setPluginType(1);
            } else {
                pluginData.setPluginType(2);
            }
            // Equal records, by CompatPluginData equality, are added only once.
            if (!dest.contains(pluginData)) {
                dest.add(pluginData);
            }
        }
        return dest;
    }

    /**
     * Applies the same rules in place to backup items, with three differences. The two compat IDs
     * stay in the list as they are and are not stored in compatPlugins. Game assist and invalid
     * records are removed. The music keyboard asset entry is removed whenever its legacy ID is
     * renamed, whether or not the plugin is enabled.
     */
    private List<CompatPluginData> convertCompatData(List<CompatPluginData> compatDatas,
                                                     List<PluginAssetConfig> plugAssetConf) {
        CompatPluginData pluginData;
        String pluginId;
        for (Iterator<CompatPluginData> it = compatDatas.iterator(); it.hasNext(); ) {
            pluginData = it.next();
            if (PluginSummary.isThirdApkAdPlugin(pluginData.getPluginType())) {
                pluginData.setPluginType(3);
            } else if (1 == pluginData.getPluginType()) {
                pluginId = pluginData.getPluginId();
                if (TextUtils.equals(
                        "08734f88-c932-11e4-8830-0800200c9a66",
                        pluginId)
                        || TextUtils.equals(
                        "7409B1E8-E141-D99B-F6E9-B155506E2D20", pluginId)) {
                    continue;
                } else if (TextUtils.equals(
                        "e0b1bba0-922f-11e4-b4a9-0800200c9a66",
                        pluginId)) {
                    // 游戏助手旧插件
                    processGameAssist();
                    // Removal goes through the iterator so the loop can keep walking the same
                    // list.
                    it.remove();
                    continue;
                } else if (TextUtils.equals(
                        "EFACDBD6-64A1-EF28-47C1-E3AD81B71811", pluginId)
                        || TextUtils.equals(
                        "e381d800-00cd-11e3-b778-0800200c9a66", pluginId)
                        || TextUtils.equals("08734f88-c932-11e4-8830-0800200c9a67",
                        pluginId)) {
                    // 旧插件数据转为新插件数据
                    pluginData.setPluginVersion(0);
                    if (legacyIdMap.containsKey(pluginId)) {
                        pluginId = legacyIdMap.get(pluginId);
                        pluginData.setPluginId(pluginId);
                        if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", pluginId)) {
                            removeAssetConfig(plugAssetConf, pluginId);
                        }
                    }
                } else if (TextUtils.equals("d10ba3a0-03e2-11e3-8ffd-0800200c9a66", pluginId)) {
                    // 视为无效插件，移除
                    it.remove();
                    continue;
                }
                pluginData.setPluginType(1);
            } else {
                pluginData.setPluginType(2);
            }
        }
        // Returns the same list object it was given, now modified.
        return compatDatas;
    }

    private void processGameAssist() {
        SettingMainConcrete setting = host.getSettingManager();
        // Does nothing while the host has no setting manager, leaving the processed flag unset so
        // a later conversion can try again.
        if (setting != null && !Settings.isGameAssistProcessed()) {
            // Reads files/plugin/<game assist ID>/operation.cfg as a stored object. The processed
            // flag is set after applyGameAssist, regardless of what was read.
            String gamePath = context.getFilesDir().getAbsolutePath() + File.separator
                    + "plugin" + File.separator
                    + "e0b1bba0-922f-11e4-b4a9-0800200c9a66" + File.separator;
            Object cfgObject = FileUtils.readObjectFromFile(gamePath
                    + "operation.cfg");
            applyGameAssist(cfgObject, setting);
            Settings.setGameAssistProcessed(true);
        }
    }

    private void applyGameAssist(final Object cfgObject, final SettingMainConcrete setting) {

    }

    private void removeAssetConfig(List<PluginAssetConfig> plugAssestConfigs, String pluginId) {
        // Removes only the first config whose ID matches; a null or empty list is left alone.
        if (plugAssestConfigs == null || plugAssestConfigs.isEmpty()) {
            return;
        }
        Iterator<PluginAssetConfig> iterator = plugAssestConfigs.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(pluginId, iterator.next().getPluginId())) {
                iterator.remove();
                break;
            }
        }
    }

    final void refreshClientConfig() {
    }

    final void clearAllPluginData() {
        // Both sources processInit reads from, the host cache and the backup file, are cleared
        // first.
        if (host != null && host.getPluginCache() != null) {
            host.getPluginCache().deleteAll();
        }
        PluginBackupMgr.deleteBackUpFile(context);
        String installPkgDir = PluginUtils.getPluginInstallPackageDir();
        // The install package and hide directories are deleted whole. The files plugin directory
        // and the music keyboard enable directory are cleared selectively below.
        FileUtils.deleteFile(installPkgDir);
        String hideDir = PluginUtils.getPluginHideDir();
        FileUtils.deleteFile(hideDir);
        String filesDir = PluginUtils.getFilesPluginDir(context);
        deleteFilesRecursive(filesDir);
        String musicDir = PluginUtils
                .getPluginEnableDir("EFACDBD6-64A1-EF28-47C1-E3AD81B71811"); // 音乐键盘
        cleanPluginDir(musicDir);
    }

    private void deleteFilesRecursive(String filePath) {
        // Deletes every child of filePath with three exceptions. Directories whose path contains
        // the first compat ID are kept whole. The handwrite legacy directory is recursed into
        // instead of deleted. Any file named handwrite_plugin_setting.xml survives.
        if (!TextUtils.isEmpty(filePath)) {
            File[] fileArray = new File(filePath).listFiles();
            if (fileArray != null && fileArray.length > 0) {
                String fileName;
                for (File f : fileArray) {
                    fileName = f.getAbsolutePath();
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "fileName = " + fileName + ", isFile = " + f.isFile());
                    }
                    if (f.isDirectory()) {
                        if (fileName
                                .contains("08734f88-c932-11e4-8830-0800200c9a66")) {
                            continue;
                        }
                        // Paths inside the handwrite directory also contain its ID, so every
                        // nested directory there is recursed too. Example:
                        // .../e381d800-.../a/b.png is deleted, while .../a and the settings xml
                        // remain.
                        if (fileName
                                .contains("e381d800-00cd-11e3-b778-0800200c9a66")) {
                            deleteFilesRecursive(fileName);
                            continue;
                        }
                    } else {
                        if (fileName.contains("handwrite_plugin_setting.xml")) {
                            continue;
                        }
                    }
                    FileUtils.deleteFile(fileName);
                }
            }
        }
    }

    private void cleanPluginDir(String filePath) {
        // Deletes files but keeps non-empty directories as containers. Directories whose path
        // contains res/configini, res/preview or res/sound are skipped with all their contents.
        if (!TextUtils.isEmpty(filePath)) {
            File[] fileArray = new File(filePath).listFiles();
            if (fileArray != null && fileArray.length > 0) {
                String fileName;
                for (File f : fileArray) {
                    fileName = f.getAbsolutePath();
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "fileName = " + fileName + ", isFile = "
                                + f.isFile());
                    }
                    if (f.isDirectory()) {
                        if (fileName.contains("res/configini")
                                || fileName.contains("res/preview")
                                || fileName.contains("res/sound")) {
                            continue;
                        }
                        cleanPluginDir(fileName);
                    } else {
                        FileUtils.deleteFile(fileName);
                    }
                }
            } else {
                // A directory that lists no entries is deleted itself. A missing root, where
                // listFiles gives null, also reaches this line. Example: an empty res/other is
                // removed when visited, while res/other/a.png loses a.png but res/other stays in
                // that pass.
                FileUtils.deleteFile(filePath);
            }
        }
    }

    @Override
    public void processBackgroundPlugin(NoticeItem noticeInfo) {
        // Actions 3013 and 3034 lead to an install check, 3033 to an uninstall, and any other
        // action is ignored.
        int actionId = noticeInfo.mActionId;
        String curCilentId = noticeInfo.mCilentId;
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "processBackgroundPlugin(), actionId is " + actionId);
            Logging.d(TAG, "processBackgroundPlugin(), pluginversion is "
                    + noticeInfo.mPluginVersion);
            Logging.d(TAG, "processBackgroundPlugin(), needupdpluver is " + noticeInfo.mNeedUpdPluVer);
            Logging.d(TAG, "processBackgroundPlugin(), installway is " + noticeInfo.mInstallWay);
            Logging.d(TAG, "processBackgroundPlugin(), md5 is " + noticeInfo.mMd5);
        }
        boolean needAutoEnable = false;
        switch (actionId) {
            // 3013 sets auto-enable and falls through into the 3034 branch, so both actions share
            // the same install checks.
            case 3013:
                needAutoEnable = true;
            case 3034:
                if (3013 == actionId) {
                    needAutoEnable = true;
                }
                // 检查插件自动安装是否屏蔽
                if ((BlcConfig.getConfigValue("010072") == 0)
                        && ("com.iflytek.flownotification".equals(noticeInfo.mCilentId))) {
                    // 屏蔽自动安装插件通知，直接丢弃。
                    return;
                }
                // Install way 1 needs GreenPluginUtils.hasGpAbility(false); without it the notice
                // is discarded.
                if ((noticeInfo.mInstallWay == 1)
                        && !GreenPluginUtils.hasGpAbility(false)) { // 绿色安装插件，判断是否满足
                    if (Logging.isDebugLogging()) {
                        Logging.d(
                                TAG,
                                "memory too low or android sdk too high to use GreenPlug, discard auto install msg");
                    }
                    return;
                }
                int needPluginVersion = noticeInfo.mNeedUpdPluVer;
                int noticeIssuePluginVersion = noticeInfo.mPluginVersion;
                PluginData curPlugInfo = getPluginData(curCilentId);
                // A plugin with no stored data counts as version 0.
                int nowPluginVersion = 0;
                if (curPlugInfo != null) {
                    nowPluginVersion = curPlugInfo.getPluginVersion();
                }
                // noticeIssuePluginVersion大于当前已安装的插件版本，可以安装
                // needPluginVersion为0代表不限制，needPluginVersion不为0，则必须当前版本与其一致才可以安装
                if (((needPluginVersion == 0) || (nowPluginVersion == needPluginVersion))
                        && (nowPluginVersion < noticeIssuePluginVersion)) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "isGreenInstallByPackageName return "
                                + GreenPluginUtils.isGreenInstallByPackageName(noticeInfo.mCilentId));
                        Logging.d(TAG, "isPackageInstalled return "
                                + PackageUtils.isPackageInstalled(context, noticeInfo.mCilentId));
                    }
                    // Even after the version check passes, the notice is dropped if the package is
                    // normally installed, or if it is green-installed and this notice is not a
                    // green install.
                    if (PackageUtils.isPackageInstalled(context, noticeInfo.mCilentId) // 检查是否已安装
                            || (noticeInfo.mInstallWay != 1 && GreenPluginUtils.isGreenInstallByPackageName(noticeInfo.mCilentId))) { // 检查绿色安装插件是否已安装
                        return;
                    }

                    // 满足条件，启动下载安装
                    if (assistService != null) {
                        String downUrl = noticeInfo.mDownUrl;
                        // The bundle carries the auto-enable flag and the notice's install way,
                        // version, message and show IDs, and MD5 along with the download. The
                        // backup link is set to null explicitly.
                        DownloadExtraBundle bundle = new DownloadExtraBundle();
                        bundle.putBoolean("need_auto_enable", needAutoEnable);
                        bundle.putBoolean(
                                "plugin_download_from_notice", true);
                        bundle.putInt(
                                "plugin_download_from_notice_install_way",
                                noticeInfo.mInstallWay);
                        bundle.putInt("plugin_download_from_notice_plugin_version",
                                noticeInfo.mPluginVersion);
                        bundle.putInt(
                                "plugin_download_from_notice_msg_id",
                                noticeInfo.mMsgId);
                        bundle.putInt("plugin_download_from_notice_show_id",
                                noticeInfo.mShowId);
                        bundle.putString(
                                "plugin_download_from_notice_md5",
                                noticeInfo.mMd5);
                        bundle.putString("backup_link_url", null);
                        new DownloadHelperImpl(context,
                                assistService.getDownloadHelper()).download(
                                14, null, null, downUrl,
                                DownloadUtils.getDownloadPath(), bundle,
                                262190);
                    }
                }
                break;
            case 3033:
                // The uninstall bundle is marked as coming from a notice and carries only the
                // message and show IDs.
                DownloadExtraBundle uninBundle = new DownloadExtraBundle();
                uninBundle.putBoolean("plugin_download_from_notice", true);
                uninBundle.putInt(
                        "plugin_download_from_notice_msg_id",
                        noticeInfo.mMsgId);
                uninBundle.putInt(
                        "plugin_download_from_notice_show_id",
                        noticeInfo.mShowId);
                int needUninPluginVersion = noticeInfo.mPluginVersion;
                PluginData unisntallPlugin = getPluginData(curCilentId);
                if (unisntallPlugin != null) {
                    // A positive version removes the plugin only when exactly that version is
                    // installed. Zero or a negative value removes whatever version is installed. A
                    // plugin with no data is left alone.
                    if (needUninPluginVersion > 0) {
                        if (unisntallPlugin.getPluginVersion() == needUninPluginVersion) {
                            // Goes through uninstall, which queues a DownloadRequestRunnable
                            // rather than removing the plugin inside this call.
                            uninstall(curCilentId, uninBundle);
                        }
                    } else {
                        uninstall(curCilentId, uninBundle);
                    }
                }
                break;
        }

    }

}
