/*
 * Schedules background work for an input method's assist process and reacts to server results.
 * Each input start can trigger timed account backups, and each input finish can trigger
 * version-update checks. Server results arrive through the two onResult overloads and the
 * AssistCallback getters, and are routed by request type or command string. Handlers compare
 * server timestamps or versions with values saved in RunConfig. When the server copy is newer they
 * start a download through a DownloadHelper, post download statistics or add a notice through the
 * NoticeManager. Shared state includes the lazily registered operation manager, two per-method
 * maps that pace uploads, the download helper with its status callback, and failure counters that
 * allow one retry. destroy unregisters this object and releases the helper.
 */
package app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.HotWordInfo;
import com.iflytek.inputmethod.blc.entity.NetPluginRes;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.entity.NetworkSubscribedResourceItem;
import com.iflytek.inputmethod.blc.entity.RnnEngineInfo;
import com.iflytek.inputmethod.blc.entity.ThesaurusPkgInfo;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.impl.BlcResultHelper;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.interfaces.AssistCallback;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.OnPbResultListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.dict.nano.ThesaurusPkgProtos;
import com.iflytek.inputmethod.blc.pb.hci.nano.HciProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;
import com.iflytek.inputmethod.blc.pb.nano.SubscribedThemeUpdateProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.blc.utils.RequestTimeUtils;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IOperationManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.main.services.IRemoteAccountService;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.AccountUtils;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.inputmethod.service.data.interfaces.IEmoticon;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.libpermission.PermissionGuide;
import com.iflytek.libversionupdate.SauVersionUpdateListener;
import com.iflytek.libversionupdate.VersionUpdate;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives three kinds of callbacks: BasicInfo results (onResult with a BasicInfo), protobuf
 * results (onResult with an Object payload), and the timestamp and theme-id getters that supply
 * stored state to requests. Instances keep mutable timing and download state, so one instance
 * should serve one assist process for its lifetime.
 */
public class DownloadUnused implements AssistCallback, BlcOperationResultListener, OnPbResultListener {
    /**
     * Game-list downloads are retried while the failure count stays at or below this value. A
     * failure that pushes the count above it resets the count to ALERT_MAX_FAIL_COUNT instead of
     * retrying.
     */
    private static final int ALERT_DOWNLOAD_GAME_FAIL_COUNT = 1;
    /**
     * Same limit as ALERT_DOWNLOAD_GAME_FAIL_COUNT, applied to hot-word dictionary downloads in
     * onDownloadError.
     */
    private static final int ALERT_DOWNLOAD_HOTWORD_FAIL_COUNT = 1;
    /**
     * Value a failure counter is reset to once it passes its limit, so the next failure starts a
     * new retry cycle.
     */
    private static final int ALERT_MAX_FAIL_COUNT = 0;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. checkOnlineEmoticon skips its request when the last
     * check is younger than this.
     */
    private static final long ALERT_ONE_DAY = 86400000;
    /**
     * markBackupDone writes this back as the auto-backup interval after every confirmed backup.
     * checkAndRunUpload then uses it for every backup kind except settings.
     */
    private static final int DEFAULT_BACKUP_INTERVAL = 7;
    /**
     * The statistics gids are kept as strings and turned into ints with Integer.valueOf before
     * postStatistics sends them as the gid query value.
     */
    private static final String DOWNLOAD_CANDIDATEADWORD_STATISTICS_GID = "38";
    private static final String DOWNLOAD_ONLINEEMOTICON_STATISTICS_GID = "32";
    private static final String DOWNLOAD_ONLINEFASTREPLY_STATISTICS_GID = "33";
    private static final String DOWNLOAD_ONLINEGAME_STATISTICS_GID = "34";
    private static final String DOWNLOAD_STATISTICS_GID = "4";
    /**
     * Download error code that onDownloadError treats as a failed download. Other error codes are
     * ignored there.
     */
    private static final int EVENT_DOWNLOAD_ERROR = 1;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms. Both the backup check and the update check run their body at
     * most once per this period.
     */
    private static final int MONITOR_CHECK_INTERVAL = 1800000;
    /**
     * Log tag used for most debug output in this class.
     */
    private static final String MONITOR_TAG = "BlcAlertHandler";
    AssistProcessService assistService;
    SmartDecode smartDecode;
    private ISearchSugManager searchSugManager;
    private SauUpdateChecker sauUpdateChecker;
    private SettingMainConcrete keyboardController;
    Context context;
    /**
     * False until handleFlowPluginConfig runs for the first time. That first run always notifies
     * the plugin wrapper, whatever the config value.
     */
    private boolean flowPluginConfigInited;
    /**
     * Last value of config "010072" that the plugin wrapper was notified about. Later runs compare
     * against it to notice changes.
     */
    private int flowPluginConfig;
    private IOperationManager operationManager;
    private VersionUpdate versionUpdate;
    DataProvider dataProvider;
    /**
     * Shared helper for hot-word and retry downloads, created lazily once assistService offers a
     * download helper. Several other handlers build a short-lived DownloadHelperImpl instead of
     * using this one.
     */
    private DownloadHelper downloadHelper;
    /**
     * A single status callback shared by every download type this class binds. The
     * candidate-ad-word and fast-reply handlers store their resId and version on it, so it carries
     * the values of the most recent such download.
     */
    private DownloadStatusCallback downloadStatusCallback;
    /**
     * Counts consecutive hot-word download errors for the one-retry rule in onDownloadError.
     */
    private int hotwordFailCount;
    private int gameListFailCount;
    private IRemoteAccountService remoteAccountService;
    private ThesaurusPkgHandler thesaurusPkgHandler;
    private ClassDictUpdateHandler classDictHandler;
    /**
     * Starts at 0, so the first checkBackgroundUpdate call always passes the 30-minute throttle.
     */
    private long lastUpdateCheckTime;
    /**
     * Starts at 0, so the first checkHotwordUpdate call always runs the backup checks.
     */
    private long lastBackupCheckTime;
    /**
     * The three request listeners are created once per instance and reused for every request of
     * their kind: settings upload, auto backup upload and resource-file request.
     */
    private RequestListener<BasicInfo> basicInfoListener = new BasicInfoListener2(this);
    private RequestListener<BasicInfo> autoBackupListener = new AutoBackupRequestListener(this);
    private RequestListener<GetResFileProtos.ResFileResponse> resFileListener = new ResFileRequestListener(this);
    private AppConfig appConfig;
    /**
     * Randomized upload interval per upload method name, kept between calls so one method keeps
     * the same target until it uploads or the value is judged inappropriate.
     */
    private HashMap<String, Long> intervalMap;
    /**
     * Per upload method name, the time before which no upload may start. It is set when an upload
     * lands in a rush period and cleared when the upload finally runs.
     */
    private HashMap<String, Long> nextAllowedTimeMap;

    OnExpPictureOperationListener expPictureListener;

    /**
     * Reads the setting manager from dataProvider and wraps the assist service's AIDL app config.
     * It fetches the remote account service synchronously from the bundle context. When that
     * service is null, backups either upload files directly or are skipped, depending on the kind.
     * versionUpdate is created here, so setDisplayCallback and shouldShowUpdateDialog may be
     * called right after construction.
     */
    public DownloadUnused(final BundleContext bundleContext, Context context, AssistProcessService assistService,
            DataProvider dataProvider) {
        this.context = context;
        this.assistService = assistService;
        this.dataProvider = dataProvider;
        this.keyboardController = dataProvider.getSettingManager();
        intervalMap = new HashMap<String, Long>();
        nextAllowedTimeMap = new HashMap<String, Long>();
        appConfig = new AppConfig(context, assistService.getAppConfig());
        remoteAccountService = (IRemoteAccountService) bundleContext.getServiceSync(IRemoteAccountService.class
                .getName());
        ensureVersionUpdate();
        sauUpdateChecker = new SauUpdateChecker(context);
    }

