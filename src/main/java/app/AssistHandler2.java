/*
 * Coordinates the background network work of an input method service: it reacts to broadcast
 * intents, decides from server config values and persisted timestamps whether each kind of request
 * is due, builds protobuf or XML requests, queues them with the request manager, and applies the
 * replies. checkPeriodicRequests and handleAlarm dispatch by string key to per-feature request
 * methods. requestHci packs the same due checks into one batched request, and handleHciResponse
 * unpacks its reply by command id. Persisted last-request times are the shared state that gates
 * every request, and most paths need appConfig's background flag.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.inputmethod.blc.BlcReqMgr;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.CallerInfo;
import com.iflytek.inputmethod.blc.entity.ClientInfoResult;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppInfo;
import com.iflytek.inputmethod.blc.entity.NotifyItem;
import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.interfaces.AssistCallback;
import com.iflytek.inputmethod.blc.net.httpdns.HttpDnsFactory;
import com.iflytek.inputmethod.blc.net.httpdns.HttpDnsHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.OnPbResultListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;
import com.iflytek.inputmethod.blc.pb.appupd.nano.GetAppUpInfoProtos;
import com.iflytek.inputmethod.blc.pb.appupd.nano.GetAppUpInfoProtos;
import com.iflytek.inputmethod.blc.pb.appupd.nano.GetAppUpInfoProtos;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.dict.nano.ThesaurusPkgProtos;
import com.iflytek.inputmethod.blc.pb.dict.nano.ThesaurusPkgProtos;
import com.iflytek.inputmethod.blc.pb.hci.nano.HciProtos;
import com.iflytek.inputmethod.blc.pb.hci.nano.HciProtos;
import com.iflytek.inputmethod.blc.pb.hci.nano.HciProtos;
import com.iflytek.inputmethod.blc.pb.hci.nano.HciProtos;
import com.iflytek.inputmethod.blc.pb.nano.BundleUpdate;
import com.iflytek.inputmethod.blc.pb.nano.BundleUpdate;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetConfigProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetConfigProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetConfigProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetNoticeProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;
import com.iflytek.inputmethod.blc.pb.nano.SubscribedThemeUpdateProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.SearchSugRequestManager;
import com.iflytek.inputmethod.blc.pb.wrapper.ThemeRequestManager;
import com.iflytek.inputmethod.blc.utils.RequestTimeUtils;
import com.iflytek.inputmethod.common.alarm.AlarmUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.notification.NotificationController;
import com.iflytek.inputmethod.common.util.BadgeUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.BlcConfigCheckLogCollect;
import com.iflytek.inputmethod.depend.datacollect.ImeLogger;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.apm.StorageSpaceAnalyzer;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.notice.api.entity.NotifyInfo;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.statssdk.Logger;
import com.iflytek.statssdk.entity.AnonUserInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AssistHandler2
{
    /**
     * Log tag; handleCommonResponse and analyzeStorage pass the same literal directly instead of
     * this constant.
     */
    private static final String TAG = "AssistHandler";

    /**
     * Created lazily by ensureRequestMgr and kept for the life of this object, so every method
     * that uses requestMgr calls ensureRequestMgr first.
     */
    BlcReqMgr requestMgr;

    /**
     * Last client-info upload; uploadClientInfo cancels it before starting another one, and
     * release finishes it.
     */
    BaseBlcRequest uploadRequest;
    BlcPbRequest pbRequest;
    SdcardRemoveHandler sdcardHandler;
    private AppUpManager appUpInfoHelper; //查看更新的帮助类

    private LieBaoWakeUpHelper cleanHandler;
    AssistCallback assistCallback;

    /**
     * One minute, in milliseconds, between receiving a type 1018 notice and the handler message 1
     * that handleNotifyInfo schedules for it.
     */
    private static final long DELAY_INPUT_NOTIFY = 60000;

    /**
     * Carries the deferred work on message codes 1, 2, 4 and 5. Callers remove any pending message
     * of a code before posting a new one, so repeated triggers collapse into a single delivery.
     */
    private AssistMessageHandler handler;

    /**
     * This flag and the two below are cleared in requestHci when the matching item is added to an
     * HCI batch.
     */
    boolean searchConfigPending;
    boolean bundleUpdatePending;

    boolean appUpInfoPending;

    /**
     * Randomized interval per alarm key, filled lazily by checkRequestInterval and removed by
     * handleAlarm. It is held in memory only, so a new instance draws fresh intervals.
     */
    private HashMap<String, Long> intervalTimes;
    /**
     * Earliest time per alarm key, stored when checkRequestInterval meets a rush period. It is
     * compared with the current timestamp before any new check and removed by handleAlarm.
     */
    private HashMap<String, Long> nextRequestTimes;

    private BaseBlcRequest pluginRequest; //插件请求
    private BaseBlcRequest noticeRequest; //提示信息请求

    private NoticeAppUpdReceiver appUpdReceiver;

    /**
     * Holds the notice list; handleNotifyInfo adds items to it and calls checkNoticeChanges once
     * after each batch.
     */
    private NoticeNotifyTag noticeManager;
    /**
     * Application context taken in the constructor, so receivers and requests do not keep the
     * caller's context alive.
     */
    Context context;

    private boolean enabled = false;

    //监听器
    private RequestListener<PluginProtos.PluginResponse> pluginListener = new PluginRequestListener(this);
    /**
     * Each listener is built once per instance and reused for every request of its kind, so
     * replies to cancelled and fresh requests reach the same object.
     */
    private RequestListener<GetNoticeProtos.GetNoticeResponse> noticeListener = new NoticeListener(this);
    private RequestListener<CallerInfo> callerListener = new CallerInfoListener(this);
    RequestListener<ClientInfoResult> clientInfoListener = new ClientInfoListener(this);
    private RequestListener<GetConfigProtos.GetConfigResponse> configListener = new ConfigListener(this);
    RequestListener<BundleUpdate.BundleUpdateResponse> bundleListener = new BundleUpdateListener(this);
    private RequestListener<GetThemeProtos.ThemeResponse> themeListener = new ThemeRequestListener(this);
    private RequestListener<GetAppUpInfoProtos.GetAppUpInfoResponse> appUpInfoListener = new AppUpInfoListener(this);
    private RequestListener<GetAppAdProtos.AppAdResponseInfo> appAdListener = new AppAdListener(this);
    private RequestListener<HciProtos.HCIResponse> hciListener = new HciListener(this);
    private RequestListener<GetResFileProtos.ResFileResponse> resFileListener = new ResFileListener(this);
    private RequestListener<GetClassifyDict.ThesaurusResponse> thesaurusListener = new ThesaurusListener(this);
    private RequestListener<ThesaurusPkgProtos.ThesaurusPkgResponse> thesaurusPkgListener = new ThesaurusPkgListener(this);
    private RequestListener<BasicInfo> permissionListener = new BasicInfoListener(this);

    //请求管理
    private BlcPbRequest configRequest;
    /**
     * Cancelled by requestPermissions before a replacement is queued, so at most one permission
     * request from here is live.
     */
    BlcXmlRequest permissionRequest;
    private BaseBlcRequest callerRequest;

    private SearchSugRequestManager searchSugManager;

    /**
     * Callback waiting for the current config request. requestConfig sets it, handleConfigResponse
     * reports to it and clears it, and doRequestConfig clears it whenever it does not return true.
     */
    private GetConfigCallBack configCallBack;
    /**
     * Receives parsed bundle-update items from handleHciResponse; it must be set through
     * setPbResultListener before an HCI reply with a 6016 item arrives.
     */
    OnPbResultListener pbResultListener;
    /**
     * Receives resource-file replies from handleResFileResponse as serialized bytes together with
     * the request type.
     */
    DataListener resultCallback;
    //监控
    ImeLogger imeLogger;
    MonitorLogger monitorLogger;

    IAppConfig appConfig;

    /**
     * Assignment order matters: appConfig must be set before registerAppUpdReceiver reads it, and
     * handler must exist before any intent or network callback can post to it.
     */
    public AssistHandler2(Context context, IAppConfig iAppConfig, ImeLoggerImpl imeLoggerImpl, final DataListener listener)
    {
        this.context = context.getApplicationContext();
        this.appConfig = iAppConfig;
        resultCallback = listener;
        intervalTimes = new HashMap<>();
        nextRequestTimes = new HashMap<>();
        handler = new AssistMessageHandler(this);

        // Registers only when background requests are enabled; checkPeriodicRequests calls this
        // again later, so a receiver skipped here can still be added.
        registerAppUpdReceiver();

        imeLogger = imeLoggerImpl;
        imeLoggerImpl.logEvent(this);
        monitorLogger = new MonitorLoggerAdapter(imeLoggerImpl);

        // Cached UUID and caller are pushed into the app config before NoticeNotifyTag is built
        // with it.
        loadTerminalInfo();

        noticeManager = new NoticeNotifyTag(this.context, appConfig);
        sdcardHandler = new SdcardRemoveHandler(this.context);
        cleanHandler = new LieBaoWakeUpHelper(this.context);
    }

    /**
     * Debounces connectivity broadcasts: each one replaces any pending message 2 and posts a fresh
     * one 3 seconds later, so a burst of changes yields one delivery 3 seconds after the last.
     * Other actions are ignored here; handleAssistIntent covers them.
     */
    public void onNetChange(Intent intent) 
    {
        if (Logging.isDebugLogging()) 
        {
            Logging.d(TAG, "AssistHandler onReceiveNetChange intent = " + intent);
        }
        // getAction() is dereferenced directly, so callers must pass an intent that has an action;
        // handleAssistIntent is the entry point that tolerates null.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) 
        {
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 3000L);
        }
        
    }

    /**
     * Registers the receiver for the "notice_app_upd" action at most once, since the null check
     * makes repeated calls from checkPeriodicRequests no-ops. A registration failure is logged in
     * debug builds and otherwise swallowed.
     */
    private void registerAppUpdReceiver()
    {
        if (appConfig.isBlcBackground())
        {
            try
            {
                if (appUpdReceiver == null)
                {
                    appUpdReceiver = new NoticeAppUpdReceiver(this);
                    IntentFilter appUpdFilter = new IntentFilter();
                    appUpdFilter.addAction("notice_app_upd");
                    context.registerReceiver(appUpdReceiver, appUpdFilter);
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "registerReceiver");
                    }
                }
            }
            catch (Throwable throwable)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "registerReceiver e = " + throwable.getMessage());
                }
            }
        }
    }

    /**
     * Unregisters the receiver and nulls the field, so registerAppUpdReceiver can register again
     * later. Exceptions are swallowed, and a failed unregister leaves the field set.
     */
    private void unregisterAppUpdReceiver()
    {
        try
        {
            if (appUpdReceiver != null)
            {
                context.unregisterReceiver(appUpdReceiver);
                appUpdReceiver = null;
            }
        }
        catch (Throwable throwable)
        {

        }
    }

    /**
     * Stops new work first: the receiver is removed and all handler messages are dropped before
     * the helpers are released and the outstanding tracked requests are finished.
     */
    public void release()
    {
        unregisterAppUpdReceiver();
        // Passing null removes every pending message and callback, so no delayed notification,
        // debounced network change or image download fires after release.
        handler.removeCallbacksAndMessages(null);

        if (cleanHandler != null)
        {
            cleanHandler.release();
        }
        if (appUpInfoHelper != null)
        {
            appUpInfoHelper.release();
        }
        if (noticeManager != null)
        {
            noticeManager.destroy();
        }
        if (noticeRequest != null)
        {
            noticeRequest.finish();
        }
        if (pluginRequest != null)
        {
            pluginRequest.finish();
        }
        if (uploadRequest != null)
        {
            uploadRequest.finish();
        }
        if (callerRequest != null)
        {
            callerRequest.finish();
        }
    }

    public NoticeNotifyTag getNoticeManager()
    {
        return noticeManager;
    }

    public void setPbResultListener(OnPbResultListener pbResultListener) 
    {
        this.pbResultListener = pbResultListener;
    }

    public IAppConfig getAppConfig()
    {
        return appConfig;
    }

    private void ensureRequestMgr()
    {
        if (requestMgr == null)
        {
            requestMgr = new BlcReqMgr();
        }
    }

    void onStatEvent(String event, int param)
    {
    }

    /**
     * Routes broadcast intents. Connectivity changes are debounced onto message 2 after 3 seconds.
     * The four storage and permission actions go straight to the sdcard handler, and every other
     * action reschedules message 4 ten seconds later. Null intents and null actions are ignored.
     */
    public void handleAssistIntent(Intent intent)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "handleAssistIntent : " + intent);
        }
        if (intent != null)
        {
            final String intentAction = intent.getAction();
            if (intentAction != null)
            {
                if (ConnectivityManager.CONNECTIVITY_ACTION
                        .equals(intentAction))
                {
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(2, 3000L);
                }
                else
                if( "ACTION_SDCADR_REMOVE".equals(intentAction) || "ACTION_SHOW_SDCARD_REOMOVE".equals(intentAction)
                    || "ACTION_SHOW_NOT_PER_ENABLE_MSG".equals (intentAction) || "ACTION_SHOW_PER_ENABLE_MSG".equals(intentAction))
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "handleAssistIntent2 : ");
                    }
                    sdcardHandler.handleIntent(intent);
                }
                else
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "handleAssistIntent3 : ");
                    }
                    // Any unmatched action, input method changes included, pushes message 4 back
                    // to ten seconds after the latest such intent.
                    handler.removeMessages(4);
                    handler.sendEmptyMessageDelayed(4, 10000L);

                    // Only the input-method-changed broadcast also records a switch in the logger.
                    if (Intent.ACTION_INPUT_METHOD_CHANGED.equals(intentAction))
                    {
                        recordInputMethodSwitch();
                    }
                }

            }
        }
    }

    /**
     * Runs the work due after a connectivity change: interval-gated config and notice requests, a
     * client-info log check when the input method state is not 2, and a bundle update. Nothing
     * happens when background requests are off or no network is available.
     */
    final void handleNetworkChanged()
    {
        if ( Logging.isDebugLogging() )
        {
            Logging.d(TAG, "handleNetworkConnectionChanged() begin = " + System.currentTimeMillis());
        }
        if (appConfig.isBlcBackground())
        {
            if (NetworkUtils.isNetworkAvailable(context))
            {
                // Passes false because availability was just checked; the clamped config interval
                // still applies.
                tryRequestConfig(false, "network_change");
                // Neither flag is set, so the notice interval applies and the network is not
                // checked again.
                requestNotice(false, false);
                int state = ImeUtils.getOurInputMethodState(context);
                if (state != 2)
                {
                    checkClientInfoLog();
                }
                if ( Logging.isDebugLogging() )
                {
                    Logging.d(TAG, "getBundleUpdate() from network change" + System.currentTimeMillis());
                }
                // checkNetwork is false because the network was verified above. ignoreInterval
                // true makes shouldRequestBundle apply only the day-based interval, not the
                // one-hour rule.
                requestBundleUpdate(false, true);
            }
        }
        if ( Logging.isDebugLogging() )
        {
            Logging.d(TAG, "handleNetworkConnectionChanged() end = " + System.currentTimeMillis());
        }
    }

    /**
     * Every condition must hold: background on, config 110067 equal to 1, no stored caller, at
     * least 48 hours (172,800,000 ms) since the last caller request, and a mobile network subtype.
     * Example: empty caller, last request 50 hours ago, on mobile gives true; the same on Wi-Fi
     * gives false.
     */
    private boolean canRequestCaller()
    {
        boolean isBackground = appConfig.isBlcBackground();
        boolean result = false;
        if(isBackground)
        {
            int callerSwitch = BlcConfig.getConfigValue("110067");
            result = false;
            if(callerSwitch == 1)
            {
                String caller = AssistSettings.getTerminalCaller();
                result = false;
                if(TextUtils.isEmpty(caller))
                {
                    boolean overInterval = AlarmUtils.checkOverIntervalTime(AssistSettings.getLastGetCallerTime(), 172800000L);
                    result = false;
                    if(overInterval)
                    {
                        boolean isMobile = NetworkUtils.isMobileNetwork(this.appConfig.getNetSubType());
                        result = false;
                        if(isMobile)
                        {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Cancels the previous caller request before issuing a new one. The time is stamped at send,
     * so a failed request still waits the full 48 hours before the next attempt.
     */
    private void requestCaller()
    {
        if(this.canRequestCaller())
        {
            this.ensureRequestMgr();
            if(this.callerRequest != null)
            {
                this.callerRequest.cancel();
            }

            BlcReqMgr reqMgr = this.requestMgr;
            String url = BlcUtils.getUrl(58);
            RequestListener<CallerInfo> listener = this.callerListener;
            this.callerRequest = reqMgr.getCaller(url, listener);
            AssistSettings.setLastGetCallerTime(System.currentTimeMillis());
        }
    }

    /**
     * An empty caller is ignored, so a reply without one never erases the stored value; a
     * non-empty one is persisted and pushed into appConfig.
     */
    void saveCaller(CallerInfo callerInfo)
    {
        String caller = callerInfo.mCaller;
        if(!TextUtils.isEmpty(caller))
        {
            AssistSettings.setTerminalCaller(caller);
            this.appConfig.setCaller(caller);
        }
    }

    public void setAssistCallback(AssistCallback callback)
    {
        assistCallback = callback;
    }

    /**
     * Runs at most once per 15 minutes (900,000 ms) from the stored last-check time, and only with
     * background requests on. Config and notice requests use either a fixed interval in minutes
     * from config or the randomized checkRequestInterval. Caller requests always use the
     * randomized check, and the update check runs as CheckUpdateTask off the calling thread with
     * the same timestamp.
     */
    public void checkPeriodicRequests()
    {
        if (appConfig.isBlcBackground())
        {
            // Retries receiver registration in case background requests were off when the
            // constructor ran.
            registerAppUpdReceiver();

            BlcConfigCheckLogCollect.collectCheckConfigOpLog();

            long timestamp = System.currentTimeMillis();
            if (AlarmUtils.checkOverIntervalTime(AssistSettings.getLastCheckBlcTime(), timestamp, 900000L))
            {
                // Stamped before the checks run, so a failure in any of them still respects the
                // 15-minute gate.
                AssistSettings.setLastCheckBlcTime(timestamp);

                int configTime = BlcConfig.getConfigValue("110186");
                // A configured value from 30 up to 1439 minutes is used as a fixed interval; any
                // other value falls back to the randomized check. Example: 60 makes config due
                // once more than 3,600,000 ms have passed since the last config request.
                if (configTime >= 30 && configTime < 1440)
                {
                    if (timestamp - AssistSettings.getLastGetConfigTime() > configTime * 60000L)
                    {
                        handleAlarm("BlcAlarmManager.getConfig");
                    }
                }
                else
                {
                    checkRequestInterval("BlcAlarmManager.getConfig", timestamp, AssistSettings.getLastGetConfigTime(), 1, false);
                }

                // Notices are considered only when permission 010023 is granted and config 110137
                // is 1, the same gate requestNotice applies inside.
                if (BlcConfig.hasPermission("010023") && BlcConfig.getConfigValue("110137") == 1)
                {
                    // Same choice as for config: a fixed interval for 30 to 1439 minutes,
                    // otherwise the randomized check.
                    int noticeInterval = BlcConfig.getConfigValue("110086");
                    if (noticeInterval >= 30 && noticeInterval < 1440)
                    {
                        if (timestamp - AssistSettings.getLastGetNotifyTime() > noticeInterval * 60000L)
                        {
                            handleAlarm("BlcAlarmManager.getNotice");
                        }
                    }
                    else
                    {
                        checkRequestInterval("BlcAlarmManager.getNotice", timestamp, AssistSettings.getLastGetNotifyTime(), 1, false);
                    }
                }

                if (BlcConfig.getConfigValue("110067") == 1)
                {
                    // Passes a max interval of 2 where config and notice pass 1; the value goes to
                    // RequestTimeUtils.generateRandomInterval unchanged.
                    checkRequestInterval("BlcAlarmManager.getCaller", timestamp, AssistSettings.getLastGetCallerTime(), 2, false);
                }

                // 检查更新
                AsyncExecutor.execute(new CheckUpdateTask(this, timestamp));
            }
        }
    }

    /**
     * Due only when config 110087 is 1, config 110147 gives a positive number of hours, update
     * notifications are enabled, canProcessAppUpRequest allows it, and more than that many hours
     * have passed since the last fetch. Example: 110147 = 6 makes it due once more than 21,600,000
     * ms have passed.
     */
    boolean shouldRequestAppUpInfo(long now)
    {
        boolean result = false;
        if (1 == BlcConfig.getConfigValue("110087"))
        {

            int appUpInfoInterval = BlcConfig.getConfigValue("110147");
            if (appUpInfoInterval > 0)
            {
                if (AssistSettings.isAppUpdNotificationEnable())
                {
                    if (canProcessAppUpRequest(now))
                    {
                        result = (now - AssistSettings.getLastGetAppUpInfoTime() > appUpInfoInterval * 3600000L); //多少小时请求一次
                    }
                }
            }
        }
        return result;
    }

    /**
     * Throttles app-update requests once the not-processed count, raised in handleAppUpdClick,
     * reaches 3. Config 110150 of 0 blocks them, a negative value lifts the limit, and a positive
     * value requires that many days since the last fetch. Example: count 4, value 2, last fetch 3
     * days ago gives 259,200,000 > 172,800,000, so true.
     */
    private boolean canProcessAppUpRequest(long now)
    {
        boolean result = true;
        //未处理3次及以上时，需要判断间隔
        if (AssistSettings.getNotProcessAppUpdCount() >= 3)
        {
            int appUpInfoProcessInterval = BlcConfig.getConfigValue("110150");
            if (appUpInfoProcessInterval == 0)
            {
                result = false;
            }
            else if (appUpInfoProcessInterval < 0)
            {
                result = true;
            }
            else
            {
                result = now - AssistSettings.getLastGetAppUpInfoTime() > appUpInfoProcessInterval * 86400000L;//多少天
            }
        }
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "canProcessAppUpRequest " + result);
        }
        return result;
    }

    /**
     * Only stamps the clean time; no files are removed here.
     */
    private void cleanPicCache()
    {
        if ( Logging.isDebugLogging() )
        {
            Logging.i(TAG, "cleanPicCache");
        }
        AssistSettings.setPicCleanLastTime(System.currentTimeMillis());
    }

    /**
     * Randomized scheduling per key. Returns false at once for a non-positive maxInterval, or
     * while the key's stored earliest time is still ahead. Otherwise the key's interval is drawn
     * once and cached. When timestamp reaches lastCheckTime plus that interval, a negative
     * isRushTime result fires handleAlarm and returns true, and a non-negative result is stored as
     * the key's earliest time and returns false.
     */
    boolean checkRequestInterval(String key, long timestamp, long lastCheckTime, int maxInterval, boolean ignoreRushTime)
    {
        boolean shouldRequest = false;
        if (maxInterval <= 0)
        {
            return false;
        }

        long nextTime = longOrZero(nextRequestTimes.get(key));
        if (timestamp < nextTime)
        {
            return false;
        }

        long interval = longOrZero(intervalTimes.get(key));
        // A zero or negative cached value counts as missing, so a fresh interval is drawn and
        // cached.
        if (interval <= 0)
        {
            interval = RequestTimeUtils.generateRandomInterval(maxInterval, lastCheckTime);
            intervalTimes.put(key, interval);
        }

        if (timestamp >= lastCheckTime + interval)
        {
            long timeOffset = RequestTimeUtils.isRushTime(timestamp);
            if (timeOffset < 0)
            {
                shouldRequest = true;
            }
            else
            {
                // The stored value is later compared directly with timestamp at the deferral check
                // above, so it acts as an absolute time.
                nextRequestTimes.put(key, timeOffset);
            }

            if (shouldRequest)
            {
                // handleAlarm clears both maps for this key, so the next cycle draws a new random
                // interval.
                handleAlarm(key);
            }
        }

        return shouldRequest;
    }

    /**
     * Dispatches an alarm key to its request method after clearing the key's cached interval and
     * deferral. Keys must match exactly, including "AlarmManager.getSubscribeSkinUpdate" without
     * the Blc prefix and the bare "getPermissions"; an unknown key only clears the maps. Most
     * targets apply their own due checks, so an early alarm does not force a request, but
     * requestAppUpInfo runs unconditionally.
     */
    public void handleAlarm(String key)
    {
        nextRequestTimes.remove(key);
        intervalTimes.remove(key);

        if ("BlcAlarmManager.getNotice".equals(key))
        {
            // Network is checked, but the notice interval still applies.
            requestNotice(true, false);
        }
        else if ("BlcAlarmManager.getConfig".equals(key))
        {
            // Network is checked, and the config interval, clamped to 30–720 minutes, still
            // applies.
            tryRequestConfig(true, "alarm");
        }
        else if ("BlcAlarmManager.clientinfo".equals(key))
        {
            checkClientInfoLog();
        }
        else if ("BlcAlarmManager.picfile_clean".equals(key))
        {
            cleanPicCache();
        }
        else if ("BlcAlarmManager.getBundle".equals(key))
        {
            if ( Logging.isDebugLogging() )
            {
                Logging.d(TAG, "getBundleUpdate() from random check, original from startinput" + System.currentTimeMillis());
            }
            // Both flags are true: the network is checked, and only the day-based bundle interval
            // applies.
            requestBundleUpdate(true, true);
        }
        else if ("BlcAlarmManager.getHotword".equals(key))
        {
            requestHotword();
        }
        else if ("BlcAlarmManager.getSkin".equals(key))
        {
            requestSkin();
        }
        else if ("BlcAlarmManager.getPlugin".equals(key))
        {
            requestPlugin();
        }
        else if ("BlcAlarmManager.getAitalk".equals(key))
        {
            requestAitalk();
        }
        else if ("BlcAlarmManager.getRnnEngine".equals(key))
        {
            requestRnnEngine();
        }
        else if ("BlcAlarmManager.getSearchConfig".equals(key))
        {
            requestSearchConfig();
        }
        else if ("BlcAlarmManager.getHci".equals(key))
        {
            requestHci();
        }
        else if ("BlcAlarmManager.getCaller".equals(key))
        {
            this.requestCaller();
        }
        else if ("getPermissions".equals(key))
        {
            updatePermission();
        }
        else if ("BlcAlarmManager.getDistrictDict".equals(key))
        {
            requestDistrictDict();
        }
        else if ("BlcAlarmManager.getAppUpInfo".equals(key))
        {
            requestAppUpInfo();
        }
        else if ("BlcAlarmManager.getGameList".equals(key))
        {
            requestGameList();
        }
        else if ("BlcAlarmManager.getAIEngine".equals(key))
        {
            requestAiEngine();
        }
        else if ("BlcAlarmManager.getCandidateAdWord".equals(key))
        {
            requestCandidateAdWord();
        }
        else if ("AlarmManager.getSubscribeSkinUpdate".equals(key))
        {
            requestSubscribeSkinUpdate();
        }
        else if ("BlcAlarmManager.getThesaurusPkg".equals(key))
        {
            requestThesaurusPkg();
        }
    }

    /**
     * A missing map entry becomes 0, which callers treat as no deferral and no cached interval.
     */
    private static long longOrZero(Long value)
    {
        return value == null ? 0 : value.longValue();
    }

    /**
     * Only message type 20 is logged, and only four second-argument values map to stat codes.
     * handleNotifyInfo passes the item's type id as actionId and its action id as showPlaceType.
     * Example: type 1014 with action 3010 counts "1081", type 1005 counts "1072" whatever its
     * action, and type 1014 with any other action logs nothing.
     */
    private void logOpStat(int msgType, int actionId, int showPlaceType)
    {
        switch (msgType)
        {
            case 20:
                if (actionId == 1014)
                {
                    if (showPlaceType == 3010)
                    {
                        LogAgent.collectStatLog("1081", 1);
                    }

                }
                else if (actionId == 1005)
                {
                    LogAgent.collectStatLog("1072", 1);
                }
                else if (actionId == 1009)
                {
                    LogAgent.collectStatLog("1069", 1);
                }
                else if (actionId == 1001)
                {
                    LogAgent.collectStatLog("1068", 1);
                }
        }
    }

    /**
     * Config request with a caller-supplied callback. With background on, a network and a known
     * uid, doRequestConfig decides. Otherwise the callback gets onRequestFinish at once, the
     * stored callback is cleared, and false is returned.
     */
    public boolean requestConfig(GetConfigCallBack callBack, String triggerScene, boolean needRequest)
    {
        if (appConfig.isBlcBackground() && NetworkUtils.isNetworkAvailable(context))
        {
            // Stored so handleConfigResponse can finish it when the reply arrives; the paths below
            // clear it again if no request is sent.
            configCallBack = callBack;
            if (!TextUtils.isEmpty(appConfig.getUid()))
            {
                return doRequestConfig(callBack, needRequest, triggerScene);
            }
        }

        if (callBack != null)
        {
            callBack.onRequestFinish();
        }
        configCallBack = null;
        return false;
    }

    /**
     * Sends a config request when needRequest is set or at least 15 minutes (900,000 ms) have
     * passed since the last one. Returns true only if a request was sent and a non-null callback
     * got onRequestStart. In every other case the callback gets onRequestFinish, the stored field
     * is cleared, and false is returned, even when a request went out with a null callback.
     */
    private boolean doRequestConfig(GetConfigCallBack configCallBack, boolean needRequest, String triggerScene)
    {
        boolean result = false;
        if (appConfig.isBlcBackground())
        {
            if (TextUtils.isEmpty(appConfig.getUid()))
            {
                if (configCallBack != null)
                {
                    configCallBack.onRequestFinish();
                }
                this.configCallBack = null;
                return result;
            }
            if (needRequest || AlarmUtils.checkOverIntervalTime(AssistSettings.getLastGetConfigTime(), 900000L))
            {
                sendConfigRequest(triggerScene);
                if (configCallBack != null)
                {
                    configCallBack.onRequestStart();
                    return true;
                }
            }
        }

        if (configCallBack != null)
        {
            configCallBack.onRequestFinish();
        }
        this.configCallBack = null;
        return result;
    }

    /**
     * Interval-gated config request. Config 110186 in minutes is clamped so that values below 30
     * or above 720 become 720, which is 12 hours. Example: 10 becomes 720, so the request is due
     * after 43,200,000 ms; 45 is due after 2,700,000 ms. Nothing is sent without background
     * requests or a uid.
     */
    private void tryRequestConfig(boolean needCheckNetwork, String triggerScene)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "getConfig: " + appConfig.getUid());
        }
        if (needCheckNetwork)
        {
            if (!NetworkUtils.isNetworkAvailable(context))
            {
                return;
            }
        }
        if (appConfig.isBlcBackground() && !TextUtils.isEmpty(appConfig.getUid()))
        {
            int configTime = BlcConfig.getConfigValue("110186");
            if (configTime < 30 || configTime > 720)
            {
                configTime = 720;
            }
            if (AlarmUtils.checkOverIntervalTime(AssistSettings.getLastGetConfigTime(), configTime * 60000L))
            {
                sendConfigRequest(triggerScene);
            }
        }
    }

    /**
     * Builds and queues a GetConfig request, finishing any previous one first so only the newest
     * is live. The type list is joined with commas and the trailing comma is dropped: {0} gives
     * "0", and {0,3} would give "0,3". The last-config time is stamped at send, so interval checks
     * count from the attempt, not the reply.
     */
    private void sendConfigRequest(String triggerScene)
    {
        int[] typeArray = {0};

        if (configRequest != null)
        {
            configRequest.finish();
        }

        GetConfigProtos.GetConfigRequest config = new GetConfigProtos.GetConfigRequest();
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos(triggerScene);
        config.base = commonBase;

        int count = 0;

        GetConfigProtos.Param param = new GetConfigProtos.Param();
        StringBuilder typeStr = new StringBuilder();
        if (typeArray != null && typeArray.length > 0)
        {
            for (int i = 0; i < typeArray.length; i++)
            {
                typeStr.append(typeArray[i]).append(",");
            }

            // count is the builder length including the trailing comma, so substring(0, count - 1)
            // drops it; count also sizes the delete below.
            count = typeStr.length();
            param.type = typeStr.substring(0, count - 1);
        }
        // Empties the builder; with an empty type array count stays 0 and nothing is deleted.
        typeStr.delete(0, count);
        config.param = param;

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        // The "base" URL is whatever applyServerUrls last installed for that server key.
        builder.url(UrlAddresses.getUrlNonblocking("base"))
                .listener(configListener).body(config).version("3.1").operionType(36)
                .cmd("1016");

        configRequest = builder.build();
        RequestManager.addRequest(configRequest);
        AssistSettings.setLastGetConfigTime(System.currentTimeMillis());
    }

    private void checkClientInfoLog()
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "checkUpClientInfo()");
        }
        imeLogger.checkUpdateLogConfig();
    }

    private void recordInputMethodSwitch()
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "recordInputmethoSwitchLog()");
        }
        if (imeLogger != null)
        {

            imeLogger.switchInputmethod();
        }
    }

    /**
     * Requests notices when a uid is known and background is on. Unless ignoreInterval is set,
     * config 110086 gives the interval in minutes, and values below 30 or from 1440 upward become
     * 1440 (24 hours); example: 120 skips until 7,200,000 ms have passed. The request also needs
     * permission 010023 and config 110137 equal to 1, and any previous notice request is cancelled
     * first.
     */
    public void requestNotice(boolean checkNetwork, boolean ignoreInterval)
    {
        if (!TextUtils.isEmpty(appConfig.getUid()) && appConfig.isBlcBackground())
        {
            if (!ignoreInterval)
            {
                long timestamp = System.currentTimeMillis();
                int noticeTime = BlcConfig.getConfigValue("110086");
                if (noticeTime < 30 || noticeTime >= 1440)
                {
                    noticeTime = 1440;
                }
                if (timestamp - AssistSettings.getLastGetNotifyTime() < noticeTime * 60000L)
                {
                    return;
                }
            }
            if (checkNetwork)
            {
                if (!NetworkUtils.isNetworkAvailable(context))
                {
                    return;
                }
            }
            if (BlcConfig.hasPermission("010023") && BlcConfig.getConfigValue("110137") == 1)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "getNotifyInfo");
                }
                ensureRequestMgr();
                if (noticeRequest != null)
                {
                    noticeRequest.cancel();
                }

                noticeRequest = requestMgr.getNotice(
                        UrlAddresses.getUrlNonblocking("notice"),
                        null, null, null,
                        appConfig.getChannelId(),
                        null, noticeListener);

                // The time is stamped only when a request object came back, so a null result lets
                // the next trigger retry.
                if (noticeRequest != null)
                {
                    AssistSettings.setLastGetNotifyTime(System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Both rules need background on and a positive config 110110, counted in days. With
     * ignoreInterval false, more than one hour since the last bundle fetch is enough; otherwise,
     * or when that fails, at least 110110 days must have passed. Example: 2 days, last fetch 3
     * hours ago: false gives true, and true gives false because 10,800,000 < 172,800,000.
     */
    private boolean shouldRequestBundle(boolean ignoreInterval)
    {
        boolean result = false;
        if (appConfig.isBlcBackground())
        {

            int bundleUpdInterval = BlcConfig.getConfigValue("110110");
            if (bundleUpdInterval > 0)
            {
                long timestamp = System.currentTimeMillis();
                if (!ignoreInterval && (timestamp - AssistSettings.getLastGetBundleTime() > 3600000L))
                {
                    result = true;

                }
                else if (timestamp - AssistSettings.getLastGetBundleTime() >= bundleUpdInterval * 86400000L)
                {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Needs the bundle framework enabled and shouldRequestBundle to agree; the optional network
     * check comes after the due check.
     */
    public void requestBundleUpdate(boolean checkNetwork, boolean ignoreInterval)
    {
        if (FIGI.isEnable())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getBundleUpdate() start = " + System.currentTimeMillis());
            }

            if (shouldRequestBundle(ignoreInterval))
            {
                if (checkNetwork)
                {
                    if ( !NetworkUtils.isNetworkAvailable(context) )
                    {
                        return;
                    }
                }
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "getBundleUpdate realget = " + System.currentTimeMillis());
                }
                // The request itself is built and sent by BundleUpdateTask off the calling thread.
                AsyncExecutor.execute(new BundleUpdateTask(this, ignoreInterval));
            }
        }

    }

    /**
     * An empty uid is ignored. A non-empty uid is persisted, then checkAfterVersionChange may
     * force a config request, and crash reporting gets the uid.
     */
    public void setTerminalUid(String uid)
    {
        if (!TextUtils.isEmpty(uid))
        {
            AssistSettings.setTerminalUID(uid);
            checkAfterVersionChange();
            CrashHelper.setUid(uid, context);
        }
    }

    /**
     * Applies the result of anonymous login: stores the caller if present, then either marks a new
     * user and uploads client info on a background task, or clears the new-user flag. It then
     * requests config: a callback left pending by requestConfig forces the request, and otherwise
     * the normal interval applies.
     */
    public void onAnonLogin(AnonUserInfo loginInfo)
    {
        if (loginInfo == null || StringUtils.isEmpty(loginInfo.getUid()))
        {
            if (Logging.isDebugLogging())
                Logging.i(TAG, "anonLogin user info is null or uid is empty");
            return;
        }
        //record uid

        String uid = loginInfo.getUid();
        if (Logging.isDebugLogging()) 
        {
            Logging.d(TAG, "anonLogin uid : " + uid);
        }
        if (!TextUtils.isEmpty(uid))
        {
            CrashHelper.setUid(uid, context);
        }

        String caller = loginInfo.getCaller();
        if (!TextUtils.isEmpty(caller))
        {
            AssistSettings.setTerminalCaller(caller);
            appConfig.setCaller(caller);
        }
        // The server marks a new user with the string "1"; any other value, null included, takes
        // the else branch.
        if ("1".equals(loginInfo.getIsNew()))
        {
            AssistSettings.setTerminalNewUser(true);
            AssistSettings.setTerminalFirstInstallTime(System.currentTimeMillis());
            AssistSettings.setNewUserLogExpireTime(loginInfo.getExpire());
            AssistSettings.setIsResearchNewUser(true);
            if (Logging.isDebugLogging())
            {
            }

            // Creates the request manager on this thread before the background upload task starts.
            ensureRequestMgr();

            //上传clientinfo
            AsyncExecutor.execute(new ClientInfoUploadTask(this));
        } 
        else
        {
            AssistSettings.setTerminalNewUser(false);
            AssistSettings.setNewUserLogExpireTime(null);
        }
        
        // 成功匿名登陆后，去请求config
        if (configCallBack != null)
        {
            // needRequest true sends regardless of the interval, so the waiting caller gets its
            // reply.
            doRequestConfig(configCallBack, true, "anonlogin_trigger");
        }
        else 
        {
            // No caller is waiting, so the clamped interval decides whether to send.
            tryRequestConfig(false, "anonlogin_trigger");
        }
    }

    /**
     * Uploads a client-info list built from the notice item. Nothing is sent when the built list
     * is empty, and any previous upload is cancelled first.
     */
    private void uploadClientInfo(NotifyItem item)
    {
        if (appConfig.isBlcBackground() && item != null)
        {
            ensureRequestMgr();

            ArrayList<String> appList = AssistSettingsHelper.buildAppVersionList(item, context);
            if (!appList.isEmpty())
            {
                if (uploadRequest != null)
                {
                    uploadRequest.cancel();
                }
                uploadRequest = requestMgr.uploadClientInfo(BlcUtils.getUrl(47), appList, null, clientInfoListener);
            }
        }
    }

    /**
     * Processes a notice batch in two passes. The first pass acts on special types: 1018 schedules
     * a system notification, 1019 uploads client info, 1028 triggers a bundle update (action 3038)
     * or a bundle degrade (action 3045), and 1044 forces a config request. The second pass turns
     * each item that NoticeUtils does not filter into a stored NoticeItem, prefetches its images
     * and logs it.
     */
    public void handleNotifyInfo(NotifyInfo notifyInfo)
    {
        ArrayList<NotifyItem> notifyItems = notifyInfo.getSubItemList();
        if (notifyItems != null && !notifyItems.isEmpty())
        {
            int size = notifyItems.size();
            for (int i = 0; i < size; i++)
            {
                NotifyItem item = notifyItems.get(i);
                if (item.mTypeId == 1018 && !TextUtils.isEmpty(item.mPrompt))
                {
                    LogAgent.collectOpLog(NoticeLogUtils.getNoticeGetLog(item.mMsgId), "oplog_settle");

                    int curInputMethod = ImeUtils.getOurInputMethodState(context);
                    // Input method state 2 or a landscape screen suppresses the system
                    // notification for this item.
                    if (curInputMethod != 2 && !PhoneInfoUtils.isLandscape(context))
                    {
                        // Replacing any pending message 1 means that, of several 1018 items in one
                        // batch, only the last is scheduled.
                        handler.removeMessages(1);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = item;
                        handler.sendMessageDelayed(msg, DELAY_INPUT_NOTIFY);
                    }
                }
                else if (item.mTypeId == 1019 && item.mPrompt != null)
                {
                    // Type 1019 needs only a non-null prompt, while 1018 needs a non-empty one.
                    uploadClientInfo(item);
                }
                else if (item.mTypeId == 1028)
                {
                    if (item.mActionId == 3038)
                    {
                        if ( Logging.isDebugLogging() )
                        {
                            Logging.d(TAG, "getBundleUpdate() from notice msg" + System.currentTimeMillis());
                        }
                        requestBundleUpdate(false, true);
                    }
                    else if (item.mActionId == 3045)
                    {

                        if ( Logging.isDebugLogging() )
                        {
                            Logging.d(TAG, "to uninstall bundle: bundle packagename = " + item.mBundleName +
                                    ", bundle version start = " + item.mBundleVersionStart +
                                    ", bundle version end = " + item.mBundleVersionEnd);
                        }

                        // A bundle that cannot be found skips only this item in the first pass.
                        BundleInfo appBundle = FIGI.getBundleInfo(7, item.mBundleName);
                        if (appBundle == null)
                        {
                            continue;
                        }

                        // A degrade runs only for a valid range: both versions positive and end at
                        // least start. Example: start 5, end 8 degrades 5–8 with message
                        // "nick:5-8"; start 8, end 5 does nothing.
                        if (item.mBundleVersionStart > 0 && item.mBundleVersionEnd > 0 && item.mBundleVersionEnd >= item.mBundleVersionStart)
                        {
                            BundleDegradeItem degradeItem = new BundleDegradeItem();
                            degradeItem.mPackageName = appBundle.getPackageName();
                            degradeItem.mStartVersion = item.mBundleVersionStart;
                            degradeItem.mEndVersion = item.mBundleVersionEnd;
                            List<BundleDegradeItem> degradeList = new ArrayList<>();
                            degradeList.add(degradeItem);
                            // version carries the nick name and pending version, and msg carries
                            // the degraded range; both go to the install listener.
                            String version = appBundle.getNickName() + ":" + appBundle.getPendingVersion();
                            String msg = appBundle.getNickName() + ":" + degradeItem.mStartVersion + "-" + degradeItem.mEndVersion;
                            FIGI.degradeBundle(degradeList, new BundleInstallListener(this, version,msg));
                        }
                    }
                }
                else if (item.mTypeId == 1044)
                {
                    // A null callback with needRequest true sends at once regardless of the
                    // interval.
                    doRequestConfig(null, true, "notice_get_config");
                }
            }
        }


        // This second pass runs after the first loop. A 1028/3045 item whose bundle FIGI cannot
        // find is skipped, and the other notices in the batch are still added, logged and shown.
        if (notifyItems != null && !notifyItems.isEmpty())
        {
            int length = notifyItems.size();
            // One slot per item; filtered items leave 0 in their slot, and filterPositiveIds later
            // drops those.
            int[] ids = new int[length];
            for (int i = 0; i < length; i++)
            {
                NotifyItem item = notifyItems.get(i);
                if (!NoticeUtils.isNotifyFilterWhenHandleNotify(item))
                {
                    NoticeItem noticeItem = new NoticeItem();
                    noticeItem.mPrompt = item.mPrompt;
                    noticeItem.mType = NoticeData.NoticeType.NOTIFY;
                    noticeItem.mKeyCode = -16;
                    noticeItem.mDownUrl = item.mDownUrl;

                    // 记录通知获取日志
                    ids[i] = item.mMsgId;

                    noticeItem.mMsgId = item.mMsgId;
                    noticeItem.mTypeId = item.mTypeId;
                    noticeItem.mActionId = item.mActionId;
                    noticeItem.mActionId1 = item.mActionId1;
                    noticeItem.mActionText = item.mActionText;
                    noticeItem.mActionText1 = item.mActionText1;
                    noticeItem.mPackageNames = item.mPackageNames;
                    noticeItem.mEndTime = item.mEndTime;
                    noticeItem.mStartTime = item.mStartTime;
                    // Reach time is the local time the batch was processed, not a server value.
                    noticeItem.mReachTime = System.currentTimeMillis();
                    // Show place rules: types 1000 and 1020 always get -1, type 1005 with action
                    // 3006 gets 2001, and any other item with show id 0 gets 2002; otherwise the
                    // server show id is kept. Example: type 1005, action 3001, show id 0 gives
                    // 2002.
                    int showPlace = item.mShowId;
                    if (item.mTypeId != 1000 && item.mTypeId != 1020)
                    {
                        if (1005 == item.mTypeId &&
                                3006 == item.mActionId)
                        {
                            showPlace = 2001;
                        }
                        else if (item.mShowId == 0)
                        {
                            showPlace = 2002;
                        }
                    }
                    else
                    {
                        showPlace = -1;
                    }
                    noticeItem.mShowId = showPlace;
                    noticeItem.mTitle = item.mTitle;
                    noticeItem.mOpenUrl = item.mOpenUrl;
                    noticeItem.mOpenUrl1 = item.mOpenUrl1;
                    noticeItem.mPackageNames = item.mPackageNames;
                    noticeItem.mPicUrl = item.mPicUrl;

                    noticeItem.mPluginIconUrl = item.mPluginIconUrl;

                    noticeItem.mPluginVersion = item.mPluginVersion;

                    noticeItem.mNeedUpdPluVer = item.mNeedUpdPluVer;
                    // 设置插件安装方式
                    noticeItem.mInstallWay = item.mInstallWay;
                    // 设置客户端id
                    noticeItem.mCilentId = item.mCilentId;
                    //App过期时间
                    noticeItem.mExpireTime = item.mExpireTime;

                    noticeItem.mFocus = item.mFocus;

                    noticeItem.mClientCoord = item.mClientCoord;

                    noticeItem.mTargetMsgId = item.mTargetMsgId;

                    noticeItem.mMd5 = item.mMd5;

                    noticeItem.mShowTimeRange = item.mShowTimeRange;

                    noticeItem.mShowNetType = item.mShowNetType;

                    noticeItem.mShowDelayTime = item.mShowDelayTime;

                    noticeItem.mWakeUpPkgName = item.mWakeUpPkgName;

                    noticeItem.mBadge = item.mBadge;

                    noticeItem.mShowIndex = item.mShowIndex;

                    noticeItem.mAdSlot = item.mAdSlot;

                    noticeItem.mKeyAdAnimDownloadUrl = item.mKeyAdAnimDownloadUrl;

                    noticeItem.mSpeechPanelAd = item.mSpeechPanelAd;

                    noticeItem.mCandShowPos = item.mCandShowPos;

                    noticeItem.mBackupurl = item.mBackupurl;

                    noticeItem.mAdvertising = item.mAdvertising;

                    noticeItem.mYuyinAdConvertColor = item.mYuyinAdConvertColor;

                    noticeItem.mFloatWindowRes = item.mFloatWindowRes;
                    noticeItem.mPanelGifTimes = item.mPanelGifTimes;

                    noticeItem.mFeedbackId = item.mFeedbackId;

                    noticeItem.mMiniProgramPath = item.mMiniProgramPath;

                    // Image prefetch by show place, first match wins: 2005 and 2007 fetch the
                    // picture, 2006 the plugin icon, 2001 both, -1 with type 1020 a non-empty
                    // picture, and 2013 the picture. Failing those, types 1037 and 1038 fetch the
                    // picture.
                    if(showPlace == 2005
                            || showPlace == 2007 )
                    {
                        scheduleImageDownload(item.mPicUrl);
                    }
                    else if( showPlace == 2006)
                    {
                        scheduleImageDownload(item.mPluginIconUrl);
                    }
                    else if( showPlace == 2001)
                    {
                        scheduleImageDownload(item.mPicUrl);
                        scheduleImageDownload(item.mPluginIconUrl);
                    }
                    else if (showPlace == -1 && item.mTypeId == 1020 && !TextUtils.isEmpty(item.mPicUrl))
                    {
                        scheduleImageDownload(item.mPicUrl);
                    }
                    else if(showPlace == 2013)
                    {
                        scheduleImageDownload(item.mPicUrl);
                    }
                    else if(item.mTypeId == 1037)
                    {
                        scheduleImageDownload(item.mPicUrl);
                    }
                    else if(item.mTypeId == 1038)
                    {
                        scheduleImageDownload(item.mPicUrl);
                    }

                    if (item.mTypeId == 1000)
                    {
                        noticeManager.addOrUpdateNotice(noticeItem);
                    }
                    else
                    {
                        noticeManager.addOrUpdateNotice(noticeItem);
                    }

                    // A badge flag of 1 shows badge count 1 and persists it; any other value
                    // leaves the badge as it is.
                    if (item.mBadge == 1)
                    {
                        BadgeUtils.showBadge(context, 1);
                        AssistSettings.setNotifyBadgeNumber(1);
                    }
                    // 进行日志记录
                    logOpStat(20, item.mTypeId, item.mActionId);
                }
            }

            // Only positive message ids are logged; a null result, meaning none were positive,
            // skips the log.
            int[] msgIds = filterPositiveIds(ids);
            if (msgIds != null && msgIds.length > 0)
            {
                logNoticeGet(msgIds);
            }

            // Runs once per batch after all items are stored, even when every item was filtered.
            noticeManager.checkNoticeChanges();
        }
    }

    /**
     * Returns null rather than an empty array when the input is null or empty or has no positive
     * ids. Example: {0, 12, -3, 7} gives {12, 7}.
     */
    private int[] filterPositiveIds(int[] ids)
    {
        int[] positiveIds = null;
        if (ids != null && ids.length > 0)
        {
            List<Integer> posIdList = new ArrayList<>();
            for (int i = 0; i < ids.length; i++)
            {
                if (ids[i] > 0)
                {
                    posIdList.add(ids[i]);
                }
            }
            if (posIdList.size() > 0)
            {
                positiveIds = new int[posIdList.size()];
                for (int i = 0; i < posIdList.size(); i++)
                {
                    positiveIds[i] = posIdList.get(i);
                }
            }
        }
        return positiveIds;
    }

    private void logNoticeGet(int[] ids)
    {
        Map<String, String> data = NoticeLogUtils.getNoticeGetLog(ids);
        LogAgent.collectOpLog(data, "oplog_settle");
    }

    /**
     * Order: periodic request checks first, then the clean helper's wake-up check, then app-update
     * notices if that helper has been created.
     */
    public void onPeriodicTick()
    {
        checkPeriodicRequests();
        runCleanTask();
        runAppAdTask();
    }

    private void runCleanTask()
    {
        if (cleanHandler != null)
        {
            cleanHandler.checkWakeUp();
        }
    }

    /**
     * appUpInfoHelper is created lazily by requestAppUpInfo or requestHci, so nothing is shown
     * before either has run.
     */
    private void runAppAdTask()
    {
        if (appUpInfoHelper != null)
        {
            appUpInfoHelper.showNoticeIfAllowed();
        }
    }

    /**
     * Due with background on, config 110049 equal to 1, and at least 13 days (1,123,200,000 ms)
     * since the last permission update.
     */
    private boolean shouldUpdatePermission()
    {
        return appConfig.isBlcBackground() &&
                BlcConfig.getConfigValue("110049") == 1 &&
                System.currentTimeMillis() - AssistSettings.getLastUpdatePermissionTime() >= 1123200000L;
    }

    /**
     * Stamps the time right after queuing, so a failed request waits the full 13 days.
     */
    private void updatePermission()
    {
        if (shouldUpdatePermission() && NetworkUtils.isNetworkAvailable(context))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "updatePermission");
            }
            requestPermissions();
            AssistSettings.setLastUpdatePermissionTime(System.currentTimeMillis());
        }
    }

    /**
     * Only type 1018 items produce a notification. The intent reopens settings with the notice id
     * and a scene value. Cancelling the same tag and id 0 first keeps at most one such
     * notification posted.
     */
    void showNotifyNotification(NotifyItem notifyItem)
    {
        if (notifyItem != null)
        {
            if (notifyItem.mTypeId == 1018)
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_click_notification", true);
                bundle.putInt("notice_id", notifyItem.mMsgId);
                bundle.putInt("msg_custom_notification", NoticeLogUtils.getNotificationScene(notifyItem));

                Intent launchIntent = SettingLauncher.getIntent(context, bundle, 512);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                NotificationController notificationController = NotificationController.newInstance(context);
                notificationController.cancelNotification(AssistHandler2.class.getSimpleName(), 0L);
                // Falls back to the app name when the item has no title.
                notificationController.postNotification(AssistHandler2.class.getSimpleName(), 0L, context, R.drawable.app_icon, launchIntent, null,
                        notifyItem.mTitle != null ? notifyItem.mTitle : context.getString(R.string.app_name), notifyItem.mPrompt, false);

                LogAgent.collectOpLog(NoticeLogUtils.getNoticeShowLog(notifyItem), "oplog_settle");
            }
        }
    }

    /**
     * Builds a reduced NoticeItem with only id, show id, type, title, prompt and image URLs, and
     * posts it through the notice manager; handleNotifyInfo instead copies every field and calls
     * addOrUpdateNotice.
     */
    void cacheNotice(NotifyItem item)
    {
        NoticeItem noticeItem = new NoticeItem();
        noticeItem.mType = NoticeData.NoticeType.NOTIFY;
        noticeItem.mMsgId = item.mMsgId;

        noticeItem.mShowId = item.mShowId;
        noticeItem.mTypeId = item.mTypeId;
        noticeItem.mTitle = item.mTitle;
        noticeItem.mPrompt = item.mPrompt;
        noticeItem.mPicUrl = item.mPicUrl;
        noticeItem.mPluginIconUrl = item.mPluginIconUrl;

        noticeManager.postNoticeMessage(noticeItem);
    }

    /**
     * Hands the URL to the handler as message 5. Each call first removes any undelivered message
     * 5, so of several URLs queued before the handler runs, only the last remains queued.
     */
    private void scheduleImageDownload(String url)
    {
        if ( url != null )
        {
            handler.removeMessages(5);
            handler.sendMessage(handler.obtainMessage(5, url));
        }
    }

    /**
     * Starts a download for a non-null URL with no callback.
     */
    final void downloadImage(String url)
    {
        if (url != null) 
        {
            ImageLoader.getWrapper().download(context, url, null);
        }
    }

    /**
     * Copies the persisted UUID and caller into appConfig; the constructor runs it before building
     * the notice manager.
     */
    public void loadTerminalInfo()
    {
        appConfig.setUUid(AssistSettings.getTerminalUUID());
        appConfig.setCaller(AssistSettings.getTerminalCaller());
    }

    /**
     * Reads server address overrides from string config values, URL-decodes each one and installs
     * it under a server key in UrlAddresses or in the stats logger. A value that is missing or
     * fails to decode is skipped, so the previous address stays. Runs after every config reply,
     * once the new string configs are stored.
     */
    private void applyServerUrls()
    {
        String urlStr = BlcConfig.getConfigValueString("300001");
        // Checks differ per key: the earlier keys only test for null, and later ones use
        // TextUtils.isEmpty, which also skips empty strings.
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mBaseUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("base", urlAddr);
            }
        }

        urlStr = BlcConfig.getConfigValueString("300002");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mUplogUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("uplog", urlAddr);
            }
        }

        urlStr = BlcConfig.getConfigValueString("300003");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mLoginUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("login", urlAddr);
            }
        }

        urlStr = BlcConfig.getConfigValueString("300004");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mRegisterUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("register", urlAddr);
            }
        }

        urlStr = BlcConfig.getConfigValueString("300005");
        if (urlStr != null)
        {
            // Unlike the other keys, a failed decode here keeps the raw string instead of skipping
            // it.
            String urlAddr = urlStr;
            try
            {
                urlAddr = URLDecoder.decode(urlStr, "UTF-8");
            }
            catch (UnsupportedEncodingException ignored)
            {
            }
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "mPycldUrl:" + urlAddr);
            }
            UrlAddresses.setUrlForServer("pinyincloud", urlAddr);
        }

        urlStr = BlcConfig.getConfigValueString("300006");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mPycldUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("notice", urlAddr);
            }
        }

        // 通用升级地址
        urlStr = BlcConfig.getConfigValueString("300007");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mNoticeUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("upmd", urlAddr);
            }
        }
        
        // 上报日志2.0地址
        urlStr = BlcConfig.getConfigValueString("300008");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mUplog2_0Url:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("redirect", urlAddr);
            }
        }
        // 获取跳转地址
        urlStr = BlcConfig.getConfigValueString("300009");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mRediectUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("operationblc", urlAddr);
            }
        }

        // 获取语音服务地址
        urlStr = BlcConfig.getConfigValueString("300010");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mOperationBlcUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("speechdig", urlAddr);
            }
        }

        // 获取设置默认网络地址
        urlStr = BlcConfig.getConfigValueString("300011");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mDefMspAddrUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("defmspaddr", urlAddr);
            }
        }

        // 获取语音教程网络地址
        urlStr = BlcConfig.getConfigValueString("300012");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mSpeechTutorialAddrUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("speechtutorialaddr", urlAddr);
            }
        }

        urlStr = BlcConfig.getConfigValueString("410001");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            // Set only when a user id is known; otherwise the previous address stays.
            if (urlAddr != null && !TextUtils.isEmpty(appConfig.getUserId()))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "mPersionalizeSpeechUrl:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("persionalizespeechaddr", urlAddr);
            }
        }

        urlStr = BlcConfig.getConfigValueString("300015");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "URL_SPEECH_INDEPENDENT:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("speechindependentaddr", urlAddr);
            }
        }

        // vip语音测试地址
        urlStr = BlcConfig.getConfigValueString("300016");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "URL_SPEECH_VIP_TEST:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("speechviptestaddr", urlAddr);
            }
        }

        // 更多表情资源获取地址
        urlStr = BlcConfig.getConfigValueString("300021");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "URL_GET_MORE_EXPRESSION:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("getmoreexpression", urlAddr);
            }
        }

        // 库音地址
        urlStr = BlcConfig.getConfigValueString("300024");
        if (!TextUtils.isEmpty(urlStr))
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "C_DOWNLOAD_KUYINMV_URL:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("kuyinurl", urlAddr);
            }
        }

        // vip语音调研地址
        urlStr = BlcConfig.getConfigValueString("300017");
        if (!TextUtils.isEmpty(urlStr))
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "S_VIP_SPEECH_SURVEY_URL:" + urlAddr);
                }
                // One decoded value is installed under three survey keys.
                UrlAddresses.setUrlForServer("vipspeechsurvey1", urlAddr);
                UrlAddresses.setUrlForServer("vipspeechsurvey2", urlAddr);
                UrlAddresses.setUrlForServer("vipspeechsurvey3", urlAddr);
            }
        }

        // 智能搜索sug地址
        urlStr = BlcConfig.getConfigValueString("300018");
        if (!TextUtils.isEmpty(urlStr))
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "S_SMART_SEARCH_SUG_URL:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("smartsearchsug", urlAddr);
            }
        }

        // 日志实时上传地址
        urlStr = BlcConfig.getConfigValueString("310001");
        if (!TextUtils.isEmpty(urlStr))
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                // This key and the next three go to the stats logger's setters rather than to
                // UrlAddresses.
                Logger.setRealTimeUploadUrl(urlAddr);
            }
        }

        // 日志分批次上传地址
        urlStr = BlcConfig.getConfigValueString("310002");
        if (!TextUtils.isEmpty(urlStr))
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                Logger.setNotRealTimeUploadUrl(urlAddr);
            }
        }

        // 匿名登陆地址
        urlStr = BlcConfig.getConfigValueString("310003");
        if (!TextUtils.isEmpty(urlStr))
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                Logger.setAnonLoginUrl(urlAddr);
            }
        }

        // upmd地址
        urlStr = BlcConfig.getConfigValueString("310004");
        if (!TextUtils.isEmpty(urlStr))
        {
            String urlAddr = decodeUrl(urlStr);
            if (!TextUtils.isEmpty(urlAddr))
            {
                Logger.setUpmdUrl(urlAddr);
            }
        }

        // ABTest实验信息查询地址
        urlStr = BlcConfig.getConfigValueString("300020");
        if (urlStr != null)
        {
            String urlAddr = decodeUrl(urlStr);
            if (urlAddr != null)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "ABTest_GET_PLAN_URL:" + urlAddr);
                }
                UrlAddresses.setUrlForServer("abplanurl", urlAddr);
            }
        }
    }

    /**
     * Hotword check is due with background on, a callback set, config 010025 equal to 1, at least
     * 24 hours since the last check, and a Wi-Fi network.
     */
    private boolean shouldCheckHotword()
    {
        return appConfig.isBlcBackground() &&
                assistCallback != null &&
                BlcConfig.getConfigValue("010025") == 1 &&
                System.currentTimeMillis() - AssistSettings.getLastCheckNewHotwordTime() >= 86400000L &&
                NetworkUtils.isWifiNetworkType(context);
    }

    private void requestDistrictDict()
    {
        if (shouldGetDistrictDict())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getDistrictDict");
            }
            String url = UrlAddresses.getUrlNonblocking("operationblc");
            if (BlcConfig.getConfigValue("010080") == 1
                    && !TextUtils.isEmpty(url)
                    && url.startsWith("http")
                    && !url.startsWith("https"))
            {
                url = url.replaceFirst("http", "https");
            }

            requestClassifyDict(url, "0", 0, null, "1");
            AssistSettings.setLastGetDistrictDictTime(System.currentTimeMillis());
        }
    }

    /**
     * With no stored time, the first call backdates it by 2 days and returns false. The 3-day
     * (259,200,000 ms) threshold then makes it due about one day after that first call. Example:
     * first seen at T, stored as T minus 2 days, due from T plus 1 day.
     */
    private boolean shouldGetDistrictDict()
    {
        boolean result = false;
        if (appConfig.isBlcBackground() && assistCallback != null &&
                BlcConfig.getConfigValue("010068") == 1)
        {
            if (AssistSettings.getLastGetDistrictDictTime() == 0)
            {
                AssistSettings.setLastGetDistrictDictTime(System.currentTimeMillis() - 172800000L);
            }
            else if (System.currentTimeMillis() - AssistSettings.getLastGetDistrictDictTime() >= 259200000L)
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Sends a resource request of type 34 with the stored online game-list timestamp and stamps
     * the time at send.
     */
    private void requestGameList()
    {
        if (shouldGetGameList())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getGameList");
            }
            String url = UrlAddresses.getUrlNonblocking("operationblc");
            sendResFileRequest(url, 34,
                    RunConfig.getOnlineGameListTimeStamp(), -1, false);
            AssistSettings.setLastGetGameListTime(System.currentTimeMillis());
        }
    }

    /**
     * Same backdating pattern: the first call stores now minus 12 days, and the 13-day threshold
     * makes it due about a day later, provided a network is available. Example: first seen at T,
     * stored as T minus 12 days, due from T plus 1 day.
     */
    private boolean shouldGetGameList()
    {
        boolean result = false;
        if (appConfig.isBlcBackground() &&
                BlcConfig.getConfigValue("010089") == 1)
        {
            if (AssistSettings.getLastGetGameListTime() == 0)
            {
                AssistSettings.setLastGetGameListTime(System.currentTimeMillis() - 1036800000L);
            }
            else if (System.currentTimeMillis() - AssistSettings.getLastGetGameListTime() >= 1123200000L)
            {
                if (NetworkUtils.isNetworkAvailable(context))
                {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Resource type 4 with the callback's hotword timestamp; the check time is stamped at send.
     */
    private void requestHotword()
    {
        if (shouldCheckHotword())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getHotword");
            }
            String url = UrlAddresses.getUrlNonblocking("operationblc");
            sendResFileRequest(url, 4, assistCallback.getHotwordTimeStamp(), -1, false);
            AssistSettings.setLastCheckNewHotwordTime(System.currentTimeMillis());
        }
    }

    /**
     * Due with background on, a callback set, config 010028 equal to 1, and 13 days since the last
     * skin check.
     */
    private boolean shouldGetSkin()
    {
        return appConfig.isBlcBackground() &&
                assistCallback != null &&
                BlcConfig.getConfigValue("010028") == 1 &&
                System.currentTimeMillis() - AssistSettings.getLastCheckNewSkinTime() >= 1123200000L;
    }

    private void requestSkin()
    {
        if (shouldGetSkin() && NetworkUtils.isNetworkAvailable(context))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getSkin");
            }

            String themeId = assistCallback.getThemeId();
            if (!TextUtils.isEmpty(themeId))
            {
                ThemeRequestManager themeRequestManager = new ThemeRequestManager();
                themeRequestManager.getThemeRes(null, null, null,
                        themeId, null, themeListener);
            }
            // Stamped even when the callback gave no theme id and nothing was sent, so the next
            // attempt waits another 13 days.
            AssistSettings.setLastCheckNewSkinTime(System.currentTimeMillis());
        }
    }

    /**
     * Sends the subscribed-theme check as a POST with cmd 6021 and stamps the check time at send.
     */
    private void requestSubscribeSkinUpdate()
    {
        if (shouldCheckSubscribeSkin())
        {
            MessageNano config = buildSubscribeSkinRequest();
            BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
            builder.url(UrlAddresses.getUrlNonblocking("operationblc"))
                    .operionType(103)
                    .version("3.0").cmd("6021")
                    .body(config)
                    .method(NetRequest.RequestType.POST)
                    .listener(new SubscribeNoticeListener(this));
            RequestManager.addRequest(builder.build());
            AssistSettings.setLastCheckSubscribeSkinUpdateTime(System.currentTimeMillis());
        }
    }

    private byte[] buildSubscribeSkinBytes()
    {
        MessageNano mn = buildSubscribeSkinRequest();
        return mn == null ? null : MessageNano.toByteArray(mn);
    }

    /**
     * Returns null when no common request base is available; otherwise the last message id is sent
     * with a "theme:" prefix.
     */
    private MessageNano buildSubscribeSkinRequest()
    {
        MessageNano result = null;
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos();
        if (commonBase != null)
        {
            String lastMsgId = AssistSettings.getLastMsgId();
            SubscribedThemeUpdateProtos.SubscribedThemeUpdateRequest subscribedRequest
                    = new SubscribedThemeUpdateProtos.SubscribedThemeUpdateRequest();
            subscribedRequest.base = commonBase;
            subscribedRequest.lastmsgid = new String[]{"theme:" + lastMsgId};
            result = subscribedRequest;
        }
        return result;
    }

    /**
     * Enabled by default when the setting was never written. It also needs a network and 7 days
     * (604,800,000 ms) since the last check, and unlike the other checks it does not consult the
     * background flag.
     */
    private boolean shouldCheckSubscribeSkin()
    {
        return AssistSettings.getBoolean("skin_subscribe_enable_key", true)
                && NetworkUtils.isNetworkAvailable(context) &&
                System.currentTimeMillis() - AssistSettings.getLastCheckSubscribeSkinUpdateTime() >= 604800000L;
    }

    private boolean shouldGetPlugin()
    {
        return appConfig.isBlcBackground() &&
                System.currentTimeMillis() - AssistSettings.getLastCheckNewPluginTime() >= 1123200000L;
    }

    /**
     * Plugin check every 13 days: upgrades the URL to https as requestDistrictDict does, cancels
     * any previous plugin request, and stamps the time only when a request object came back.
     */
    private void requestPlugin()
    {
        if (shouldGetPlugin() && NetworkUtils.isNetworkAvailable(context))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getPlugin");
            }
            ensureRequestMgr();

            String url = UrlAddresses.getUrlNonblocking("operationblc");
            if (BlcConfig.getConfigValue("010080") == 1
                    && !TextUtils.isEmpty(url)
                    && url.startsWith("http")
                    && !url.startsWith("https"))
            {
                url = url.replaceFirst("http", "https");
            }
            if (pluginRequest != null)
            {
                pluginRequest.cancel();
            }
            pluginRequest = requestMgr.getPlugin(url, "0", null, null, pluginListener);
            if (pluginRequest != null)
            {
                AssistSettings.setLastCheckNewPluginTime(System.currentTimeMillis());
            }
        }
    }

    private boolean shouldGetAitalk()
    {
        return appConfig.isBlcBackground() &&
                System.currentTimeMillis() - AssistSettings.getLastCheckNewAitalkTime() >= 1123200000L;
    }

    /**
     * Resource type 13 with an empty timestamp, platform 0 and the 64-bit flag; the time is
     * stamped at send.
     */
    private void requestAitalk()
    {
        if (shouldGetAitalk() && NetworkUtils.isNetworkAvailable(context))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getAitalk");
            }

            // Build.CPU_ABI gives only the primary ABI; a value such as "arm64-v8a" sets the flag.
            boolean is64bit = Build.CPU_ABI.contains("arm64");
            String url = UrlAddresses.getUrlNonblocking("operationblc");
            sendResFileRequest(url, 13, "", 0, is64bit);
            AssistSettings.setLastCheckNewAitalkTime(System.currentTimeMillis());
        }
    }

    /**
     * Due with background on, config 010040 equal to 1, 13 days since the last check, and Wi-Fi.
     */
    private boolean shouldGetRnnEngine()
    {
        return appConfig.isBlcBackground() && BlcConfig.getConfigValue("010040") == 1 &&
                System.currentTimeMillis() - AssistSettings.getLastCheckRnnEngineTime() >= 1123200000L &&
                NetworkUtils.isWifiNetworkType(context);
    }

    private void requestRnnEngine()
    {

        if (shouldGetRnnEngine())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getRnnEngine");
            }

            String url = UrlAddresses.getUrlNonblocking("operationblc");
            sendResFileRequest(url, 31,
                    "", -1, false);
            AssistSettings.setLastCheckRnnEngineTime(System.currentTimeMillis());
        }
    }

    /**
     * Due with background on, config 010098 equal to 1, 3 days since the last check, and Wi-Fi.
     */
    private boolean shouldGetAiEngine()
    {
        return appConfig.isBlcBackground() && BlcConfig.getConfigValue("010098") == 1 &&
                System.currentTimeMillis() - AssistSettings.getLastCheckAiEngineTime() >= 259200000L &&
                NetworkUtils.isWifiNetworkType(context);
    }

    private void requestAiEngine()
    {

        if (shouldGetAiEngine())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getAiEngine");
            }

            String url = UrlAddresses.getUrlNonblocking("operationblc");
            sendResFileRequest(url, 35,
                    "", -1, false);
            AssistSettings.setLastCheckAiEngineTime(System.currentTimeMillis());
        }
    }

    /**
     * Needs background on, a callback, and configs 110137, 110078 and 110087 all equal to 1.
     * Config 110149 gives the interval in minutes, and values below 30 or above 1440 become 1440.
     * Math.abs makes a stored time in the future count by its distance too. Example: 60 makes it
     * due after 3,600,000 ms.
     */
    private boolean shouldGetSearchConfig()
    {
        boolean result = false;
        if (appConfig.isBlcBackground())
        {
            if (assistCallback != null)
            {
                if (BlcConfig.getConfigValue("110137") == 1
                        && BlcConfig.getConfigValue("110078") == 1
                        && BlcConfig.getConfigValue("110087") == 1)
                {
                    int interval = BlcConfig.getConfigValue("110149");
                    if (interval < 30 || interval > 1440)
                    {
                        interval = 1440;
                    }
                    long timestamp = System.currentTimeMillis();
                    long time = Math.abs(timestamp - AssistSettings.getLastGetSearchConfigTime());
                    result = (time >= (interval * 60000L));
                }
            }
        }
        return result;
    }

    /**
     * The YuYinCaiDan variant is gated by 010042 instead of 110078 and 110087 and has its own
     * timestamp. Without Math.abs, a stored time in the future keeps it not due.
     */
    private boolean shouldGetSearchConfigYuYinCaiDan()
    {
        boolean result = false;
        if (appConfig.isBlcBackground())
        {
            if (assistCallback != null)
            {
                if (BlcConfig.getConfigValue("110137") == 1
                        && BlcConfig.getConfigValue("010042") == 1)
                {
                    int interval = BlcConfig.getConfigValue("110149");
                    if (interval < 30 || interval > 1440)
                    {
                        interval = 1440;
                    }
                    long timestamp = System.currentTimeMillis();
                    long time = timestamp - AssistSettings.getLastGetSearchConfigYuYinCaiDanTime();
                    result = (time >= (interval * 60000L));
                }
            }
        }
        return result;
    }

    /**
     * Prefers the normal search config; only when that is not due is the YuYinCaiDan variant
     * tried, which sends biz type "4". The callback is told which variant is in flight before the
     * request goes out, and no last time is stamped here.
     */
    private void requestSearchConfig()
    {
        if (Logging.isDebugLogging()) 
        {
            Logging.d(TAG, "getSearchConfig");
        }
        boolean needRequest = false;
        boolean isYuYinCaiDan = false;
        if (shouldGetSearchConfig())
        {
            needRequest = true;
        }
        else if (shouldGetSearchConfigYuYinCaiDan())
        {
            needRequest = true;
            isYuYinCaiDan = true;
        }

        if (needRequest)
        {
            if (NetworkUtils.isNetworkAvailable(context))
            {
                String url = UrlAddresses.getUrlNonblocking("operationblc");
                assistCallback.setRequestingSearchConfigYuYinCaiDan(isYuYinCaiDan);
                String timestamp = assistCallback.getSearchConfigTimeStamp(isYuYinCaiDan);
                if (searchSugManager == null)
                {
                    searchSugManager = new SearchSugRequestManager();
                }
                searchSugManager.getSearchSugConfig(url, timestamp, isYuYinCaiDan ? "4" : null, new SearchSugConfigListener(this, isYuYinCaiDan));
            }
        }
    }

    /**
     * Batches every due sub-request into one HCI request when background is on, config 110112 is 1
     * and a network is available. Each block re-runs its feature's due check and serialises the
     * body. On success it adds the item and stamps the feature's last-check time at build time,
     * before any reply. The batch is sent only if at least one item was added.
     */
    private void requestHci()
    {
        if (appConfig.isBlcBackground() && BlcConfig.getConfigValue("110112") == 1)
        {
            if (NetworkUtils.isNetworkAvailable(context))
            {
                List<HciProtos.ReqItem> items = new ArrayList<>();
                // One trace id for the resource-file, plugin, app-update and thesaurus items;
                // handleHciResponse tells the shared cmd 100810 items apart by their type.
                String traceId = StringUtils.getRandomUUid();
                // One timestamp for the whole batch, so the features added here record the same
                // time.
                long timestamp = System.currentTimeMillis();
                boolean triggerByCaiDan = false;
                if (shouldCheckHotword())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci getHotword");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100810";
                    item.pver = "3.0";
                    // lastreqtime carries the server timestamp stored from the previous HCI reply
                    // for this feature.
                    item.lastreqtime = AssistSettings.getLastGetHciHotwordTime();
                    byte[] reqData = requestResFile(4,
                            assistCallback.getHotwordTimeStamp(), -1, traceId, false);
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastCheckNewHotwordTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                // Same precedence as requestSearchConfig: the normal config first, then the
                // variant with biz "4".
                boolean needSearchConfig = false;
                if ( shouldGetSearchConfig())
                {
                    needSearchConfig = true;
                    triggerByCaiDan = false;
                }
                else if (shouldGetSearchConfigYuYinCaiDan())
                {
                    needSearchConfig = true;
                    triggerByCaiDan = true;
                }
                else
                {
                    triggerByCaiDan = false;
                }


                if (needSearchConfig)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci getSearchConfig");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "6006";
                    item.pver = "3.0";
                    item.lastreqtime = "";
                    // The search-config item uses its own fresh trace id rather than the batch's.
                    byte[] reqData = buildSearchConfigBytes(assistCallback.getSearchConfigTimeStamp(triggerByCaiDan),
                            triggerByCaiDan ? "4":null, StringUtils.getRandomUUid());
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastGetSearchConfigTime(timestamp);
                            assistCallback.setRequestingSearchConfigYuYinCaiDan(triggerByCaiDan);
                            searchConfigPending = false;
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldGetSkin())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci getSkin");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100802";
                    item.pver = "3.0";
                    item.lastreqtime = AssistSettings.getLastGetHciThemeTime();
                    byte[] reqData = null;
                    String themeId = assistCallback.getThemeId();
                    if ( !TextUtils.isEmpty(themeId) )
                    {
                        ThemeRequestManager themeRequestManager = new ThemeRequestManager();
                        reqData = themeRequestManager.getThemeResData(
                                null, null, null, themeId, null);
                    }
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastCheckNewSkinTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                int bundleUpdInterval = BlcConfig.getConfigValue("110110");
                if (bundleUpdInterval > 0)
                {
                    // With true, only the day-based interval counts, so the one-hour rule never
                    // adds a bundle item to the batch.
                    if (shouldRequestBundle(true))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "getHci getBundleUpdate");
                        }
                        HciProtos.ReqItem item = new HciProtos.ReqItem();
                        item.cmd = "6016";
                        item.pver = "3.0";
                        item.lastreqtime = AssistSettings.getLastGetHciBundleTime();
                        // Uses the stored bundle-service time as the request timestamp;
                        // checkAfterVersionChange clears it, so the first request after a version
                        // change carries none.
                        byte[] reqData = buildBundleUpdateBytes(
                                AssistSettings.getLastGetBundleServiceTime(),
                                StringUtils.getRandomUUid(), "undefine");
                        if (reqData != null)
                        {
                            try
                            {
                                item.data = reqData;
                                items.add(item);
                                AssistSettings.setLastGetBundleTime(timestamp);
                                bundleUpdatePending = false;
                            }
                            catch (Exception ignored)
                            {
                            }
                        }
                    }
                }

                if (shouldGetAitalk())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci getAitalkUpdate");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100810";
                    item.pver = "3.0";
                    item.lastreqtime = AssistSettings.getLastGetHciAitalkTime();
                    byte[] reqData = requestResFile(13,
                            "", 0, traceId, Build.CPU_ABI.contains("arm64"));
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastCheckNewAitalkTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldGetAiEngine())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci getAiEngine");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100810";
                    item.pver = "3.0";
                    // A null stored time is sent as an empty string for both lastreqtime and the
                    // request timestamp.
                    item.lastreqtime = AssistSettings.getLastGetHciAiTime()==null?"":AssistSettings.getLastGetHciAiTime();
                    byte[] reqData = requestResFile(35,
                            (AssistSettings.getLastGetHciAiTime()==null?"":AssistSettings.getLastGetHciAiTime()), -1, traceId, false);
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastCheckAiEngineTime(System.currentTimeMillis());
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldGetRnnEngine())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci getRnnUpdate");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100810";
                    item.pver = "3.0";
                    item.lastreqtime = AssistSettings.getLastGetHciRnnTime();
                    byte[] reqData = requestResFile(31,
                            "", -1, traceId, false);
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastCheckRnnEngineTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldGetPlugin())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci getPluginUpdate");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100805";
                    item.pver = "3.0";
                    item.lastreqtime = AssistSettings.getLastGetHciPluginTime();
                    byte[] reqData = buildPluginBytes("0", null, null, traceId);
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastCheckNewPluginTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldUpdatePermission())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci UpdatePermission");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "9004";
                    item.pver = "2.0";
                    item.lastreqtime = AssistSettings.getLastGetHciPermissionTime();
                    String reqData = BlcUtils.getPermissionData(appConfig);
                    if (reqData != null)
                    {
                        try
                        {
                            // The permission body is a string sent as its UTF-8 bytes.
                            item.data = reqData.getBytes("UTF-8");
                            items.add(item);
                            AssistSettings.setLastUpdatePermissionTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldGetDistrictDict())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "getHci getDistrictDict");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100807";
                    item.pver = "3.0";
                    item.lastreqtime = AssistSettings.getLastGetHciDistrictDictTime();
                    byte[] reqData = buildClassifyDictBytes("0", 0, null, "1");
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastGetDistrictDictTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldGetGameList())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.i(TAG, "getHci getGameList");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100810";
                    item.pver = "3.0";
                    item.lastreqtime = RunConfig.getOnlineGameListTimeStamp();
                    byte[] reqData = requestResFile(34,
                            RunConfig.getOnlineGameListTimeStamp(), -1, traceId, false);
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastGetGameListTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldRequestAppUpInfo(timestamp))
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.i(TAG, "getHci getAppUpInfo");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "6017";
                    item.pver = "3.0";
                    item.lastreqtime = String.valueOf(AssistSettings.getLastGetAppUpInfoTime());
                    // Creates the app-update helper on first use; the item is added only when the
                    // helper reports installed apps.
                    if (appUpInfoHelper == null)
                    {
                        appUpInfoHelper = new AppUpManager(context, appUpInfoListener, appAdListener);
                    }
                    List<GetAppUpInfoProtos.InstalledAppInfo> appList = appUpInfoHelper.getInstalledApps();
                    if (appList != null && !appList.isEmpty())
                    {
                        byte[] reqData = buildAppUpInfoBytes(appList, traceId);
                        if (reqData != null)
                        {
                            try
                            {
                                item.data = reqData;
                                items.add(item);
                                AssistSettings.setLastGetAppUpInfoTime(timestamp);
                                appUpInfoPending = false;
                            }
                            catch (Exception ignored)
                            {
                            }
                        }
                    }
                }


                if (shouldGetCandidateAdWord())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.i(TAG, "getHci getCandidateAdWord");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "100810";
                    item.pver = "3.0";
                    item.lastreqtime = AssistSettings.getLastGetHciCandidateAdWordTime();
                    byte[] reqData = requestResFile(38,
                            RunConfig.getCandidateAdWordTimeStamp(), -1, traceId, false);
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            // Stamps both the string time used for lastreqtime and the numeric
                            // time read by shouldGetCandidateAdWord.
                            AssistSettings.setLastGetHciCandidateAdWordTime(timestamp + "");
                            AssistSettings.setLastGetCandidateAdWordTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldGetThesaurusPkg())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.i(TAG, "getHci getThesaurusPkg");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "6022";
                    item.pver = "3.0";
                    // The thesaurus item sends no lastreqtime and stamps no time here; its last
                    // time comes from the reply's timestamp in handleHciResponse.
                    item.lastreqtime = "";
                    byte[] reqData = buildThesaurusPkgBytes(Settings.getLastGetThesaurusPkgTime(), traceId);
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (shouldCheckSubscribeSkin())
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.i(TAG, "getHci getSubscribedThemeData");
                    }
                    HciProtos.ReqItem item = new HciProtos.ReqItem();
                    item.cmd = "6021";
                    item.pver = "3.0";
                    item.lastreqtime = String.valueOf(AssistSettings.getLastMsgId());
                    byte[] reqData = buildSubscribeSkinBytes();
                    if (reqData != null)
                    {
                        try
                        {
                            item.data = reqData;
                            items.add(item);
                            AssistSettings.setLastCheckSubscribeSkinUpdateTime(timestamp);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }

                if (!items.isEmpty())
                {
                    // The HCI check time is stamped only when a batch is actually sent.
                    sendHciRequest(UrlAddresses.getUrlNonblocking("hci"), items, traceId);
                    AssistSettings.setLastCheckHciTime(timestamp);
                }
            }
        }
    }

    /**
     * 应用更新信息
     */
    public void onAppInfoList(ArrayList<AppUpAppInfo> appInfoItems)
    {
    }

    /**
     * Unconditional: creates the helper if needed and asks it to reload, with no interval or
     * network check here.
     */
    public void requestAppUpInfo()
    {
        if (appUpInfoHelper == null)
        {
            appUpInfoHelper = new AppUpManager(context, appUpInfoListener, appAdListener);
        }
        appUpInfoHelper.reloadAppUpInfo();
    }

    /**
     * 处理通知服务回调函数
     */
    void handleNoticeResponse(int actionId, Object object, long requestcode, int offset)
    {
        // 获取通知消息
        if (actionId == 0 && object != null)
        {
            // Only action id 0 with a GetNoticeResponse payload is processed; other payloads and
            // unsuccessful results are dropped, and the parsed info goes to handleNotifyInfo.
            if (object instanceof GetNoticeProtos.GetNoticeResponse)
            {
                BasicInfo info = PbResultHelper.getNotifyInfo((GetNoticeProtos.GetNoticeResponse) object);
                if (info != null && info.mSuccessful)
                {
                    handleNotifyInfo((NotifyInfo) info);
                }
            }
        }
    }

    /**
     * 处理获取配置回调函数
     */
    void handleConfigResponse(int actionId, Object object, long requestcode, int offset)
    {
        // Handles a config reply in order: server hosts from the base, then string configs are
        // cleared and the new integer and string configs applied, then caller and server URLs, and
        // last the waiting callback.
        if (object != null && object instanceof GetConfigProtos.GetConfigResponse)
        {
            GetConfigProtos.GetConfigResponse response = (GetConfigProtos.GetConfigResponse) object;
            // 判断此次更新是否含有基础信息数据

            if (response.base != null)
            {
                handleCommonResponse(response.base);
            }

            // String configs are cleared before parsing, so a reply without config entries leaves
            // them cleared, while integer configs are replaced only when the reply carries some.
            BlcConfig.clearBlcConfigString();
            // 解析相应参数
            if (response.config != null && response.config.length > 0)
            {
                TreeMap<String, Integer> configs = new TreeMap<>();
                TreeMap<String, String> stringConfigs = new TreeMap<>();
                BlcUtils.resolveGetConfigConfig("OperationResultFactory",
                        configs, stringConfigs, response.config);
                if (configs != null && configs.size() > 0)
                {
                    //更新配置信息
                    BlcConfig.setBlcConfig(configs);
                    // 记录日志
                    BlcConfigCheckLogCollect.collectGetConfigOpLog(configs);
                    BlcConfigCheckLogCollect.setLastGetCopnfigTime(System.currentTimeMillis());
                }

                if (stringConfigs != null && stringConfigs.size() > 0)
                {
                    //更新配置信息
                    BlcConfig.setBlcConfigString(stringConfigs);
                }
            }

            // 处理在线参数
            saveCallerAndApplyUrls(response.caller);

            // The waiting callback is finished only after configs and URLs have been applied.
            if (configCallBack != null)
            {
                configCallBack.onRequestFinish();
                configCallBack = null;
            }
        }
    }

    private void saveCallerAndApplyUrls(String caller)
    {
        if (!TextUtils.isEmpty(caller))
        {
            AssistSettings.setTerminalCaller(caller);
            appConfig.setCaller(caller);
        }
        applyServerUrls();
    }

    /**
     * Replaces the known server hosts only when the reply lists some, so an empty list keeps the
     * old ones. Each host's comma-separated ipList becomes a list, so "a,b" gives two entries, and
     * the trust map is refreshed afterwards.
     */
    void handleCommonResponse(CommonProtos.CommonResponse commonResponse)
    {
        if (null != commonResponse)
        {

            //处理ip列表
            CommonProtos.Host[] hostArray = commonResponse.serverHosts;
            if (hostArray != null && hostArray.length > 0)
            {
                appConfig.clearServerHosts();
                int length = hostArray.length;
                for (int i = 0; i < length; i++)
                {
                    CommonProtos.Host host = hostArray[i];
                    String ips = host.ipList;
                    String[] iparray = ips.split(",");
                    // String.split always returns at least one element, so this holds even for an
                    // empty string, which yields one empty entry.
                    if (iparray.length > 0)
                    {
                        List<String> iplist = new ArrayList<>();
                        for (String ip : iparray)
                        {
                            iplist.add(ip);
                        }
                        ServerHostInfo info = new ServerHostInfo(host.domain, iplist);
                        if ( Logging.isDebugLogging() )
                        {
                            Logging.i("AssistHandler", "commonResponse.getServerHosts, domain = " + host.domain + ", ips = " + iplist);
                        }
                        appConfig.addServerHost(info);
                    }
                }
                applyHttpDns();
            }
        }
    }

    /**
     * 设置信任的ip地址
     */
    private void applyHttpDns()
    {
        // Only when config 010056 is 1 is the domain-to-IP map built from appConfig and handed to
        // the HTTP DNS service; a later entry for the same domain replaces an earlier one.
        if (BlcConfig.getConfigValue("010056") != 1)
        {
            if ( Logging.isDebugLogging() )
            {
                Logging.d(TAG, "http_dns blc closed");
            }
            return;
        }
        else
        {
            if ( Logging.isDebugLogging() )
            {
                Logging.d(TAG, "http_dns blc open");
            }
        }
        List<ServerHostInfo> list = appConfig.getIpLists();
        Map<String, List<String>> ipmap = new HashMap<>();
        if (list != null)
        {
            for (ServerHostInfo hostInfo : list)
            {
                if (hostInfo != null)
                {
                    ipmap.put(hostInfo.mDomain, hostInfo.mIpList);
                }
            }
        }

        HttpDnsFactory.getService(context, HttpDnsHelper.useDripHttpDns()).setTrustIpMap(ipmap);
    }

    /**
     * Unpacks an HCI reply item by item, skipping items without cmd or data. Most commands store
     * the reply's timestamp as that feature's last HCI time. 6016 is parsed and forwarded to
     * pbResultListener, 100810 is parsed to read its type (4, 13, 31, 35, 34 or 38, as sent by
     * requestResFile) and store the time for that feature, and 6017 becomes app-update info for
     * handleAppUpInfo.
     */
    void handleHciResponse(int actionId, HciProtos.HCIResponse response,
                                   long requestcode, int offset)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "handleHci()");
        }
        if (null != response)
        {
            List<HciProtos.RespItem> items = null;
            if (response.items != null && response.items.length > 0)
            {
                items = new ArrayList<>();
                for (HciProtos.RespItem item : response.items)
                {
                    items.add(item);
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "NET_TEST: handleHci() item = " + item);
                    }
                }
            }
            if (items != null && !items.isEmpty())
            {
                for (HciProtos.RespItem item : items)
                {
                    if (item == null || item.cmd == null || item.data == null)
                    {
                        continue;
                    }
                    if ("1003".equals(item.cmd))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleHci() setLastGetHciVersionTime " + response.timestamp);
                        }
                        AssistSettings.setLastGetHciVersionTime(response.timestamp);
                    }
                    else if ("6016".equals(item.cmd))
                    {
                        try
                        {
                            BundleUpdate.BundleUpdateResponse bundleUpdate = BundleUpdate.BundleUpdateResponse.parseFrom(item.data);
                            if (Logging.isDebugLogging())
                            {
                                Logging.d(TAG, "handleHci() setLastGetHciBundleTime " + response.timestamp);
                            }
                            AssistSettings.setLastGetHciBundleTime(response.timestamp);
                            // pbResultListener must be set; a parse error drops just this item.
                            pbResultListener.onResult(actionId, bundleUpdate, requestcode, offset);
                        }
                        catch (IOException ignored)
                        {
                        }
                    }
                    else if ("100810".equals(item.cmd))
                    {
                        try
                        {
                            GetResFileProtos.ResFileResponse resItem = GetResFileProtos.ResFileResponse.parseFrom(item.data);
                            if (resItem != null)
                            {
                                // A type outside the six listed stores nothing.
                                switch (Integer.valueOf(resItem.type))
                                {
                                    case 4:
                                        if (Logging.isDebugLogging())
                                        {
                                            Logging.d(TAG, "handleHci() setLastGetHciHotwordTime " + response.timestamp);
                                        }
                                        AssistSettings.setLastGetHciHotwordTime(response.timestamp);
                                        break;
                                    case 13:
                                        if (Logging.isDebugLogging())
                                        {
                                            Logging.d(TAG, "handleHci() setLastGetHciAitalkTime " + response.timestamp);
                                        }
                                        AssistSettings.setLastGetHciAitalkTime(response.timestamp);
                                        break;
                                    case 31:
                                        if (Logging.isDebugLogging())
                                        {
                                            Logging.d(TAG, "handleHci() setLastGetHciRnnTime " + response.timestamp);
                                        }
                                        AssistSettings.setLastGetHciRnnTime(response.timestamp);
                                        break;
                                    case 35:
                                        if (Logging.isDebugLogging())
                                        {
                                            Logging.d(TAG, "handleHci() setLastGetHciAiTime " + response.timestamp);
                                        }
                                        AssistSettings.setLastGetHciAiTime(response.timestamp);
                                        break;
                                    case 34:
                                        if (Logging.isDebugLogging())
                                        {
                                            Logging.d(TAG, "handleHci() setLastGetHciGameListTime " + response.timestamp);
                                        }
                                        RunConfig.setOnlineGameListTimeStamp(response.timestamp);
                                        break;
                                    case 38:
                                        if (Logging.isDebugLogging())
                                        {
                                            Logging.d(TAG, "handleHci() setCandidateAdWordTime " + response.timestamp);
                                        }
                                        RunConfig.setCandidateAdWordTimeStamp(response.timestamp);
                                        break;
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            if (Logging.isDebugLogging()) 
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if ("6006".equals(item.cmd))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleHci() setLastGetHciSearchTime " + response.timestamp);
                        }
                        AssistSettings.setLastGetHciSearchTime(response.timestamp);
                    }
                    else if ("100802".equals(item.cmd))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleHci() setLastGetHciThemeTime " + response.timestamp);
                        }
                        AssistSettings.setLastGetHciThemeTime(response.timestamp);
                    }
                    else if ("100805".equals(item.cmd))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleHci() setLastGetHciPluginTime " + response.timestamp);
                        }
                        AssistSettings.setLastGetHciPluginTime(response.timestamp);
                    }
                    else if ("9004".equals(item.cmd))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleHci() setLastGetHciPermissionTime " + response.timestamp);
                        }
                        AssistSettings.setLastGetHciPermissionTime(response.timestamp);
                    }
                    else if ("9007".equals(item.cmd))
                    {
                        // Logged only; no time is stored for this command.
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleHci() setLastGetHciGetDCTime " + response.timestamp);
                        }
                    }
                    else if ("100807".equals(item.cmd))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleHci() setLastGetDistrictDictTime " + response.timestamp);
                        }
                        AssistSettings.setLastGetHciDistrictDictTime(response.timestamp);
                    }
                    else if ("6017".equals(item.cmd))
                    {
                        try
                        {
                            // The app-update last time itself is stamped when the item is built in
                            // requestHci, not here.
                            GetAppUpInfoProtos.GetAppUpInfoResponse response2 = GetAppUpInfoProtos.GetAppUpInfoResponse.parseFrom(item.data);
                            AppUpInfo appUpInfo = PbResultHelper.getAppUpInfo(response2);
                            handleAppUpInfo(appUpInfo);

                            if (Logging.isDebugLogging())
                            {
                                Logging.d(TAG, "handleHci() setLastGetAppUpInfoTime " + response.timestamp);
                            }
                        }
                        catch (IOException e)
                        {
                            if (Logging.isDebugLogging())
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if ("6022".equals(item.cmd))
                    {
                        // Stores the reply's timestamp, which shouldGetThesaurusPkg later parses
                        // with TimeUtils.getDateTime.
                        Settings.setLastGetThesaurusPkgTime(response.timestamp);
                    }
                }
            }
        }
    }

    /**
     * 处理获取资源文件回调函数
     */
    final void handleResFileResponse(int requestType, Object object, long requestcode, int offset)
    {
        // Re-serialises the reply to bytes and hands it to resultCallback with requestType. A
        // payload of another type fails the cast and, like any callback error, is swallowed.
        try
        {
            GetResFileProtos.ResFileResponse response = (GetResFileProtos.ResFileResponse) object;
            resultCallback.onData(requestType, MessageNano.toByteArray(response), requestcode, offset);
        }
        catch (Exception e)
        {
            if (Logging.isDebugLogging())
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dropped when the helper has not been created yet.
     */
    void handleAppUpInfo(AppUpInfo appUpInfo)
    {
        if (appUpInfoHelper != null)
        {
            appUpInfoHelper.postAppUpInfo(appUpInfo);
        }
    }

    void handleAppAdInfo(GetAppAdProtos.AppAdResponseInfo appAdResponseInfo)
    {
        if (appUpInfoHelper != null)
        {
            appUpInfoHelper.postAppAdResponse(appAdResponseInfo);
        }
    }

    /**
     * 解码
     */
    private static String decodeUrl(String value)
    {
        // URL-decodes as UTF-8, so "a%2Cb+c" becomes "a,b c". Any failure, NoSuchMethodError
        // included, returns null, and callers then skip the value.
        String result = null;
        try
        {
            result = URLDecoder.decode(value, "UTF-8");
        }
        catch (Exception | NoSuchMethodError ignored)
        {
        }
        return result;
    }

    /**
     * Resource type 38 with the stored candidate timestamp; the time is stamped at send.
     */
    public void requestCandidateAdWord()
    {
        if (shouldGetCandidateAdWord())
        {
            if (Logging.isDebugLogging()) 
            {
                Logging.d(TAG, "checkCandidateAdWord");
            }
            String url = UrlAddresses.getUrlNonblocking("operationblc");
            sendResFileRequest(url, 38, RunConfig.getCandidateAdWordTimeStamp(), -1, false);
            AssistSettings.setLastGetCandidateAdWordTime(System.currentTimeMillis());
        }
    }

    /**
     * Due with background on, config 110167 equal to 1, and either no stored time or at least 24
     * hours since it; the stored time is a string parsed by TimeUtils.getDateTime.
     */
    private boolean shouldGetThesaurusPkg()
    {
        boolean result = false;
        if (!appConfig.isBlcBackground())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "blc background close");
            }
        }
        else if (BlcConfig.getConfigValue("110167") != 1)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "blc config is not open");
            }
        }
        else
        {
            String lastGetThesaurusPkgTime = Settings.getLastGetThesaurusPkgTime();
            if (!TextUtils.isEmpty(lastGetThesaurusPkgTime) &&
                    (System.currentTimeMillis() - TimeUtils.getDateTime(lastGetThesaurusPkgTime)) < 86400000L)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "time interval since last time is less than 24h");
                }
            }
            else
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Queues the request with the stored timestamp; no last time is stamped here.
     */
    public void requestThesaurusPkg()
    {
        if (shouldGetThesaurusPkg())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "getThesaurusPkg");
            }
            String url = UrlAddresses.getUrlNonblocking("operationblc");
            requestThesaurusPkgTime(url, Settings.getLastGetThesaurusPkgTime());
        }
    }

    /**
     * Compares appConfig's version and channel with the persisted pair. When either differs, it
     * stores the new pair, forces a config request and clears both stored bundle-service times, so
     * the next bundle request carries no timestamp. A null version or channel skips all of this.
     * Example: stored "1.0"/"a" and current "1.1"/"a" trigger the request and the reset.
     */
    private void checkAfterVersionChange()
    {
        if ( Logging.isDebugLogging() )
        {
            Logging.d(TAG, "checkAfterVersionChange");
        }
        String myVersion = appConfig.getVersion();
        String myDf = appConfig.getChannelId();
        if ( myVersion != null && myDf != null )
        {
            String lastVersion = AssistSettings.getString("current_version");
            String lastDf = AssistSettings.getString("current_df");
            if ( !TextUtils.equals(myVersion, lastVersion) || !TextUtils.equals(myDf, lastDf) )
            {
                AssistSettings.setString("current_version", myVersion);
                AssistSettings.setString("current_df", myDf);

                // 版本或渠道变化后重新请求配置
                doRequestConfig(null, true, "version_changed_trigger");

                AssistSettings.setLastGetBundleServiceTime("");
                AssistSettings.setLastGetBundleServiceTimeTemp("");
            }
            else
            {
                if ( Logging.isDebugLogging() )
                {
                    Logging.d(TAG, "checkAfterVersionChange lastVersion = " + lastVersion + ", lastDf = " + lastDf);
                }
            }
        }
        else
        {
            if ( Logging.isDebugLogging() )
            {
                Logging.d(TAG, "checkAfterVersionChange myVersion = " + myVersion + ", myDf = " + myDf);
            }
        }
    }

    /**
     * Due with 24 hours since the last candidate-word fetch, background on and a callback set.
     */
    private boolean shouldGetCandidateAdWord()
    {
        return (System.currentTimeMillis() - AssistSettings.getLastGetCandidateAdWordTime() >= 86400000L)
                && appConfig.isBlcBackground() && assistCallback != null;
    }

    /**
     * 分析存储信息
     */
    final void analyzeStorage()
    {
        // Storage analysis starts only while no positive analyze time is stored; once one is
        // stored, later calls only log it.
        long lastAnalyzeTime = AssistSettings.getLong("last_storage_analyze_time");
        if (lastAnalyzeTime > 0)
        {
            if ( Logging.isDebugLogging() )
            {
                Logging.d("AssistHandler", "last storage analyze time = " + TimeUtils.getSimpleDateFormatTime(lastAnalyzeTime));
            }
        }
        else
        {
            StorageSpaceAnalyzer.start(context, new StorageAnalyzeListener(this));

        }
    }

    /**
     * Handles a click on an app-update notice. It needs an AppUpInfo parcelable under "data",
     * raises the not-processed count read by canProcessAppUpRequest, opens the settings page with
     * a copy of the info, and logs the op code. Any exception is swallowed.
     */
    void handleAppUpdClick(Intent intent)
    {
        if ( Logging.isDebugLogging() )
        {
            Logging.d(TAG, "handleNoticeAppUpdClick");
        }
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                try
                {
                    // The class loader must be set before getParcelable, or the bundle cannot
                    // unparcel the custom AppUpInfo type.
                    bundle.setClassLoader(AppUpInfo.class.getClassLoader());
                    Parcelable parcelable = bundle.getParcelable("data");
                    if (parcelable != null && parcelable instanceof AppUpInfo)
                    {
                        //处理未处理的次数+1
                        AssistSettings.setNotProcessAppUpdCount(AssistSettings.getNotProcessAppUpdCount() + 1);

                        Intent intent1 = SettingLauncher.getIntent(context, null, 19473);
                        if (intent1 != null)
                        {
                            intent1.putExtra("back_view", 19712);
                            Bundle bundle1 = new Bundle();
                            // A new AppUpInfo copied from the received one is put into the launch
                            // bundle.
                            bundle1.putParcelable("data", new AppUpInfo((AppUpInfo) parcelable));
                            intent1.putExtras(bundle1);
                            context.startActivity(intent1);
                        }
                        if ( Logging.isDebugLogging() )
                        {
                            Logging.d(TAG, "handleNoticeAppUpdClick Logger");
                        }
                        //收集日志
                        Map<String, String> logValues = new TreeMap<>();
                        logValues.put("opcode", "FT87008");
                        LogAgent.collectOpLog(logValues, "oplog_settle");
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Wraps the items in one HCIRequest with an empty timestamp and the batch's trace id, posted
     * as cmd 1000 with version 3.1. Nothing is sent when no common base is available.
     */
    private void sendHciRequest(String url, List<HciProtos.ReqItem> items, String traceId)
    {
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos("undefine", traceId);
        if (commonBase != null)
        {
            HciProtos.HCIRequest hci = new HciProtos.HCIRequest();
            hci.base = commonBase;
            hci.timestamp = "";
            if (items.size() > 0)
            {
                HciProtos.ReqItem[] array = new HciProtos.ReqItem[items.size()];
                for (int i = 0; i < items.size(); i++)
                {
                    array[i] = items.get(i);
                    if ( Logging.isDebugLogging() )
                    {
                        Logging.d(TAG, "NET_TEST: getHci cmd " + array[i].cmd);
                    }
                }
                hci.items = array;
            }
            BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
            builder.listener(hciListener).url(url).operionType(68)
                    .version("3.1").cmd("1000")
                    .body(hci).method(NetRequest.RequestType.POST);
            RequestManager.addRequest(builder.build());
        }

    }

    /**
     * Shared sender for single resource-file requests with no trace id; replies go to
     * resFileListener, and nothing is sent without a common base.
     */
    private void sendResFileRequest(String url, int type, String timestamp, int platform, boolean is64bit)
    {
        MessageNano config = buildResFileRequest(type, timestamp, platform, null, is64bit);
        if (config != null)
        {
            BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
            builder.listener(resFileListener)
                    .url(url)
                    .operionType(74)
                    .version("3.0")
                    .cmd("100810")
                    .body(config)
                    .method(NetRequest.RequestType.POST);
            RequestManager.addRequest(builder.build());
        }

    }

    /**
     * Builds the same body as sendResFileRequest but serialised for embedding in an HCI item;
     * returns null when no common base is available.
     */
    private byte[] requestResFile(int type, String timestamp, int platform,
                                  String traceId, boolean is64bit)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "getResFileData type: " + type + " time: " + timestamp
                    + " sub: " + platform);
        }
        MessageNano config = buildResFileRequest(type, timestamp, platform, traceId, is64bit);
        return config == null ? null : MessageNano.toByteArray(config);
    }

    /**
     * A type or platform of -1 leaves that field unset, a null timestamp leaves uptime unset, and
     * osbit is set to 64 only for 64-bit. Example: type 13, timestamp "", platform 0 gives type
     * "13", uptime "", quality "0".
     */
    private MessageNano buildResFileRequest(int type, String timestamp, int platform,
                                            String traceId, boolean is64bit)
    {
        GetResFileProtos.ResFileRequest result = null;
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "NET_TEST: getResFileData type: " + type
                    + " time: " + timestamp + " sub: " + platform);
        }
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos(null, traceId);

        if (commonBase != null)
        {
            GetResFileProtos.ResFileRequest config = new GetResFileProtos.ResFileRequest();
            config.base = commonBase;

            if (type != -1)
            {
                config.type = String.valueOf(type);
            }
            if (timestamp != null)
            {
                config.uptime = timestamp;
            }

            if (platform != -1)
            {
                config.quality = String.valueOf(platform);
            }

            if (is64bit)
            {
                config.osbit = 64;
            }
            result = config;
        }
        return result;
    }

    /**
     * @param moreId 获取分类字典节点更多节点唯一标识
     * @param size   当前返回分类字典节点长度
     * @param path   当前用于获取分类字典的节点名称
     */
    private void requestClassifyDict(String url, String moreId, int size,
                                     String path, String isValidateIP)
    {
        // Posted as cmd 100807 with replies to thesaurusListener; nothing is sent when no body
        // could be built.
        MessageNano config = buildClassifyDictRequest(moreId, size, path, isValidateIP);
        if (config != null)
        {
            BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
            builder.listener(thesaurusListener).url(url).operionType(25)
                    .version("3.0").cmd("100807")
                    .body(config).method(NetRequest.RequestType.POST);
            RequestManager.addRequest(builder.build());
        }
    }

    /**
     * 构建 分类字典 协议包 byte data
     */
    private byte[] buildClassifyDictBytes(String moreId, int size, String path, String isValidateIP)
    {
        MessageNano mn = buildClassifyDictRequest(moreId, size, path, isValidateIP);
        return mn == null ? null : MessageNano.toByteArray(mn);
    }

    /**
     * Empty strings and a non-positive size leave fields unset; moreId "0", size 0, null path and
     * "1" send only moreId and isValidateIP.
     */
    private MessageNano buildClassifyDictRequest(String moreId, int size,
                                                 String path, String isValidateIP)
    {
        GetClassifyDict.ThesaurusRequest result = null;
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos(null, null);
        if (commonBase != null)
        {
            GetClassifyDict.ThesaurusRequest config = new GetClassifyDict.ThesaurusRequest();
            config.base = commonBase;
            if (!TextUtils.isEmpty(moreId))
            {
                config.moreId = moreId;
            }
            if (size > 0)
            {
                config.size = String.valueOf(size);
            }
            if (!TextUtils.isEmpty(path))
            {
                config.catPath = path;
            }
            if (!TextUtils.isEmpty(isValidateIP))
            {
                config.isValidateIP = isValidateIP;
            }
            result = config;
        }
        return result;
    }

    private long requestThesaurusPkgTime(String url, String timestamp)
    {
        // Uses a fresh random trace id and returns the request manager's add result.
        MessageNano config = buildThesaurusPkgRequest(timestamp, StringUtils.getRandomUUid());
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(thesaurusPkgListener).url(url).operionType(107)
                .version("3.0").cmd("6022")
                .body(config).method(NetRequest.RequestType.POST);
        return RequestManager.addRequest(builder.build());
    }

    private byte[] buildThesaurusPkgBytes(String timestamp, String traceId)
    {
        MessageNano mn = buildThesaurusPkgRequest(timestamp, traceId);
        return mn == null ? null : MessageNano.toByteArray(mn);
    }

    private MessageNano buildThesaurusPkgRequest(String timestamp, String traceId)
    {
        MessageNano result = null;
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos("undefine", traceId);
        if (commonBase != null)
        {
            ThesaurusPkgProtos.ThesaurusPkgRequest config
                    = new ThesaurusPkgProtos.ThesaurusPkgRequest();
            config.base = commonBase;
            if (!TextUtils.isEmpty(timestamp))
            {
                config.timestamp = timestamp;
            }
            result = config;
        }
        return result;
    }


    /**
     * Cancels any previous permission request, then queues an XML request on the "base" server
     * with an empty body map and the interface number looked up for "permsofts".
     */
    private void requestPermissions()
    {
        if (permissionRequest != null)
        {
            permissionRequest.cancel();
        }
        BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
        HashMap<String, Object> headers = new HashMap<>();

        builder.listener(permissionListener)
                .url(UrlAddresses.getUrlNonblocking("base"))
                .cmd(InterfaceNumber.getInterfaceNumber("permsofts"))
                .version("2.0")
                .cmdName("permsofts")
                .body(headers)
                .operionType(87);
        permissionRequest = builder.build();
        RequestManager.addRequest(permissionRequest);
    }

    /**
     * Returns null without a common base. A null timestamp or biz leaves that field unset, so the
     * normal variant sends no biz type.
     */
    private byte[] buildSearchConfigBytes(String timestamp, String biz, String traceId)
    {
        if (Logging.isDebugLogging())
        {
            if(biz == null )
            {
                Logging.i(TAG, "get search config");
            }
            else
            {
                Logging.i(TAG, "get search config yuyincaidan");
            }
        }
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos("undefine", traceId);
        if (commonBase == null)
        {
            return null;
        }
        byte[] config = null;
        SearchSugConfigProtos.QuerySugConfigRequest request
                = new SearchSugConfigProtos.QuerySugConfigRequest();
        request.base = commonBase;
        if (timestamp != null)
        {
            request.timestamp = timestamp;
        }

        if(biz != null)
        {
            request.biztype = biz;
        }
        config = MessageNano.toByteArray(request);

        return config;
    }

    /**
     * An empty lastModified leaves the request timestamp unset; returns null without a common
     * base.
     */
    private byte[] buildBundleUpdateBytes(String lastModified,
                                          String traceId, String callFrom)
    {
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos(callFrom, traceId);
        if (commonBase == null)
        {
            return null;
        }
        byte[] config = null;
        BundleUpdate.BundleUpdateRequest request = new BundleUpdate.BundleUpdateRequest();
        request.base = commonBase;
        if (!TextUtils.isEmpty(lastModified))
        {
            request.timestamp = lastModified;
        }
        if (Logging.isDebugLogging())
        {
            Logging.i(TAG, "getBundleUpdate : " + "timestamp=" + lastModified
                    + ", traceId=" + traceId + ", callScene=" + callFrom);
        }
        config = MessageNano.toByteArray(request);
        return config;
    }

    /**
     * Empty moreId, clientId or size leave those fields unset; returns null without a common base.
     */
    private byte[] buildPluginBytes(String moreId, String clientId, String size, String traceId)
    {
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos("undefine", traceId);
        if (commonBase == null)
        {
            return null;
        }
        byte[] config = null;
        PluginProtos.PluginRequest request = new PluginProtos.PluginRequest();
        request.base = commonBase;
        if (!TextUtils.isEmpty(moreId))
        {
            request.moreId = moreId;
        }
        if (!TextUtils.isEmpty(clientId))
        {
            request.clientId = clientId;
        }
        if (!TextUtils.isEmpty(size))
        {
            request.size = size;
        }
        config = MessageNano.toByteArray(request);
        return config;
    }

    /**
     * The installed-app list is copied into an array; a null or empty list sends no apps, and the
     * method returns null without a common base.
     */
    private byte[] buildAppUpInfoBytes(List<GetAppUpInfoProtos.InstalledAppInfo> installedAppInfoList, String traceId)
    {
        CommonProtos.CommonRequest commonBase = ClientInfoManager.getCommonProtos("undefine", traceId);
        if (commonBase == null)
        {
            return null;
        }
        byte[] config = null;
        GetAppUpInfoProtos.GetAppUpInfoRequest request = new GetAppUpInfoProtos.GetAppUpInfoRequest();
        request.base = commonBase;
        if (installedAppInfoList != null && !installedAppInfoList.isEmpty())
        {
            GetAppUpInfoProtos.InstalledAppInfo[] appInfoArray = new GetAppUpInfoProtos.InstalledAppInfo[installedAppInfoList.size()];
            for (int i = 0; i < installedAppInfoList.size(); i++)
            {
                appInfoArray[i] = installedAppInfoList.get(i);
            }
            request.app_3 = appInfoArray;
        }
        config = MessageNano.toByteArray(request);
        return config;
    }
}
