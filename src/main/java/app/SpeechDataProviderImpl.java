/*
 * Gives the speech engine user, app-config and settings data, records its logs, and runs the
 * contact import, drawing on two bound bundle services and static settings stores. The constructor
 * builds both listeners and then calls start, which binds them; AssistServiceListener34 later
 * fills or clears assistService, so methods check the bound fields for null and return null, 0,
 * false or nothing until binding completes. The AppConfig wrapper is built by whichever path
 * getter first has a bound service and a context, and reused after. isExpired decides whether a
 * contact sync is due, and startRecognition performs it.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechEngineCallback;
import com.iflytek.libcontact.ContactImportCoreStrategy;
import com.iflytek.libcontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SpeechDataProviderImpl implements SpeechEngine
{
    /**
     * Used to bind and unbind both service listeners; the constructor also reads the application
     * context from it.
     */
    private BundleContext bundleContext;
    private AppEnvironment appEnvironment;
    /**
     * Set by setCallback; until then callback-backed getters return 0, null or false and the log
     * calls are skipped.
     */
    private SpeechEngineCallback callback;
    /**
     * Built once on first demand by the three path getters and kept; stop does not clear it, so it
     * outlives a disconnect.
     */
    private IAppConfig appConfig;
    /**
     * Package-private so AssistServiceListener34 can write it; null while unbound, and isReady
     * reports exactly this.
     */
    AssistProcessService assistService;
    private BundleServiceListener assistServiceListener;
    /**
     * Package-private, null while unbound; startRecognition reads contacts only when it is set.
     */
    IRemoteContactManager contactManager;
    private BundleServiceListener contactServiceListener;

    public SpeechDataProviderImpl(BundleContext bundleContext)
    {
        super();
        // The listeners must exist before start binds them, and the constructor calls start
        // itself, so binding begins as soon as the provider is built.
        assistServiceListener = new AssistServiceListener34(this);
        contactServiceListener = new ContactServiceListener34(this);
        this.bundleContext = bundleContext;
        appEnvironment = AppEnvironment.getInstance(this.bundleContext.getApplicationContext());
        start();
    }

    @Override
    public void start()
    {
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
        bundleContext.bindService(IRemoteContactManager.class.getName(), contactServiceListener);
    }

    @Override
    public void stop()
    {
        // Fields are nulled directly rather than waiting for disconnect callbacks, so isReady and
        // the guarded methods report unbound at once.
        assistService = null;
        bundleContext.unBindService(assistServiceListener);
        contactManager = null;
        bundleContext.unBindService(contactServiceListener);
    }

    @Override
    public int getVersion()
    {
        // Returns the callback's speech language, or 0 without a callback.
        return callback == null ? 0 : callback.getSpeechLanguage();
    }

    @Override
    public void recordInt(String key, int value)
    {
        // Both guards are needed because the callback receives the service as an argument.
        if (callback != null && assistService != null) {
            callback.collectResearchStatLog(assistService, key, value);
        }
    }

    @Override
    public void recordText(String opCode, String key, String value)
    {
        if (callback != null && assistService != null) {
            callback.collectOpLog(assistService, opCode, key, value);
        }
    }

    @Override
    public String getDataPath(Context context) {
        // Returns the app config's user id; null when unbound, or when the config is not yet built
        // and context is null. Once built, later calls work even with a null context.
        String userId = null;
        if (assistService != null) {
            if (appConfig == null && context != null) {
                appConfig = new AppConfig(context, assistService.getAppConfig());
            }

            if (appConfig != null) {
                userId = appConfig.getUserId();
            }
        }

        return userId;
    }

    @Override
    public String getCachePath(Context context) {
        // Same lazy AppConfig path as getDataPath, returning the channel id.
        if (assistService != null) {
            if (appConfig == null && context != null) {
                appConfig = new AppConfig(context, assistService.getAppConfig());
            }

            if (appConfig != null) {
                return appConfig.getChannelId();
            }
        }

        return null;
    }

    @Override
    public String getExternalPath(Context context) {
        // Same lazy AppConfig path as getDataPath, returning the uid.
        if (assistService != null) {
            if (appConfig == null && context != null) {
                appConfig = new AppConfig(context, assistService.getAppConfig());
            }

            if (appConfig != null) {
                return appConfig.getUid();
            }
        }

        return null;
    }

    @Override
    public void setCallback(SpeechEngineCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean isReady()
    {
        return assistService != null;
    }

    @Override
    public void startRecognition(AsrInput input, Context context) {
        // The user id and sync time are stored before any check, so the time is stamped even when
        // the upload is skipped for an empty or unchanged list, which restarts isExpired's 12-hour
        // window.
        String userId = getDataPath(context);
        if (userId != null) {
            RunConfig.setLastSyncContactUserId(userId);
        }

        RunConfig.setLastSynContactTime(System.currentTimeMillis());
        List contactNames = null;
        if (assistService != null && contactManager != null) {
            // Both services must be bound; otherwise contactNames stays null and nothing more
            // happens.
            contactNames = contactManager.queryAllContactsName(false);
        }

        if (contactNames != null && contactNames.size() != 0) {
            HashSet importNames = new HashSet();
            // Without a callback the previous import counts as empty, so any resolvable name marks
            // a change.
            List lastImported = callback == null ? new ArrayList() : callback.getLastImportContactsSync(false);
            boolean changed = false;
            HashSet lastImportedSet = new HashSet(lastImported);
            // The strategy limits cap how many contacts are read and set the minimum word length
            // resolveContactName applies; builder is scratch space reused across names.
            int minWordLen = ContactImportCoreStrategy.getMinContactWordLen();
            int maxCount = ContactImportCoreStrategy.getMaxImportContactCnt();
            StringBuilder builder = new StringBuilder();
            int size = contactNames.size();

            // Only the first maxCount entries are considered; names that resolve to null are
            // dropped.
            for (int i = 0;
                    i < size && i < maxCount; ++i) {
                String name = (String) contactNames.get(i);
                name = ContactUtils.resolveContactName(builder, name, minWordLen);
                if (name != null) {
                    // Until the first change, each resolved name found in lastImportedSet is
                    // removed from it; a name absent from it, including a repeat of one already
                    // removed, sets changed and stops further removal. Example: last {A, B} with
                    // current [A, B] leaves an empty set and no change; [A] leaves {B}; [A, C]
                    // sets changed at C.
                    if (!changed) {
                        if (lastImportedSet.contains(name)) {
                            lastImportedSet.remove(name);
                        } else {
                            changed = true;
                        }
                    }

                    importNames.add(name);
                }
            }

            // Nothing to upload when the contact list is unchanged since the last import
            if (!changed && lastImportedSet.size() <= 0) {
                // An empty leftover set means every earlier name is still present; leftovers such
                // as {B} above mean a contact disappeared, which still leads to the upload.
                return;
            }

            // importNames is a HashSet, so duplicates are gone and the array order is unspecified.
            String[] names = (String[]) importNames.toArray(new String[0]);
            // The lexicon is added to the local engine only when it is initialised with
            // sub-version 2 or higher; the upload below runs either way.
            if (input.isAitalkInited() && input.getAitalkSubVer() >= 2) {
                input.addLexicon((String[]) importNames.toArray(new String[0]));
            }

            // The set is saved as the new last import only when the upload reports success, so
            // after a failure the next comparison again sees a change.
            if (input.uploadContact(names) && callback != null) {
                callback.saveCurrentImportContacts((String[]) importNames.toArray(new String[0]), false);
            }
        }

    }

    @Override
    public void collectLog(SpeechLog log) {
        LogAgent.collectLog(null, log);
    }

    @Override
    public void recordLong(String key, long value) {
        // The cast keeps only the low 32 bits, so values outside the int range wrap.
        LogAgent.collectStatLog(key, (int) value);
    }

    @Override
    public void submit(SpeechLog log)
    {
        // The log is dropped when the service is unbound or has no monitor logger.
        if (assistService != null) {
            MonitorLogger monitorLogger = assistService.getMonitorLogger();
            if (monitorLogger != null) {
                monitorLogger.collectVoiceUseLog(log);
            }
        }

    }

    @Override
    public String getEngineName() {
        // Returns the stored encrypted string that SpeechEnvironmentImpl.getEngineType decrypts.
        return AssistSettings.getString("terminal_caller_jiami");
    }

    @Override
    public boolean isOnline() {
        return AssistSettings.getBoolean("is_research_new_user", false);
    }

    /**
     * Reads a BlcConfig value by key; SpeechEnvironmentImpl compares most of these with 1 as
     * on/off switches.
     */
    @Override
    public int getIdByName(String key)
    {
        return BlcConfig.getConfigValue(key);
    }

    @Override
    public boolean isLocalMode()
    {
        return Settings.isLongSpeechMode();
    }

    /**
     * SpeechEnvironmentImpl.setAutoPunctuation treats -1 here as unset and falls back to a
     * BlcConfig value.
     */
    @Override
    public int getTimeout()
    {
        return Settings.getPersionalizeSpeechSetting();
    }

    @Override
    public boolean isVadEnabled()
    {
        return Settings.isOpenPersonalizeVoice();
    }

    /**
     * SpeechEnvironmentImpl.getBufferSize multiplies this by 1000, so 1.5 becomes 1500.
     */
    @Override
    public float getThreshold()
    {
        return Settings.getVadCheckTime();
    }

    @Override
    public boolean isDebug()
    {
        return Settings.isOpenAcpVoice();
    }

    @Override
    public boolean isContinuous()
    {
        return Settings.isSpeechCommandEnable();
    }

    @Override
    public boolean isFirstRun() {
        return Settings.isUserCorrectionEnable();
    }

    @Override
    public String getUid() {
        // Unlike the three getters below, this falls back to an empty string rather than null.
        return this.appEnvironment != null ? this.appEnvironment.getVersion() : "";
    }

    @Override
    public String getAppKey() {
        return this.appEnvironment != null ? this.appEnvironment.getAllApnType() : null;
    }

    @Override
    public String getLanguage() {
        return this.appEnvironment != null ? this.appEnvironment.getVersionName() : null;
    }

    @Override
    public String getServerUrl() {
        return this.appEnvironment != null ? this.appEnvironment.getNetSubName() : null;
    }

    @Override
    public boolean isPersonal()
    {
        return RunConfig.isUserLogin();
    }

    @Override
    public int getSampleRate() {
        return RunConfig.getSpeechUserID();
    }

    @Override
    public long getLastUpdateTime() {
        // SpeechEnvironmentImpl.getSessionId adds a second resource name once this is positive.
        return RunConfig.getLastSynAitalkContactTime();
    }

    @Override
    public void setUserId(String time)
    {
        // Stores the given text as the last use begin time; SpeechEnvironmentImpl.reset passes the
        // current formatted time.
        RunConfig.setSpeechLastUseBiginTime(time);
    }

    @Override
    public String getNameById(int type) {
        String url;
        // Types 0 to 4 each pick one address key; any other type falls back to the same key as 0.
        switch (type) {
            case 0:
                url = UrlAddresses.getUrlNonblocking("defmspaddr");
                break;
            case 1:
                url = UrlAddresses.getUrlNonblocking("graymspaddr");
                break;
            case 2:
                url = UrlAddresses.getUrlNonblocking("persionalizespeechaddr");
                break;
            case 3:
                url = UrlAddresses.getUrlNonblocking("speechindependentaddr");
                break;
            case 4:
                url = UrlAddresses.getUrlNonblocking("speechviptestaddr");
                break;
            default:
                url = UrlAddresses.getUrlNonblocking("defmspaddr");
        }

        return url;
    }

    @Override
    public String getPathFor(boolean flag) {
        return callback == null ? null : callback.getText(flag);
    }

    @Override
    public boolean hasValue(String packageName)
    {
        return callback != null && callback.checkIsInGame(packageName);
    }

    @Override
    public void initialize(int upTraffic, int downTraffic, Context context)
    {
        // Both directions are added to one counter chosen by the current network; a null context
        // records nothing. Example: on mobile data with 1000 stored, up 200 and down 300 store
        // 1500.
        if (context != null) {
            if (NetworkUtils.isDataNetWorkType(context)) {
                RunConfig.setSpeechTrafficMobile(RunConfig.getSpeechTrafficMobile() + upTraffic + downTraffic);
            } else {
                RunConfig.setSpeechTrafficWifi(RunConfig.getSpeechTrafficWifi() + upTraffic + downTraffic);
            }
        }

    }

    @Override
    public void setMode(int useTime)
    {
        // Stores the last use and adds it to the running total: a total of 5000 plus 300 becomes
        // 5300.
        RunConfig.setSpeechLastUseTime(useTime);
        RunConfig.setSpeechUsedTime(RunConfig.getSpeechUsedTime() + useTime);
    }

    /**
     * Returns true only when every step passes: a bound assist service; the background setting on;
     * on Android M or later always, below M only once 86400000 ms (24 h) have passed since
     * startTime; more than 43200000 ms (12 h) since the last sync; contacts changed after that
     * sync or no sync yet; a logged-in user with a non-empty user id; auto-optimize on; and Wi-Fi.
     * Example: on M, last sync 13 h ago, contacts changed since, logged in, Wi-Fi gives true; the
     * same at 11 h gives false.
     */
    @Override
    public boolean isExpired(Context context, long startTime)
    {
        boolean expired = false;
        if (assistService != null) {
            if (AssistSettings.isBlcBackground()) {
                long now = System.currentTimeMillis();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || now - startTime >= 86400000L) {
                    long lastSyncTime = RunConfig.getLastSynContactTime();
                    if (now - lastSyncTime <= 43200000L) {
                        return false;
                    }

                    if (AssistSettings.getContactChangeTime() > lastSyncTime || lastSyncTime == 0L) {
                        if (!RunConfig.isUserLogin()) {
                            return false;
                        }

                        String userId = getDataPath(context);
                        if (!TextUtils.isEmpty(userId)) {
                            if (Settings.getAutoOptimizeContacts()) {
                                if (NetworkUtils.isWifiNetworkType(context)) {
                                    expired = true;
                                } else {
                                    expired = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        return expired;
    }
}