    /**
     * A class-dict handler that already exists gets the new decoder. One created later receives
     * the current value in handleClassDict. The thesaurus handler only gets the decoder passed
     * when init first creates it, so this should be called before init.
     */
    public void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
        if(classDictHandler != null) {
            classDictHandler.setSmartDecode(this.smartDecode);
        }
    }

    /**
     * Creates the VersionUpdate once and keeps it for the instance's life. Later calls are no-ops.
     */
    private void ensureVersionUpdate() {
        if (versionUpdate == null) {
            versionUpdate = VersionUpdate.create(context, assistService, 4, true);
        }
    }
    
    /**
     * Only the VersionUpdate receives the new service. The assistService field keeps the value
     * given to the constructor.
     */
    public void setAssistService(AssistProcessService assistService) {
        ensureVersionUpdate();
        versionUpdate.setAssistService(assistService);
    }

    /**
     * Creates the handler on the first call and calls start on every call, including repeated
     * ones.
     */
    private void createThesaurusPkgHandler() {
        if (thesaurusPkgHandler == null) {
            thesaurusPkgHandler = new ThesaurusPkgHandler(context, smartDecode, assistService);
        }
        thesaurusPkgHandler.start();
    }

    /**
     * Treats a missing map entry as 0. For the rush deadline, this means a method with no stored
     * deadline is always allowed.
     */
    private static long toLong(Long l) {
        return (l == null) ? 0 : l.longValue();
    }

    public void setDisplayCallback(IImeShow callback) {
        versionUpdate.setDisplayCallback(callback);
    }

    /**
     * Each input start runs the throttled auto-backup check. The returned value is always true.
     */
    public boolean onStartInput(EditorInfo attribute) {
        checkHotwordUpdate();
        return true;
    }

    /**
     * Each input finish runs the throttled update check. The returned value is always true.
     */
    public boolean onFinishInput(EditorInfo attribute) {
        checkBackgroundUpdate();
        return true;
    }

    /**
     * Whether a speech ad is loaded and may keep the window up; no ad source is wired here.
     */
    public boolean isReady() {
        return false;
    }

    /**
     * Short-circuits, so versionUpdate is only asked to decide when a setting manager exists and
     * its new-version-check value is positive. checkShowUpdateDialog is called with false.
     */
    public boolean shouldShowUpdateDialog() {
        return keyboardController != null && keyboardController.getNewVersionCheck() > 0
                && versionUpdate.checkShowUpdateDialog(false);
    }

    /**
     * Runs the checker's own version check. The listener argument is not passed on.
     */
    public void checkSauUpdate(SauVersionUpdateListener listener) {
        this.sauUpdateChecker.checkVersionUpdate();
    }

    /**
     * Undoes what ensureOperationManager registered and destroys the VersionUpdate. The download
     * helper is released only when both the helper and the callback exist, and both are nulled. A
     * later hot-word download therefore builds a fresh helper, while any short-lived helpers made
     * elsewhere are not tracked here.
     */
    public void destroy() {
        if (operationManager != null) {
            operationManager.unregisterOperationResultListener(this);
            operationManager.setBlcResultListener(null);
            operationManager.setPbResultListener(null);
        }
        if (versionUpdate != null) {
            versionUpdate.destory();
        }
        if (downloadHelper != null && downloadStatusCallback != null) {
            downloadHelper.unBindObserver(downloadStatusCallback);
            downloadHelper.destory();
            downloadStatusCallback = null;
            downloadHelper = null;
        }
    }
    
    /**
     * Does nothing unless background BLC is enabled. The SAU check then runs on every input
     * finish. The VersionUpdate check runs at most once every 30 minutes, and only when config
     * "010237" is not 1.
     */
    private void checkBackgroundUpdate() {
        if (AssistSettings.isBlcBackground()) {
            // The silent flag is read before the throttle test, so a config change takes effect on
            // the next check that passes the throttle.
            boolean isSilent = (BlcConfig.getConfigValue("010237") == 1);
            checkSauUpdate(new SauUpdateListener(this));
            // set update check start time every 30 minutes
            long now = System.currentTimeMillis();
            // Example: a last check at t = 0 and now = 1,200,000 ms gives 20 minutes, which is
            // less than 1,800,000, so the check is skipped. At now = 1,800,000 the check runs and
            // becomes the new reference.
            if (now - lastUpdateCheckTime >= MONITOR_CHECK_INTERVAL) {
                lastUpdateCheckTime = now;
                ensureOperationManager();
                if (!isSilent) {
                    versionUpdate.checkUpdate();
                }
            }
        }
    }
    
    /**
     * Despite its name, this runs the auto-backup schedule, and only with background BLC enabled
     * and at most once every 30 minutes. Each backup kind is gated by isAutoBackupEnabled with its
     * type code and config key. It is then paced by checkAndRunUpload with the last upload time
     * stored for that type. Settings use a fixed interval of 1, and every other kind uses the
     * shared auto-backup interval.
     */
    private void checkHotwordUpdate() {
        if (AssistSettings.isBlcBackground()) {
            // 检查自动备份
            long now = System.currentTimeMillis();
            if (now - lastBackupCheckTime >= MONITOR_CHECK_INTERVAL) {
                lastBackupCheckTime = now;
                // Makes sure this object is registered as the result listener before any upload
                // can start, so the backup results reach onResult.
                ensureOperationManager();
                // 设置备份
                if (isAutoBackupEnabled(3, "010022")) {
                    checkAndRunUpload("uploadSettings", now,
                            RunConfig.getLastBackupInterfaceTime(3), 1);
                }
                if (isAutoBackupEnabled(2, "010021")) {
                    checkAndRunUpload("uploadnetclassdict", now,
                            RunConfig.getLastBackupInterfaceTime(2),
                            RunConfig.getAutoBackupClassDictInterval());
                }
                if (isAutoBackupEnabled(11, "010047")) {
                    checkAndRunUpload("uploadUserPhrase", now,
                            RunConfig.getLastBackupInterfaceTime(11),
                            RunConfig.getAutoBackupClassDictInterval());
                }
                if (isAutoBackupEnabled(8, "010048")) {
                    checkAndRunUpload("uploadEmoticon", now,
                            RunConfig.getLastBackupInterfaceTime(8),
                            RunConfig.getAutoBackupClassDictInterval());
                }
                if (isAutoBackupEnabled(9, "010051")) {
                    checkAndRunUpload("uploadDouTu", now,
                            RunConfig.getLastBackupInterfaceTime(9),
                            RunConfig.getAutoBackupClassDictInterval());
                }
                if (isAutoBackupEnabled(10, "010050")) {
                    checkAndRunUpload("uploadExpressionPackage", now,
                            RunConfig.getLastBackupInterfaceTime(10),
                            RunConfig.getAutoBackupClassDictInterval());
                }
                if (isAutoBackupEnabled(4, "010082")) {
                    checkAndRunUpload("uploadCustomPhrase", now,
                            RunConfig.getLastBackupInterfaceTime(4),
                            RunConfig.getAutoBackupClassDictInterval());
                }
            }
        }
    }

    /**
     * Returns true only when it actually starts the upload. Checks, in order: a positive interval;
     * no pending rush deadline; a randomized interval, reused from intervalMap or regenerated from
     * interval and lastUpload; enough time since lastUpload; and finally
     * RequestTimeUtils.isRushTime. Example: the stored interval is 600,000 and the last upload was
     * 400,000 ms ago, so it returns false and keeps the same interval for the next call.
     */
    private boolean checkAndRunUpload(String method, long now, long lastUpload, int interval) {
        // A zero or negative interval means this kind is never uploaded on a schedule, and no map
        // entries are created for it.
        if (interval <= 0) {
            // 不需要上传
            return false;
        }
        // 是否处于防理想时段
        Long rusTime = nextAllowedTimeMap.get(method);
        // While a deadline stored by an earlier rush-time hit is still in the future, every call
        // returns false without touching the interval.
        if (now < toLong(rusTime)) {
            return false;
        }
        // 是否超过了检查间隔
        Long nextInterval = intervalMap.get(method);
        // The interval is regenerated when none is stored, when the stored one is not positive, or
        // when RequestTimeUtils no longer accepts it for the current configured interval, for
        // example after the configured interval changed.
        if (nextInterval == null || nextInterval <= 0 || !RequestTimeUtils.isAppropriateInterval(interval, nextInterval)) {
            nextInterval = RequestTimeUtils.generateRandomInterval(interval, lastUpload);
            intervalMap.put(method, nextInterval);
        }
        // Compares elapsed time since the last recorded upload with the randomized interval, not
        // with the configured one.
        if (now - lastUpload < nextInterval) {
            return false;
        }
        // 是否处于防理想时段
        long rushTime = RequestTimeUtils.isRushTime(now);
        if (rushTime < 0) {
            runUploadTask(method);
            return true;
        } else {
            nextAllowedTimeMap.put(method, rushTime);
        }
        return false;
    }

    /**
     * Both map entries are removed before dispatching, so the next schedule for this method gets a
     * fresh random interval and no stale deadline. Dispatch goes by the exact method name strings
     * used in checkHotwordUpdate. Unknown names do nothing beyond clearing the maps.
     */
    private void runUploadTask(String method) {
        nextAllowedTimeMap.remove(method);
        intervalMap.remove(method);
        if ("uploadnetclassdict".equals(method)) {
            backupUserDict();
        } else if ("uploadSettings".equals(method)) {
            backupSettings();
        } else if ("uploadUserPhrase".equals(method)) {
            // User phrases, emoticons and emoji pictures are fetched through listener objects
            // built with this instance. Each is skipped quietly when dataProvider or the data
            // source is null.
            if (dataProvider != null) {
                IUserPhrase userPhrase = dataProvider.getUserPhrase();
                if (userPhrase != null) {
                    userPhrase.get(new UserGroupFinishListener(this));
                }
            }
        } else if ("uploadEmoticon".equals(method)) {
            if (dataProvider != null) {
                IEmoticon emoticon = dataProvider.getEmoticon();
                if (emoticon != null) {
                    emoticon.getEmoticonDatas(new ResultListFinishListener(this), false);
                }
            }
        } else if ("uploadExpressionPackage".equals(method)) {
            backupType(10, "010050");
        } else if ("uploadDouTu".equals(method)) {
            if (dataProvider != null) {
                IEmoji emoji = dataProvider.getEmoji();
                if (emoji != null) {
                    // The picture listener is created once and reused, but it is registered with
                    // the emoji source on every run of this upload.
                    if (expPictureListener == null) {
                        expPictureListener = new ExpPictureListener(this);
                    }
                    emoji.registerPictureListener(expPictureListener);
                }
            }
        } else if ("uploadCustomPhrase".equals(method)) {
            backupType(4, "010082");
        }
    }

    /**
     * Refetches the operation manager when there is none or it is no longer alive, then registers
     * this object for all three result channels. The assist callback and the AIDL app config are
     * refreshed even if the fetch returns null, and the next call tries again.
     */
    private void ensureOperationManager() {
        if (operationManager == null || !operationManager.isAlive()) {
            operationManager = assistService.getOperationManager();
            if (null != operationManager) {
                operationManager.registerOperationResultListener(this);
                operationManager.setBlcResultListener(this);
                operationManager.setPbResultListener(this);
            }
            assistService.setAssistCallBack(this);
            appConfig.setAppconfigAidl(assistService.getAppConfig());
        }
    }

    /**
     * Forwards a permission result to PermissionGuide. The HCI path calls it with request id 0 and
     * provider 0.
     */
    private void handlePermissionUpdate(int requestId, BasicInfo data, long providerId, int cmdId) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "updatePermission");
        }
        PermissionGuide.getInstance(context).handlePermissionApps(requestId, data, providerId, cmdId);
    }

    /**
     * Runs only when type 2 backup is enabled, the network is Wi-Fi, and the decoder is absent or
     * reports at least one user word. With the remote account service, the backup is delegated and
     * no time is recorded here. Without it, the user dictionary and the user association file are
     * uploaded in one request.
     */
    private void backupUserDict() {
        if (isAutoBackupEnabled(2, "010021") &&
                (smartDecode == null || smartDecode.getUserWordCount() > 0)
                && NetworkUtils.isWifiNetworkType(context)) {
            if (remoteAccountService != null) {
                remoteAccountService.doBackup(new int[] { 2 });
                if (Logging.isDebugLogging()) {
                    Logging.d(MONITOR_TAG, "backup user dict: ");
                }
            } else {
                ensureOperationManager();
                List<UploadFileDataInfo> files = new ArrayList<UploadFileDataInfo>();
                files.add(new UploadFileDataInfo(9, 2,
                        ResourceFile.getUserDictFullName(context), smartDecode != null ? smartDecode.getUserWordCount() : 0));
                files.add(new UploadFileDataInfo(59, 5,
                        ResourceFile.getUserAssociateFullName(context), 0));
                uploadFileList(files, AssistSettings.getString("setting_user_account"),
                        RunConfig.getUserPassword());
                // Records the backup time right after queuing the request, before any server
                // answer, so the next schedule counts from this moment.
                RunConfig.setLastBackupInterfaceTime(2, System.currentTimeMillis());
            }
        }
    }

    /**
     * Used for kinds that only have a remote-account path. When the remote account service is
     * null, nothing is backed up.
     */
    void backupType(int type, String configType) {
        if (isAutoBackupEnabled(type, configType)
                && NetworkUtils.isWifiNetworkType(context)) {
            if (remoteAccountService != null) {
                remoteAccountService.doBackup(new int[] { type });
                if (Logging.isDebugLogging()) {
                    Logging.d(MONITOR_TAG, "backup type: " + type);
                }
            }
        }
    }

    /**
     * Backs up settings only when the settings file exists, a settings-change time has been
     * recorded, and the last local backup is older than that change. Example: a change time of
     * 5,000 with a last backup at 3,000 backs up; a last backup at 6,000 skips.
     */
    private void backupSettings() {
        if (isAutoBackupEnabled(3, "010022")
                && NetworkUtils.isWifiNetworkType(context)) {
            File user_settings = ResourceFile.getUserSettingsFile(context);
            if (user_settings != null && user_settings.exists()
                    && RunConfig.getSettingsUpdateTime() != 0
                    && RunConfig.getLastBackupLocalTime(3) < RunConfig
                            .getSettingsUpdateTime()) {
                if (remoteAccountService != null) {
                    remoteAccountService.doBackup(new int[] { 3 });
                    if (Logging.isDebugLogging()) {
                        Logging.d(MONITOR_TAG, "backup setting");
                    }
                } else {
                    ensureOperationManager();
                    // The fallback path records the current app version code as the settings' last
                    // version before uploading the file.
                    Settings.setLastVersion(PackageUtils.getAppVersionCode(
                            context.getPackageName(), context));
                    uploadFileRequest(user_settings.getAbsolutePath());
                    // The local backup time is written as soon as the request is queued, which
                    // stops repeat uploads until settings change again.
                    RunConfig.setLastBackupLocalTime(3, System.currentTimeMillis());
                }
            }
        }
    }
    
    /**
     * Returns the RequestManager id of the queued upload, or 0 when no user id is known and
     * nothing is sent. The result goes to basicInfoListener.
     */
    private long uploadFileRequest(String fileName) {
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getUserId())) {
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("type", 3);
            body.put("username", appConfig.getUserName());
            // Upload mode, compression and count fields are added only when the "upuserdata"
            // interface with operation 28 uses the new OSSP type.
            if (InterfaceNumber.isNewOsspType("upuserdata", 28)) {
                body.put("upmode", 0);
                body.put("compress", 1);
                body.put("count", 0);
            }

            List<UploadFileDataInfo> files = new ArrayList<UploadFileDataInfo>(1);
            files.add(new UploadFileDataInfo(28, 0, fileName, 0));
            
            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(basicInfoListener).url(BlcUtils.getUrl(28))
                    .oldApi(true).operionType(28)
                    .cmd("upuserdata")
                    .uploadFiles(files).body(body).method(NetRequest.RequestType.POST);
            
            return RequestManager.addRequest(builder.build());
        }
        
        return 0;
    }

    /**
     * Acts only when what is 0 and the result reports success. Command 87 is a permission update,
     * and the other listed command ids confirm a backup for a matching type. Example: a successful
     * result with cmdId 77 records the backup time for type 11 and resets the shared interval.
     */
    @Override
    public void onResult(int what, BasicInfo data, long providerId, int cmdId) {
        if (Logging.isDebugLogging()) {
            Logging.i(MONITOR_TAG,
                    "onResult(" + what + ", " + data + ", " + providerId + ", " + cmdId + ")");
        }
        if (0 == what && data != null && data.mSuccessful) {
            switch (cmdId) {
                case 87:
                    handlePermissionUpdate(what, data, providerId, cmdId);
                    break;
                case 77:
                    markBackupDone(11);
                    break;
                case 72:
                    markBackupDone(8);
                    break;
                case 83:
                    markBackupDone(10);
                    break;
                case 81:
                    markBackupDone(9);
                    break;
                case 96:
                    markBackupDone(4);
                default:
                    break;
            }
        }
    }
    
    /**
     * Flattens every category's plugin items into one NetPluginRes, counting them into mTotal.
     * Example: categories holding 3 items and none give mTotal 3. isEnd is true only when the
     * server sends 1.
     */
    private void handlePbPluginData(
            PluginProtos.PluginResponse response) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePbPluginData()");
        }
        if (response != null) {
            NetPluginRes res = new NetPluginRes();
            res.mDesc = response.base.desc;
            res.mIsEnd = (response.isEnd == 1);
            int total = 0;
            if (response.cat != null && response.cat.length > 0) {
                for (PluginProtos.PluginCategory cat : response.cat) {
                    if (cat.res != null && cat.res.length > 0) {
                        for (PluginProtos.PluginResItem item : cat.res) {
                            res.addPluginInfo(new NetPluginSummary(item));
                            total++;
                        }
                    }
                }
            }
            res.mTotal = total;
            handlePluginData(res);
        }
    }

    /**
     * Looks for at least one installed plugin whose local version is lower than the server
     * version, and stops at the first one. Entries that are null, have no id, or are not installed
     * locally are skipped. When found, it adds a single PLUGIN_UPDATE notice, whatever the number
     * of outdated plugins.
     */
    private void handlePluginData(NetPluginRes res) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePluginData()");
        }
        List<NetPluginSummary> infoList = res.mPluginInfos;
        if (infoList != null && !infoList.isEmpty()) {
            boolean needUpdate = false;
            for (NetPluginSummary info : infoList) {
                if (info == null) {
                    continue;
                }
                String pluginId = info.mPluginId;
                if (TextUtils.isEmpty(pluginId)) {
                    continue;
                }
                IPluginWrapper wrapper = dataProvider.getPluginWrapper();
                if (wrapper == null) {
                    continue;
                }
                PluginData pluginData = wrapper.getPluginData(pluginId);
                if (pluginData != null && pluginData.getPluginVersion() < info.mPluginVersion) {
                    needUpdate = true;
                    break;
                }
            }
            if (needUpdate) {
                NoticeItem item = new NoticeItem();
                item.mPrompt = context.getString(StringRes3.setting_plugin_new);
                item.mKeyCode = -42;
                item.mType = NoticeData.NoticeType.PLUGIN_UPDATE;
                item.mShowId = 2004;
                NoticeManager manager = assistService.getNoticeManager();
                if (manager != null) {
                    manager.addNoticeData(item);
                }
            }
        }
    }

    /**
     * Parses the response type as an int. A non-numeric type throws, and the catch drops the whole
     * response. The first item in the first category that has items is sent to the handler for a
     * known type, and the method then returns, so at most one item is acted on per response. For
     * types not listed in the switch, all items are visited and nothing happens.
     */
    private void handleResFile(GetResFileProtos.ResFileResponse response) {
        try {
            int type = Integer.valueOf(response.type);
            if (Logging.isDebugLogging()) {
                Logging.d(MONITOR_TAG, "NET_TEST: handleResFile type: " + type);
            }
            
            List<GetResFileProtos.ResCategory> cats = null;
            if(response.cat != null && response.cat.length > 0) {
                cats = new ArrayList<GetResFileProtos.ResCategory>();
                for (GetResFileProtos.ResCategory cat : response.cat) {
                    cats.add(cat);
                }
            }
            
            // Both lengths are the same here, since cats is either null or a full copy of
            // response.cat. The loop therefore visits every category.
            int catlen = Math.min((response.cat == null ? 0 : response.cat.length),
                    (cats == null ? 0 : cats.size()));
            for (int i = 0; i < catlen; i++) {
                GetResFileProtos.ResCategory cat = cats.get(i);
                List<GetResFileProtos.ResItem> res = null;
                if(cat.res != null && cat.res.length > 0) {
                    res = new ArrayList<GetResFileProtos.ResItem>();
                    for (GetResFileProtos.ResItem r : cat.res) {
                        res.add(r);
                    }
                }
                
                int resLen = Math.min((cat.res == null ? 0 : cat.res.length),
                        (res == null ? 0 : res.size()));
                
                for (int j = 0; j < resLen; j++) {
                    GetResFileProtos.ResItem item = res.get(j);
                    switch (type) {
                        case 4:
                            handleHotwordInfo(item, response.statUrl);
                            return;
                        case 13:
                            handlePbAitalkRes(item);
                            return;
                        case 31:
                            handleRnnEngine(item, response.statUrl);
                            return;
                        case 38:
                            handleCandidateAdWord(item, response.statUrl);
                            return;
                        case 33:
                            handleOnlineFastReply(item, response.statUrl);
                            return;
                        case 35:
                            handleAiEngine(item, response.statUrl);
                            return;
                        case 32:
                            handleOnlineEmoticon(item, response.statUrl);
                            return;
                        case 34:
                            handleOnlineGame(item, response.statUrl);
                            return;
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Downloads a candidate ad-word package when the server offers a new one. Items without URL,
     * time or res id are dropped. The stored "resId,version" pair, saved only when a download
     * finishes, skips a package already fetched. The upTime timestamp then guards against starting
     * the same offer twice.
     */
    private void handleCandidateAdWord(GetResFileProtos.ResItem item, String statUrl) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePbCanditateAdWord");
        }
        try {
            if(item != null) {
                String url = item.linkUrl;
                String time = item.upTime;
                String resId = item.resId;
                String version = item.version;
                
                if (Logging.isDebugLogging()) {
                    Logging.e("CustomPhraseImpl", " url = " + url + " time = " + time + " resId = " + resId + " version = " + version);
                }

                if(TextUtils.isEmpty(url) || TextUtils.isEmpty(time) || TextUtils.isEmpty(resId)) {
                    return;
                }
                
                // 判断当前最新资源包是否下载过
                String lastCandidateAdWordResId = RunConfig.getLastCandidateAdWordResIdAndVersion();
                if (Logging.isDebugLogging()) {
                    Logging.e("CustomPhraseImpl", "lastCandidateAdWordResIdAndVersion = " + lastCandidateAdWordResId);
                }
                // Example: stored "12,3" with an offered resId 12 and version 3 or lower stops
                // here, while version 4 goes on. A version that is not a number throws, and the
                // catch skips the rest, including the last-check time.
                if (!TextUtils.isEmpty(lastCandidateAdWordResId)) {
                    String[] mString = StringUtils.splitString(lastCandidateAdWordResId, ",");
                    if (mString.length == 2) {
                        String lastId = mString[0];
                        String lastVersion = mString[1];
                        if (!TextUtils.isEmpty(lastId) && !TextUtils.isEmpty(lastVersion)) {
                            if (lastId.equals(resId)
                                    && (Long.valueOf(lastVersion) >= (Long.valueOf(version)))) {
                                return ;
                            }
                        }
                    }
                }
                
                if (Logging.isDebugLogging()) {
                    Logging.i("CustomPhraseImpl", "BlcAlertHandler#handlePbCanditateAdWord, GetResFile backupLink = " + item.backupLinkUrl);
                }
                if (Logging.isDebugLogging()) {
                    Logging.d("CustomPhraseImpl", "handlePbCanditateAdWord url: " + url + " time: " + time);
                }
                // The new timestamp is stored before the download starts, so an offer with the
                // same upTime is not started again even if this download fails.
                if (!time.equals(RunConfig.getCandidateAdWordTimeStamp())) {
                    RunConfig.setCandidateAdWordTimeStamp(item.upTime);
                    
                    DownloadHelper dh = null;
                    if (assistService != null) {
                        dh = new DownloadHelperImpl(context, assistService.getDownloadHelper());
                    }
                    if(downloadStatusCallback == null) {
                        downloadStatusCallback = new DownloadStatusCallback(this);
                    }
                    // The pair is kept on the shared callback so that onCandidateAdWordDownloaded
                    // can store it once the type 42 download finishes.
                    downloadStatusCallback.setResIdAndVersion(resId + "," + version);
                    if(dh != null) {
                        dh.bindObserver(42, downloadStatusCallback);
                        // Downloads into a "cphrase" folder under the app's files directory, not
                        // into the common download path.
                        dh.download(42, context.getString(StringRes3.app_name), null,
                                url, FilePathUtils.getFilesDir(context) + File.separator + "cphrase" +File.separator, 
                                262158, item.backupLinkUrl);
                        if (Logging.isDebugLogging()) {
                            Logging.e("CustomPhraseImpl", " 资源包开始下载 ");
                        }
                    }
                    postStatistics(statUrl, Integer.valueOf(DOWNLOAD_CANDIDATEADWORD_STATISTICS_GID), resId);
                }
            }
            // Reached when the item is null or the download step completed without an exception.
            // The early returns above skip it.
            RunConfig.setLastCheckCandidateAdWordTime(System.currentTimeMillis());
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as handleCandidateAdWord but for fast-reply packages: the same empty-field and
     * "resId,version" checks, then a type 36 download into the common download path. Here the pair
     * is saved by onOnlineFastReplyStatus only when the package is installed.
     */
    private void handleOnlineFastReply(GetResFileProtos.ResItem item, String statUrl) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePbOnlineFastReply");
        }
        try {
            if(item != null) {
                String url = item.linkUrl;
                String time = item.upTime;
                String resId = item.resId;
                String version = item.version;
                
                if (Logging.isDebugLogging()) {
                    Logging.e("UserPhraseDataImpl", " url = " + url + " time = " + time + " resId = " + resId + " version = " + version);
                }

                if(TextUtils.isEmpty(url) || TextUtils.isEmpty(time) || TextUtils.isEmpty(resId)) {
                    return;
                }
                
                // 判断当前最新资源包是否下载过
                String lastOnlineFastReplyResId = RunConfig.getLastOnlineFastReplyResIdAndVersion();
                if (Logging.isDebugLogging()) {
                    Logging.e("UserPhraseDataImpl", "lastOnlineFastReplyResIdAndVersion = " + lastOnlineFastReplyResId);
                }
                if (!TextUtils.isEmpty(lastOnlineFastReplyResId)) {
                    String[] mString = StringUtils.splitString(lastOnlineFastReplyResId, ",");
                    if (mString.length == 2) {
                        String lastId = mString[0];
                        String lastVersion = mString[1];
                        if (!TextUtils.isEmpty(lastId) && !TextUtils.isEmpty(lastVersion)) {
                            if (lastId.equals(resId)
                                    && (Long.valueOf(lastVersion) >= (Long.valueOf(version)))) {
                                return ;
                            }
                        }
                    }
                }
                
                if (Logging.isDebugLogging()) {
                    Logging.i("BlcAlertHandler", "BlcAlertHandler#handlePbOnlineFastReply, GetResFile backupLink = " + item.backupLinkUrl);
                }
                if (Logging.isDebugLogging()) {
                    Logging.d("BlcAlertHandler", "handlePbOnlineFastReply url: " + url + " time: " + time);
                }
                // Storing the timestamp before downloading means a failed download is not retried
                // for the same upTime.
                if (!time.equals(RunConfig.getOnlineFastReplyTimeStamp())) {
                    RunConfig.setOnlineFastReplyTimeStamp(item.upTime);
                    
                    DownloadHelper dh = null;
                    if (assistService != null) {
                        dh = new DownloadHelperImpl(context, assistService.getDownloadHelper());
                    }
                    if(downloadStatusCallback == null) {
                        downloadStatusCallback = new DownloadStatusCallback(this);
                    }
                    // resId and version are stored separately on the shared callback and joined
                    // with a comma only when the install status arrives.
                    downloadStatusCallback.setResId(resId);
                    downloadStatusCallback.setVersion(version);
                    if(dh != null) {
                        dh.bindObserver(36, downloadStatusCallback);
                        dh.download(36, context.getString(StringRes3.app_name), null,
                                url, DownloadUtils.getDownloadPath(), 
                                262158, item.backupLinkUrl);
                        if (Logging.isDebugLogging()) {
                            Logging.e("UserPhraseDataImpl", " 资源包开始下载 ");
                        }
                    }
                    postStatistics(statUrl, Integer.valueOf(DOWNLOAD_ONLINEFASTREPLY_STATISTICS_GID), resId);
                }
            }
            RunConfig.setLastCheckOnlineFastReplyTime(System.currentTimeMillis());
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the item's time and links into a HotWordInfo. Only the resId is passed on separately,
     * for statistics.
     */
    private void handleHotwordInfo(GetResFileProtos.ResItem item, String statUrl) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePbHotwordInfo");
        }
        HotWordInfo result = new HotWordInfo();
        result.mTime = item.upTime;
        result.mLinkUrl = item.linkUrl;
        result.mBackupLinkUrl = item.backupLinkUrl;
        if (Logging.isDebugLogging()) {
            Logging.i("backup", "BlcAlertHandler#handlePbHotwordInfo, GetResFile backuplink = " + item.backupLinkUrl);
        }
        downloadHotword(result, statUrl, item.resId);
    }
    
    /**
     * Downloads only when the server timestamp and URL are non-empty and the timestamp differs
     * from the stored one. The shared helper and its type 6 observer are created on first use.
     * When no helper can be made, nothing is stored, so the next response tries again.
     */
    private void downloadHotword(HotWordInfo result, String statUrl, String resId) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handleHotwordInfo");
        }
        String lastTimeStamp = RunConfig.getHotwordTimeStamp();
        String onlineTimeStamp = result.mTime;
        String url = result.mLinkUrl;
        if (!TextUtils.isEmpty(onlineTimeStamp)
                && !TextUtils.isEmpty(url)
                && !onlineTimeStamp.equals(lastTimeStamp)) {
            if (assistService != null && assistService.getDownloadHelper() != null
                    && downloadHelper == null) {
                downloadHelper = new DownloadHelperImpl(context,
                        assistService.getDownloadHelper());
                if (downloadStatusCallback == null) {
                    downloadStatusCallback = new DownloadStatusCallback(this);
                }
                downloadHelper.bindObserver(6, downloadStatusCallback);
            }
            if (downloadHelper != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(MONITOR_TAG, "handleHotwordInfo download url = " + url);
                }
                collectStat("1336");
                downloadHelper.download(6, context.getString(StringRes3.setting_hot_word_update),
                        context.getString(StringRes3.setting_hot_word_has_new), url,
                        DownloadUtils.getDownloadPath(),
                        262190,
                                result.mBackupLinkUrl);
                // The timestamp is saved only after the download has been requested through an
                // existing helper.
                RunConfig.setHotwordTimeStamp(onlineTimeStamp);
                postStatistics(statUrl, Integer.valueOf(DOWNLOAD_STATISTICS_GID),
                        resId);
            }
        }
    }
    
    /**
     * Persists the res id and version pair only for a finished TYPE_CANDIDATE_AD_WORD download.
     * Other statuses leave the stored pair unchanged, so a failed download can be offered again.
     */
    void onCandidateAdWordDownloaded(DownloadObserverInfo info, String resIdAndVersion) {
        if (info.getType() == ImeDownloadConstants.TYPE_CANDIDATE_AD_WORD
                && info.getStatus() == DownloadStatus.STATUS_FINISHED) {
            RunConfig.setLastCandidateAdWordResIdAndVersion(resIdAndVersion);
        }
    }

    /**
     * Handles hot-word and game-list download errors with error code 1. A counter allows one retry
     * and then resets. Sequence: the first error sets the count to 1 and retries; the second sets
     * it to 2, which is above 1, so it resets to 0 without retrying; the third retries again.
     * Retries reuse the failed URL with an empty backup link.
     */
    void onDownloadError(DownloadObserverInfo info) {
        if (info.getType() == ImeDownloadConstants.TYPE_HOTWORD_DICTIONARY) {
            final int errorCode = info.getErrorCode();
            switch (errorCode) {
                case EVENT_DOWNLOAD_ERROR:
                    // 下载失败后
                    hotwordFailCount++;
                    if (hotwordFailCount > ALERT_DOWNLOAD_HOTWORD_FAIL_COUNT) {
                        hotwordFailCount = ALERT_MAX_FAIL_COUNT;
                    } else {
                        // Builds the shared helper if a failed download arrives before any
                        // hot-word download created it. The observer is bound under the reporting
                        // download's type.
                        if (assistService != null && assistService.getDownloadHelper() != null
                                && downloadHelper == null) {
                            downloadHelper = new DownloadHelperImpl(context,
                                    assistService.getDownloadHelper());
                            if (downloadStatusCallback == null) {
                                downloadStatusCallback = new DownloadStatusCallback(this);
                            }
                            downloadHelper.bindObserver(info.getType(), downloadStatusCallback);
                        }
                        if (downloadHelper != null) {
                            collectStat("1336");
                            downloadHelper.download(6,
                                    context.getString(StringRes3.setting_hot_word_update),
                                    context.getString(StringRes3.setting_hot_word_has_new), info.getUrl(),
                                    DownloadUtils.getDownloadPath(),
                                    262190, "");
                        }
                    }
            }
        } else if (info.getType() == ImeDownloadConstants.TYPE_GAME_LIST && info.getErrorCode() == EVENT_DOWNLOAD_ERROR) {
            // The game-list error statistic is counted for every such error, while the retry
            // statistic is counted only when a retry is requested.
            collectStat("1421");
            if (Logging.isDebugLogging()) {
                Logging.i(MONITOR_TAG, "GameListZip is download error or file damage");
            }
            gameListFailCount++;
            if (gameListFailCount > ALERT_DOWNLOAD_GAME_FAIL_COUNT) {
                gameListFailCount = ALERT_MAX_FAIL_COUNT;
            } else {
                if (assistService != null && assistService.getDownloadHelper() != null && downloadHelper == null) {
                    downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
                    if (downloadStatusCallback == null) {
                        downloadStatusCallback = new DownloadStatusCallback(this);
                    }
                    downloadHelper.bindObserver(info.getType(), downloadStatusCallback);
                }

                if (downloadHelper != null) {
                    downloadHelper.download(39, context.getString(StringRes3.app_name), null,
                            info.getUrl(), DownloadUtils.getDownloadPath(), 262158,
                            "");
                    collectStat("1419");
                }
            }
        }
    }

    /**
     * For TYPE_FAST_REPLY only STATUS_INSTALLED persists the pair. Started, error and finished
     * are only logged.
     */
    void onOnlineFastReplyStatus(DownloadObserverInfo info, String resId, String version) {
        if (info.getType() == ImeDownloadConstants.TYPE_FAST_REPLY) {
            final int status = info.getStatus();
            switch (status) {
                case DownloadStatus.STATUS_INSTALLED:
                    // Saved as "resId,version", the same comma format that handleOnlineFastReply
                    // splits to skip packages already installed.
                    RunConfig.setLastOnlineFastReplyResIdAndVersion(resId + "," + version);
                    break;
                case DownloadStatus.STATUS_STARTED:
                    if (Logging.isDebugLogging()) {
                        Logging.d("UserPhraseDataImpl", "STATUS_STARTED");
                    }
                    break;
                case DownloadStatus.STATUS_ERROR:
                    if (Logging.isDebugLogging()) {
                        Logging.d("UserPhraseDataImpl", "STATUS_ERROR");
                    }
                    break;
                case DownloadStatus.STATUS_FINISHED:
                    if (Logging.isDebugLogging()) {
                        Logging.d("UserPhraseDataImpl", "STATUS_FINISHED");
                    }
                    break;
            }
        }
    }
    
    /**
     * Reads the update description and parses the version as an int. A non-numeric version throws
     * and is caught, so no update task runs.
     */
    private void handlePbAitalkRes(GetResFileProtos.ResItem item) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePbAitalkRes");
        }
        try {
            AitalkInfo info = new AitalkInfo();
            info.mUpdateDesc = item.desc;
            info.mVersionCode = Integer.valueOf(item.version);
            if (Logging.isDebugLogging()) {
                Logging.d(MONITOR_TAG, "handlePbAitalkRes: desc = " + item.desc
                        + ", version = " + item.version);
            }
            updateAitalk(info);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The AI-talk resource update runs off the calling thread on AsyncExecutor.
     */
    private void updateAitalk(final AitalkInfo info) {
        AsyncExecutor.execute(new AitalkResUpdateTask(this, info));
    }
    
    /**
     * Only the first skin of the first category is checked for a newer version of the current
     * theme.
     */
    private void handlePbSkinInfo(GetThemeProtos.ThemeResponse response) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePbSkinInfo");
        }
        NetworkRecommendSkin dc = PbResultHelper.getTheme(response);
        if (dc != null && dc.mCategoryItems != null && dc.mCategoryItems.size() > 0) {
            NetworkSkin data = new NetworkSkin();
            data.mThemeItems = dc.mCategoryItems.get(0).mSkinItems;
            ArrayList<NetworkSkinItem> items = data.mThemeItems;
            if (items != null && !items.isEmpty()) {
                handleSkinNotice(items.get(0));
            }
        }
    }
    
    /**
     * Saves the message id before checking for the assist service, so it is recorded even when no
     * notice can be shown. The op log includes the client id for action 3023, or the classify
     * value for action 3019. Both come from the notice's client id field.
     */
    private void handleSubscribedSkinUpdate(SubscribedThemeUpdateProtos.SubscribedThemeUpdateResponse response)  {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handleSubscribedSkinUpdateNotice " + response);
        }
        NetworkSubscribedResourceItem subscribedResourceItem = PbResultHelper
                .getSubscribedSkinItem(response);
        if (subscribedResourceItem != null) {
            AssistSettings.saveLastMsgId(subscribedResourceItem.mMsgId);
            if (assistService == null) {
                return;
            }
            NoticeManager manager = assistService.getNoticeManager();
            if (manager != null) {
                NoticeItem notice = subscribedResourceItem.parseToNoticeItem();
                Map<String, String> map = new HashMap<String, String>();
                map.put("opcode", "FT10701");
                if (notice.mActionId == 3023) {
                    map.put("d_clientid", "clientid~"
                            + notice.mCilentId);
                } else if (notice.mActionId == 3019) {
                    map.put("d_classify", "classify~" + notice.mCilentId);
                }
                LogAgent.collectOpLog(map);
                manager.addNoticeData(notice);
            }
        }
    }

    /**
     * Adds a new-skin notice only when the offered skin is the current theme (ids compared
     * ignoring case) and its version is higher than the local one. Example: local 2.0 with server
     * 2.5 adds a notice, while server 2.0 adds none. A local version of 0 or less stops the check.
     */
    private void handleSkinNotice(NetworkSkinItem data) {
        if (data == null || TextUtils.isEmpty(data.mResId) || TextUtils.isEmpty(data.mSkinName)) {
            return;
        }

        float localVersion = dataProvider.getSkin().getThemeVersion();
        if (localVersion <= 0) {
            return;
        }
        
        final String id = keyboardController.getThemeId();
        if (data.mResId.equalsIgnoreCase(id)
                && !(data.mVersion <= localVersion)) {
            NoticeManager mNoticeManager = assistService.getNoticeManager();
            if (mNoticeManager != null) {
                NoticeItem item = new NoticeItem();
                // The notice title is the notice_has_new_skin string formatted with the skin name,
                // and the skin item itself is attached as the extra object.
                item.mTitle = String.format(context.getString(StringRes3.notice_has_new_skin), data.mSkinName);
                item.mKeyCode = -35;
                item.mType = NoticeData.NoticeType.SKIN;
                item.mSerializableExtraObj = data;
                item.mShowId = data.mShowId;
                mNoticeManager.addNoticeData(item);
            }
        }
    }

    /**
     * Records a settings backup time without resetting the backup interval, unlike markBackupDone.
     */
    final void setSettingsBackupTime() {
        RunConfig.setLastBackupLocalTime(3, System.currentTimeMillis());
    }

    /**
     * Records the local backup time for the given type and restores the shared interval to
     * DEFAULT_BACKUP_INTERVAL. Every non-settings kind then waits on that interval again.
     */
    void markBackupDone(int flag) {
        RunConfig.setLastBackupLocalTime(flag, System.currentTimeMillis());
        RunConfig.setAutoBackupClassDictInterval(DEFAULT_BACKUP_INTERVAL);
    }

    /**
     * Until init runs, thesaurus package results are dropped, because handleThesaurusPkg needs the
     * handler.
     */
    public void init() {
        createThesaurusPkgHandler();
    }

    /**
     * Routes protobuf results by request type and casts data to the response class expected for
     * that type. The error code is only logged, and a null payload is ignored. Type 36 does not
     * read the payload at all and rereads the flow-plugin config instead.
     */
    @Override
    public void onResult(int errorCode, Object data, long providerId, int requestType) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "requestType = " + requestType + ", errorCode = " + errorCode);
        }
        if (data != null) {
            switch (requestType) {
                case 34:
                    handlePbSkinInfo((GetThemeProtos.ThemeResponse) data);
                    break;
                case 38:
                    handlePbPluginData((PluginProtos.PluginResponse) data);
                    break;
                case 74:
                    handleResFile((GetResFileProtos.ResFileResponse) data);
                    break;

                case 68:
                    handleHci((HciProtos.HCIResponse) data);
                    break;
                case 25:
                    handleClassDict((GetClassifyDict.ThesaurusResponse) data);
                    break;
                case 60:
                    handleSearchConfig((SearchSugConfigProtos.QuerySugConfigResponse) data);
                    break;
                case 107:
                    handleThesaurusPkg(PbResultHelper.getThesaurusPkgData((ThesaurusPkgProtos.ThesaurusPkgResponse) data));
                    break;
                case 36:
                    handleFlowPluginConfig();
                    break;
                case 103:
                    handleSubscribedSkinUpdate((SubscribedThemeUpdateProtos.SubscribedThemeUpdateResponse) data);
                    break;
            }
        }
    }

    /**
     * On the first call it always records config "010072" and notifies the plugin wrapper. Later
     * calls notify only when the value changed. Example: stored 0 and current 1 notifies and
     * stores 1; stored 1 and current 1 does nothing.
     */
    private void handleFlowPluginConfig() {
        if (Logging.isDebugLogging()) {
            Logging.i("AssetGPluginMgr", "FlowPluginConfig = "
                    + BlcConfig.getConfigValue("010072"));
        }
        IPluginWrapper wrapper = dataProvider.getPluginWrapper();
        if (!flowPluginConfigInited) {
            flowPluginConfig = BlcConfig.getConfigValue("010072");
            if (wrapper != null) {
                wrapper.onClientConfigChanged();
            }
            flowPluginConfigInited = true;
        } else {
            if (flowPluginConfig != BlcConfig.getConfigValue("010072")) {
                if (wrapper != null) {
                    wrapper.onClientConfigChanged();
                }
                flowPluginConfig = BlcConfig.getConfigValue("010072");
            }
        }
    }

    /**
     * The class-dict handler is created on first use with the decoder known at that moment, and
     * kept for later responses.
     */
    private void handleClassDict(GetClassifyDict.ThesaurusResponse response) {
        NetworkClassDictsInfo classDictsInfo = PbResultHelper.getNetworkClassDictInfo(response, true);
        if (classDictsInfo != null) {
            if (context != null) {
                if (classDictHandler == null) {
                    classDictHandler = new ClassDictUpdateHandler(context, assistService, smartDecode);
                }
                classDictHandler.handleClassDictsInfo(classDictsInfo);
            }
        }
    }
    
    /**
     * An HCI response bundles several commands. Each item's bytes are parsed as the protobuf that
     * belongs to its command string and routed to the same handler a direct response would reach.
     * Each parse has its own try, so one malformed item does not stop the others. Items with a
     * null command or data, and unknown commands, are skipped.
     */
    private void handleHci(HciProtos.HCIResponse response) {
        List<HciProtos.RespItem> hciItems = null;
        if (response != null && response.items != null && response.items.length > 0) {
            hciItems = new ArrayList<HciProtos.RespItem>();
            for (HciProtos.RespItem item : response.items) {
                hciItems.add(item);
            }
        }
        if (hciItems == null || hciItems.isEmpty()) {
            return;
        }
        for (HciProtos.RespItem item : hciItems) {
            if (item == null) {
                continue;
            }
            String cmd = item.cmd;
            if (Logging.isDebugLogging()) {
                Logging.d(MONITOR_TAG, "NET_TEST: handleHci() cmd " + cmd);
            }
            if (cmd == null || item.data == null) {
                continue;
            }
            if ("100810".equals(cmd)) {
                try {
                    GetResFileProtos.ResFileResponse data = GetResFileProtos.ResFileResponse.parseFrom(item.data);
                    if (data != null) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(MONITOR_TAG, "handleHci handleResFile");
                        }
                        handleResFile(data);
                    }
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            } else if ("6006".equals(cmd)) {
                try {
                    SearchSugConfigProtos.QuerySugConfigResponse response1 = SearchSugConfigProtos.QuerySugConfigResponse.parseFrom(item.data);
                    if (response1 != null) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(MONITOR_TAG, "handleHci handleSearchConfig");
                        }
                        handleSearchConfig(response1);
                    }
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            } else if ("100802".equals(cmd)) {
                try {
                    GetThemeProtos.ThemeResponse data = GetThemeProtos.ThemeResponse
                            .parseFrom(item.data);
                    if (data != null) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(MONITOR_TAG, "handleHci handleSkin");
                        }
                        handlePbSkinInfo(data);
                    }
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            } else if ("100805".equals(cmd)) {
                try {
                    PluginProtos.PluginResponse data = PluginProtos.PluginResponse
                            .parseFrom(item.data);
                    if (data != null) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(MONITOR_TAG, "handleHci handlePlugin");
                        }
                        handlePbPluginData(data);
                    }
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            } else if ("9004".equals(cmd)) {
                try {
                    // Command 9004 carries UTF-8 text, not protobuf. BlcResultHelper turns it into
                    // a BasicInfo for id 87, which is then handled like onResult's permission
                    // case.
                    String result = new String(item.data, "UTF-8");
                    if (result != null) {
                        BasicInfo info = BlcResultHelper.obtain(87,
                                result);
                        if (info != null) {
                            if (Logging.isDebugLogging()) {
                                Logging.d(MONITOR_TAG, "handleHci handleUpdatePermission");
                            }
                            handlePermissionUpdate(0, info, 0, 87);
                        }
                    }
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            } else if ("100807".equals(cmd)) {
                try {
                    GetClassifyDict.ThesaurusResponse data = GetClassifyDict.ThesaurusResponse
                            .parseFrom(item.data);
                    if (data != null) {
                        handleClassDict(data);
                    }
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            } else if ("6022".equals(cmd)) {
                try {
                    if (Logging.isDebugLogging()) {
                        Logging.d(MONITOR_TAG, "handleHci handleThesaurusPkgInfo");
                    }
                    handleThesaurusPkg(PbResultHelper.getThesaurusPkgData(ThesaurusPkgProtos.ThesaurusPkgResponse.parseFrom(item.data)));
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            } else if ("6021"
                    .equals(cmd)) {
                try {
                    SubscribedThemeUpdateProtos.SubscribedThemeUpdateResponse data = SubscribedThemeUpdateProtos.SubscribedThemeUpdateResponse
                            .parseFrom(item.data);
                    if (Logging.isDebugLogging()) {
                        Logging.d(MONITOR_TAG, "handleHci handleSubscribedSkinUpdateNotice");
                    }
                    handleSubscribedSkinUpdate(data);
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void handleSearchConfig(SearchSugConfigProtos.QuerySugConfigResponse response) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handleSearchConfig()");
        }

        // An unchanged timestamp is logged as no content, and the manager is not called. A null
        // timestamp always takes the success branch.
        if ((response.timestamp != null)  && response.timestamp.equals(RunConfig.getSearchConfigTimeStamp())) {
            if (Logging.isDebugLogging()) {
                Logging.d(MONITOR_TAG, "handleSearchConfig() getTimestamp not change");
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("opcode", "FT21000");
            map.put("d_res", "d_failure_no_content");
            LogAgent.collectOpLog(map, "oplog_settle");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("opcode", "FT21000");
            map.put("d_res", "d_success");
            LogAgent.collectOpLog(map, "oplog_settle");
            // The update is passed on only when setSearchSugManager has supplied a manager.
            // Otherwise the success log still counts it.
            if (null != searchSugManager) {
                searchSugManager.hanldeUpdate(response);
            }
        }
    }

    /**
     * Skips the download when the decoder already reports AI support. The version must have the
     * form "major.minor". Example: "3.12" gives version 3 and sub-version 12, while "3" or "3.1.2"
     * leave both unset. Non-numeric parts throw and are caught.
     */
    private void handleRnnEngine(GetResFileProtos.ResItem item, String statUrl) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePbRnnEngineInfo()");
        }

        if (assistService != null && smartDecode != null && item != null) {
            if(smartDecode.isSupportAi()) {
                return;
            }
            try {
                RnnEngineInfo rnnInfo = new RnnEngineInfo();
                rnnInfo.mDownUrl = item.linkUrl;
                rnnInfo.mBackupDownUrl = item.backupLinkUrl;
                if (Logging.isDebugLogging()) {
                    Logging.i("backup", "BlcAlertHanler#handlePbRnnEngineInfo, GetResFile backuplinkurl = " + item.backupLinkUrl);
                }
                String rnnVersion = item.version;
                if (!TextUtils.isEmpty(rnnVersion)) {
                    String[] versionSplit = rnnVersion.split("\\.");
                    if (null != versionSplit && 2 == versionSplit.length) {
                        rnnInfo.mVersionCode = Integer.parseInt(versionSplit[0]);
                        rnnInfo.mSubVersion = Integer.parseInt(versionSplit[1]);
                    }
                }
                updateRnnEngine(rnnInfo, statUrl, item.resId);
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks the same preconditions again and then runs the update task on AsyncExecutor with the
     * statistics URL and resId.
     */
    private void updateRnnEngine(final RnnEngineInfo info, final String statUrl, final String resId) {
        if (assistService == null || smartDecode == null || info == null) {
            return;
        }
        AsyncExecutor.execute(new RnnEngineUpdateTask(this, info, statUrl, resId));
    }

    /**
     * Parses links and the "major.minor" version like handleRnnEngine, but without the AI-support
     * check, and starts the AI engine update task.
     */
    private void handleAiEngine(GetResFileProtos.ResItem item, String statUrl) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handlePbAiEngineInfo()");
        }

        if (assistService != null && smartDecode != null && item != null) {
            try {
                RnnEngineInfo rnnInfo = new RnnEngineInfo();
                rnnInfo.mDownUrl = item.linkUrl;
                rnnInfo.mBackupDownUrl = item.backupLinkUrl;
                if (Logging.isDebugLogging()) {
                    Logging.i(MONITOR_TAG, "BlcAlertHanler#handlePbAiEngineInfo, GetResFile backuplinkurl = " + item.backupLinkUrl);
                }
                String engineVersion = item.version;
                if (!TextUtils.isEmpty(engineVersion)) {
                    String[] versionSplit = engineVersion.split("\\.");
                    if (null != versionSplit && 2 == versionSplit.length) {
                        rnnInfo.mVersionCode = Integer.parseInt(versionSplit[0]);
                        rnnInfo.mSubVersion = Integer.parseInt(versionSplit[1]);
                    }
                }
                updateAiEngine(rnnInfo, statUrl, item.resId);
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateAiEngine(final RnnEngineInfo info, final String statUrl, final String resId) {
        if (assistService == null || smartDecode == null || info == null) {
            return;
        }
        AsyncExecutor.execute(new AiEngineUpdateTask(this, info, statUrl, resId));
    }

    /**
     * Sends nothing without a statistics URL, a resId, the assist service and an available
     * network. Example: statUrl "S", gid 4 and resId "r1" give "S?gid=4&rid=r1&atm=<current
     * ms>&a=download".
     */
    private void postStatistics(String statUrl, int gid, String resId) {
        if (!TextUtils.isEmpty(statUrl) &&
                !TextUtils.isEmpty(resId) &&
                assistService != null &&
                NetworkUtils.isNetworkAvailable(context)) {
            StringBuilder sb = new StringBuilder();
            sb.append(statUrl).append("?")
              .append("gid=").append(gid).append("&")
              .append("rid=").append(resId).append("&")
              .append("atm=").append(System.currentTimeMillis()).append("&")
              .append("a=").append("download");
            StatisticsHelper.postStatistics(sb.toString());
            if (Logging.isDebugLogging()) {
                Logging.d(MONITOR_TAG, "stat: " + sb.toString());
            }
        }
    }

    public void setSearchSugManager(ISearchSugManager searchSugManager){
        this.searchSugManager = searchSugManager;
    }

    /**
     * Returns the hot-word timestamp that downloadHotword saves after starting a download.
     */
    @Override
    public String getHotwordTimeStamp() {
        return RunConfig.getHotwordTimeStamp();
    }

    /**
     * Read from the setting manager, the same theme id handleSkinNotice compares against.
     */
    @Override
    public String getThemeId() {
        return keyboardController.getThemeId();
    }

    /**
     * Picks one of two stored search-config timestamps depending on the flag.
     */
    @Override
    public String getSearchConfigTimeStamp(boolean isTtsKey) {
        return isTtsKey ? RunConfig.getSearchConfigYuYinCaiDanTimeStamp() : RunConfig
                .getSearchConfigTimeStamp();
    }

    @Override
    public void setRequestingSearchConfigYuYinCaiDan(boolean requesting) {
        RunConfig.setRequestingSearchConfigYuYinCaiDan(requesting);
    }

    /**
     * Returns the timestamp saved by handleOnlineEmoticon, which checkOnlineEmoticon also sends in
     * its request.
     */
    @Override
    public String getOnlineEmoticonTimeStamp() {
        return RunConfig.getOnlineEmoticonTimeStamp();
    }

    /**
     * Returns the timestamp saved by handleOnlineFastReply before its download starts.
     */
    @Override
    public String getOnlineFastReplyTimeStamp() {
        return RunConfig.getOnlineFastReplyTimeStamp();
    }

    /**
     * Returns false without an assist service, with account auto-backup turned off, when the user
     * is not logged in, or when the stored item list is empty or parses to no entries. Otherwise
     * the first entry whose key equals type decides: its flag must be true and the config key must
     * read 1. Example: entries (2,true),(3,false) enable type 2 when the config is 1, and disable
     * types 3 and 11.
     */
    private boolean isAutoBackupEnabled(int type, String backupCmd) {
        if (assistService == null) {
            return false;
        }
        if (Settings.getAccountAutoBackupStatus() == 0
                || !RunConfig.isUserLogin()) {
            return false;
        }
        
        String itemsStr = Settings.getAccountAutoBackupItems();
        if (TextUtils.isEmpty(itemsStr)) {
            return false;
        }
        List<Pair<Integer, Boolean>> items = AccountUtils
                .parserSetting(itemsStr);
        if (null == items || items.size() <= 0) {
            return false;
        }
        for (Pair<Integer, Boolean> item : items) {
            if (item.first.intValue() == type) {
                return item.second.booleanValue()
                        && (BlcConfig.getConfigValue(backupCmd) == 1);
            }
        }
    
        return false;
    }

    /**
     * Unlike the ad-word and fast-reply handlers, this one dedupes only by upTime, and it binds no
     * status observer for the type 31 download.
     */
    private void handleOnlineEmoticon(GetResFileProtos.ResItem item, String statUrl) {
        try {
            if(item != null) {
                String url = item.linkUrl;
                String time = item.upTime;
                if (Logging.isDebugLogging()) {
                    Logging.i("backup", "BlcAlertHandler#handlePbOnlineEmoticonRes, GetResFile backupLink = " + item.backupLinkUrl);
                }
                if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(time)) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("BlcAlertHandler", "handlePbOnlineEmoticonRes url: " + url + " time: " + time);
                    }
                    // The timestamp is stored before the download, so a failed download of the
                    // same offer is not retried on later checks.
                    if(!time.equals(RunConfig.getOnlineEmoticonTimeStamp())) {
                        RunConfig.setOnlineEmoticonTimeStamp(item.upTime);
                        DownloadHelper dh = null;
                        if (assistService != null) {
                            dh = new DownloadHelperImpl(context, assistService.getDownloadHelper());
                        }
                        if(dh != null) {
                            dh.download(31, context.getString(StringRes3.app_name), null,
                                    url, DownloadUtils.getDownloadPath(),
                                    262158,
                                    item.backupLinkUrl);
                        }
                        postStatistics(statUrl, Integer.valueOf(DOWNLOAD_ONLINEEMOTICON_STATISTICS_GID), item.resId);
                    }
                }
            }
            // Written even when the item is null or lacks a URL or time, so checkOnlineEmoticon
            // waits a full day before asking again.
            RunConfig.setLastCheckOnlineEmotiocnTime(System.currentTimeMillis());
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for online emoticons at most once per day, measured from the last-check time
     * that handleOnlineEmoticon writes. Without a response, that time is not updated, so the next
     * call asks again. The request sends type 32, the stored timestamp and no priority, and the
     * reply goes to resFileListener.
     */
    public void checkOnlineEmoticon() {
        if (System.currentTimeMillis() - RunConfig.getLastCheckOnlineEmoticonTime() < ALERT_ONE_DAY) {
            return;
        }

        boolean bCanReadStorage = true;
        // Storage permission is checked at runtime only on Android M and later. On earlier
        // versions it is granted at install time.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            bCanReadStorage = (this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
        }
        if ((!NetworkUtils.isNetworkAvailable(context)) || (!bCanReadStorage)) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d("BlcAlertHandler", "checkOnlineEmoticon");
        }
        ensureOperationManager();
        requestResFile(UrlAddresses.getUrlNonblocking("operationblc"), 32,
                getOnlineEmoticonTimeStamp(),
                -1);
    }

    /**
     * Downloads the game list when the server upTime differs from the stored one, binding the
     * shared callback for type 39. This lets onDownloadError retry a failed download once. The
     * stored timestamp is updated first.
     */
    private void handleOnlineGame(GetResFileProtos.ResItem item, String statUrl) {
        if (item == null) {
            return;
        }
        try {
            String url = item.linkUrl;
            String time = item.upTime;
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(time)) {
                return;
            }
            if (Logging.isDebugLogging()) {
                Logging.i(MONITOR_TAG, "handlePbOnlineGameRes url: " + url + " time: " + time);
            }
            if (!time.equals(RunConfig.getOnlineGameListTimeStamp())) {
                RunConfig.setOnlineGameListTimeStamp(item.upTime);
                DownloadHelper dh = null;
                if (assistService != null) {
                    dh = new DownloadHelperImpl(context, assistService.getDownloadHelper());
                    if (downloadStatusCallback == null) {
                        downloadStatusCallback = new DownloadStatusCallback(this);
                    }
                    dh.bindObserver(39, downloadStatusCallback);
                } else {
                    Logging.i(MONITOR_TAG, "assistService is null");
                }
                if (dh != null) {
                    if (Logging.isDebugLogging()) {
                        Logging.i(MONITOR_TAG, "OnlineGameRes start download");
                    }
                    dh.download(39, context.getString(StringRes3.app_name),
                            null, url, DownloadUtils.getDownloadPath(), 262158,
                            item.backupLinkUrl);
                }
                // The download statistic and the server statistics post are sent even when no
                // helper could be created.
                collectStat("1419");
                postStatistics(statUrl, Integer.valueOf(DOWNLOAD_ONLINEGAME_STATISTICS_GID),
                        item.resId);
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.i(MONITOR_TAG, "local timeStamp = " + RunConfig.getOnlineGameListTimeStamp() +
                            " " + "online timeStamp = " + time);
                }
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps hot-word download statuses to stat codes. STATUS_INSTALLED is counted only when the error code
     * is 0.
     */
    void onHotwordDownloadStatus(DownloadObserverInfo info) {
        if (info.getType() == ImeDownloadConstants.TYPE_HOTWORD_DICTIONARY) {
            final int status = info.getStatus();
            switch (status) {
                case DownloadStatus.STATUS_FINISHED:
                    collectStat("1337");
                    break;
                case DownloadStatus.STATUS_ERROR:
                    collectStat("1338");
                    break;
                case DownloadStatus.STATUS_INSTALLING:
                    collectStat("1339");
                    break;
                case DownloadStatus.STATUS_INSTALLED:
                    // An install reported with a non-zero error code is not counted.
                    if (info.getErrorCode() == 0) {
                        collectStat("1348");
                    }
                    break;
            }
        }
    }

    /**
     * Notes the start of an engine download (type) offered by source; the download itself is
     * counted by the download statistics.
     */
    void logDownload(String source, int type, String extraInfo) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "download type " + type + " from " + source + ", " + extraInfo);
        }
    }

    /**
     * Records one occurrence of the given statistics code.
     */
    private void collectStat(String code) {
        LogAgent.collectStatLog(code, 1);
    }

    /**
     * Ignores null or unsuccessful package info. It is also ignored before init has created the
     * handler.
     */
    private void handleThesaurusPkg(ThesaurusPkgInfo thesaurusPkgInfo) {
        if (Logging.isDebugLogging()) {
            Logging.d(MONITOR_TAG, "handleThesaurusPkgInfo thesaurusPkgInfo = " + thesaurusPkgInfo);
        }
        if (thesaurusPkgInfo != null && thesaurusPkgInfo.mSuccessful && thesaurusPkgHandler != null) {
            thesaurusPkgHandler.handleThesaurusPkgInfo(thesaurusPkgInfo);
        }
    }

    /**
     * Passes configuration changes only to the SAU checker.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (this.sauUpdateChecker != null) {
            this.sauUpdateChecker.onConfigurationChanged(newConfig);
        }
    }
    
    /**
     * Joins the files' res ids and counts into comma-separated strings in list order. Example: two
     * files with mResId 5 and 7 and mCount 120 and 0 give type "5,7" and count "120,0". Returns
     * the request id, or 0 when files is null or no user id is known. The reply goes to
     * autoBackupListener.
     */
    private long uploadFileList(List<UploadFileDataInfo> files, String username, String password) {
        if (files != null && appConfig != null && !TextUtils.isEmpty(appConfig.getUserId())) {
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("username", username);
            body.put("password", password);
            body.put("upmode", 0);
            body.put("compress", 1);

            StringBuilder typeSb = new StringBuilder();
            StringBuilder countSb = new StringBuilder();
            final int length = files.size();
            for (int i = 0; i < length; i++) {
                typeSb.append(files.get(i).mResId);
                countSb.append(files.get(i).mCount);
                // The separator is added only between entries, so the strings have no trailing
                // comma.
                if (i < length - 1) {
                    typeSb.append(",");
                    countSb.append(",");
                }
            }
            body.put("type", typeSb.toString());
            body.put("count", countSb.toString());

            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(autoBackupListener).url(BlcUtils.getUrl(9))
                    .version("2.0").oldApi(false)
                    .operionType(9)
                    .cmd(InterfaceNumber.getInterfaceNumber("upuserdata")).body(body)
                    .uploadFiles(files).method(NetRequest.RequestType.POST);

            return RequestManager.addRequest(builder.build());
        }
        return 0;
    }

    /**
     * Builds a resource-file protobuf request on the common client base, and sends nothing when
     * that base is unavailable. A type or priority of -1 and a null time leave those fields unset,
     * so the server sees no filter. The priority is sent as the quality field.
     */
    private void requestResFile(String url, int type, String time, int priority) {
        CommonProtos.CommonRequest base = ClientInfoManager.getCommonProtos();
        if (base == null) {
            return;
        }
        GetResFileProtos.ResFileRequest body = new GetResFileProtos.ResFileRequest();
        body.base = base;
        if (type != -1) {
            body.type = String.valueOf(type);
        }
        if (time != null) {
            body.uptime = time;
        }
        if (priority != -1) {
            body.quality = String.valueOf(priority);
        }
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(resFileListener).url(url)
                .operionType(74)
                .version("3.0")
                .cmd("100810").body(body)
                .method(NetRequest.RequestType.POST);
        RequestManager.addRequest(builder.build());
    }

}
