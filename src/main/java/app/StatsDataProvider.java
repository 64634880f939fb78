/*
 * Supplies a stats SDK, through IStatsDataInterface, with configuration, identifiers, AB test data
 * and migrated old logs. Channel and background flags come from the IAppConfig passed to the
 * constructor, while getExtraParams and getUploadLogExtraParams use the config held by the
 * AssistHandler2 set later. Those two methods return null until setAssistHandler has run with a
 * handler that has a config. The old-log methods all delegate to one LogMigrator:
 * isOldLogProcessDone opens its databases, the get*Log methods migrate each kind, and
 * processLogDone closes them.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.statssdk.config.getdc.GetDcConfig;
import com.iflytek.statssdk.entity.AnonUserInfo;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StatsDataProvider implements IStatsDataInterface {
    private IAppConfig appConfig;

    private ABTestManager abTestListener;
    /**
     * Created with the provider and shared by the open, migrate and close calls, so all of them
     * work on the same databases.
     */
    private LogMigrator oldLogManager = new LogMigrator();
    private AssistHandler2 assistHandler;
    /**
     * Set after the first getBundleInfo call so that FIGI.syncForPersistent is not repeated on
     * later calls on this instance.
     */
    private boolean bundleSynced = false;
    /**
     * Written only by onUid while no handler is set; setAssistHandler passes it on to the handler.
     */
    private String uid;

    /**
     * The plan id from the last onABTestPlan, or null after a null plan. getExtraParams sends it
     * as expinfo.
     */
    private String abPlanInfo;

    public StatsDataProvider(final IAppConfig config) {
        appConfig = config;
    }

    /**
     * A uid received earlier through onUid is replayed onto the new handler, so a uid that arrives
     * before the handler is still delivered.
     */
    public void setAssistHandler(final AssistHandler2 handler) {
        assistHandler = handler;
        if (uid != null) {
            assistHandler.setTerminalUid(uid);
        }
    }

    /**
     * Uses the handler's config, not the constructor's, for userId and sid, and adds expinfo when
     * an AB plan id is held. For dbName "1017" it also adds odf with the OEM channel id when that
     * id is non-empty. Returns null when the handler or its config is missing.
     */
    @Override
    public Map<String, String> getExtraParams(final Context context, final String dbName) {

        Map<String, String> extraParams = null;
        if (assistHandler == null) {
            if (Logging.isDebugLogging()) {
                Logging.w("StatsSdkDataInterface", "getExtraParams | mAssistHandler is null");
            }
            return null;
        } else {
            final IAppConfig appConfig = assistHandler.getAppConfig();
            if (appConfig == null) {
                if (Logging.isDebugLogging()) {
                    Logging.w("StatsSdkDataInterface", "getExtraParams | mAssistHandler is null");
                }
                return null;
            } else {
                extraParams = new HashMap<>();

                extraParams.put("userId", appConfig.getUserId());
                extraParams.put("sid", appConfig.getSid());

                if (abPlanInfo != null) {
                    extraParams.put("expinfo", abPlanInfo);
                }
                // add oem channel info
                if ("1017".equals(dbName)) {
                    final String oemChannelId = appConfig.getOEMChannelId();
                    if (!TextUtils.isEmpty(oemChannelId)) {
                        extraParams.put("odf", oemChannelId);
                    }
                }

                if (Logging.isDebugLogging()) {
                    Logging.d("StatsSdkDataInterface", "getExtraParams | extraParams is: " + extraParams);
                }

                return extraParams;
            }
        }
    }

    @Override
    public String getChannelId(final Context context) {
        return appConfig.getChannelId();
    }

    @Override
    public String getOriginChannelId(final Context context) {
        return appConfig.getOEMChannelId();
    }

    @Override
    public String getBundleInfo(final Context context) {
        if (!bundleSynced) {
            FIGI.syncForPersistent();
            bundleSynced = true;
        }

        // joinBundleInfo(true) runs on every call; only the sync step is skipped after the first
        // call.
        return FIGI.joinBundleInfo(true);
    }

    @Override
    public String getHisUid(final Context context) {
        return UidResolver.resolveUid(context);
    }

    @Override
    public JSONObject getHisActiveLog(final Context context) {
        return ActiveLogCompat.getActiveLog(context);
    }

    /**
     * Reads the constructor's config, while isActiveBlcEnable reads AssistSettings, so the two
     * flags can differ.
     */
    @Override
    public boolean isBlcEnable() {
        return appConfig.isBlcBackground();
    }

    @Override
    public boolean isActiveBlcEnable() {
        return AssistSettings.isBlcBackground();
    }

    @Override
    public boolean isActiveLogRealTime() {
        return CrashHelper.isCrashSdkRealOpen();
    }

    /**
     * Only the key "defime", matched case-insensitively, is answered, as true when ImeUtils
     * returns state 2; any other key gives false.
     */
    @Override
    public boolean getStatItemValue(final Context context, final String key) {
        if ("defime".equalsIgnoreCase(key)) {
            return ImeUtils.getOurInputMethodState(context) == 2;
        }
        return false;
    }

    /**
     * Only the flag key "x-spread" gets parameters: uid, userId, imei and ua from the handler's
     * config. Other keys, or a missing handler or config, give null.
     */
    @Override
    public Map<String, String> getUploadLogExtraParams(final Context context,
            final String sendFlagKey) {
        Map<String, String> extraParams = null;
        if ("x-spread".equals(sendFlagKey)) {
            if (assistHandler == null) {
                if (Logging.isDebugLogging()) {
                    Logging.w("StatsSdkDataInterface", "getUploadLogExtraParams | mAssistHandler is null");
                }
                return null;
            }
            final IAppConfig appConfig = assistHandler.getAppConfig();
            if (appConfig == null) {
                if (Logging.isDebugLogging()) {
                    Logging.w("StatsSdkDataInterface", "getUploadLogExtraParams | mAssistHandler is null");
                }
                return null;
            }

            extraParams = new HashMap<>(4);
            extraParams.put("uid", appConfig.getUid());
            extraParams.put("userId", appConfig.getUserId());
            extraParams.put("imei", appConfig.getIMEI());
            extraParams.put("ua", appConfig.getUserAgent());
        }

        return extraParams;
    }

    /**
     * isdefime is true when ImeUtils returns state 2, and defimepkg comes from
     * ImeUtils.getDefInputMethod. userexp is added only when getUserExpConfig returns 0, so any
     * other value leaves the key out.
     */
    @Override
    public Map<String, Object> getExtrasStatItems(Context context) {
        Map<String, Object> params = new HashMap<>(2);
        int imeState = ImeUtils.getOurInputMethodState(context);
        params.put("isdefime", imeState == 2);
        params.put("defimepkg", ImeUtils.getDefInputMethod(context));

        int userExp = AssistSettings.getUserExpConfig();
        if (userExp == 0) {
            params.put("userexp", userExp);
        }
        return params;
    }

    /**
     * Without a handler the uid is kept for setAssistHandler to forward. With a handler it goes
     * straight to setTerminalUid, and the stored field is left unchanged.
     */
    @Override
    public void onUid(final String uid) {
        if (assistHandler == null) {
            if (Logging.isDebugLogging()) {
                Logging.w("StatsSdkDataInterface", "onUid | mAssistHandler is null");
            }
            this.uid = uid;
            return;
        }
        assistHandler.setTerminalUid(uid);
    }

    /**
     * Anonymous user info has no fallback: it is dropped when no handler is set.
     */
    @Override
    public void onAnonUserInfo(final AnonUserInfo info) {
        if (assistHandler == null) {
            if (Logging.isDebugLogging()) {
                Logging.w("StatsSdkDataInterface", "onAnonUserInfo | mAssistHandler is null");
            }
            return;
        }
        assistHandler.onAnonLogin(info);
    }

    @Override
    public void onGetDcConfig(final Map<String, GetDcConfig> configs) {
    }

    @Override
    public void onLoggerInited() {
        LogAgent.onLoggerInited();
    }

    /**
     * Always returns null, so no host-to-IP mapping is supplied.
     */
    @Override
    public String getIpByHost(String host) {
        return null;
    }

    /**
     * Negates openDatabases: when the migrator opens its databases the SDK is told old logs
     * remain, and when it does not, processing counts as done.
     */
    @Override
    public boolean isOldLogProcessDone(Context context) {
        return !oldLogManager.openDatabases(context);
    }

    @Override
    public List<LogEntity> getCommonTextLog() {
        return oldLogManager.migrateCommonLogs();
    }

    @Override
    public List<LogEntity> getBlobLog() {
        return oldLogManager.migrateBlobLogs();
    }

    @Override
    public List<LogEntity> getStatsLog() {
        return oldLogManager.migrateStatsLogs();
    }

    @Override
    public List<LogEntity> getMonitorLog() {
        return oldLogManager.migrateMonitorLogs();
    }

    @Override
    public List<LogEntity> getNewUserLog() {
        return oldLogManager.migrateNewUserLogs();
    }

    @Override
    public void processLogDone(Context context) {
        oldLogManager.closeDatabases(context);
    }

    /**
     * The plan id is stored first and then cleared if abPlan is null, so a null plan always leaves
     * expinfo out. A non-null plan logs op event "FT00000" and is passed to the listener when one
     * is set.
     */
    @Override
    public void onABTestPlan(JSONObject abPlan, String planId) {
        abPlanInfo = planId;
        if (Logging.isDebugLogging()) {
            Logging.i("ABTEST", "current abPlan is = " + (abPlan != null ? abPlan.toString() : "null"));
        }
        if (abPlan == null) {
            abPlanInfo = null;
            return;
        }
        LogAgent.collectAbTestOpLog("FT00000", null, "oplog");

        if (abTestListener != null) {
            abTestListener.setMapValue(abPlan);
        }
    }

    /**
     * A non-empty value that URLUtil rejects as a URL is replaced by "", so callers get null, ""
     * or a valid URL.
     */
    @Override
    public String getABTestUrl() {
        String url = UrlAddresses.getUrlNonblocking("abplanurl");
        if (Logging.isDebugLogging()) {
            Logging.i("ABTEST", "abtest url = " + (url != null ? url : "null"));
        }
        if (!TextUtils.isEmpty(url) && !URLUtil.isValidUrl(url)) {
            url = "";
        }
        return url;
    }

    @Override
    public int getDefaultABTestIntervalHour() {
        return BlcConfig.getConfigValue("110174");
    }

    public void setAbTestListener(ABTestManager abTestListener) {
        this.abTestListener = abTestListener;
    }
}
