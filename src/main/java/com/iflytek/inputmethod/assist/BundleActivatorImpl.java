/*
 * Starts and stops the assist bundle inside the host's bundle framework. start() builds the
 * configuration, logging, notice, update and contact components, wires them to one another, and
 * publishes each one in the BundleContext under its interface's class name. It also logs a few
 * settings snapshots once and, when background mode is configured, registers a connectivity
 * receiver. stop() removes the same twelve service names and tears down the handler, the callback
 * lists and the notice manager. The static accessors let helper classes that were built with this
 * activator reach its private fields.
 */
package com.iflytek.inputmethod.assist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.util.Pair;

import app.ABTestManager;
import app.AppConfigImpl;
import app.AssistCallbackImpl;
import app.AssistHandler;
import app.AssistHandler2;
import app.AssistProxyImpl;
import app.AssistSettingsImpl;
import app.BlcResultBroadcaster;
import app.BundleUpdateManagerImpl;
import app.ClientInfoCallback;
import app.ClientInfoListener2;
import app.ConnectivityReceiver;
import app.ContactCache;
import app.ContactCacheFramework;
import app.ContactDataManager;
import app.ContactManager;
import app.DataListener;
import app.GrayConfigManagerImpl;
import app.ImeLoggerImpl;
import app.LogSinkAdapter;
import app.MonitorLoggerAdapter;
import app.NoticeBinderImpl;
import app.NoticeListenerBroadcaster;
import app.NoticeNotifyTag;
import app.ReceiverRegistrar;
import app.RemoteOperationManager;
import app.StatsDataProvider;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.interfaces.AssistCallback;
import com.iflytek.inputmethod.blc.interfaces.IAssistCallback;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener;
import com.iflytek.inputmethod.common.notification.NotificationController;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IAssistProxy;
import com.iflytek.inputmethod.depend.assist.services.IGrayConfigManager;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.assist.services.IRemoteOperationManager;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.channel.ChannelUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.BizLogger;
import com.iflytek.inputmethod.depend.datacollect.InputLogProxy;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager;
import com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager;
import com.iflytek.inputmethod.depend.notice.api.OnNoticeListener;
import com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener;
import com.iflytek.statssdk.Logger;

import java.util.HashMap;

public class BundleActivatorImpl implements BundleActivator {

    private AppConfigImpl blcConfigManager;
    private Context appContext;
    private ABTestManager settingsHolder;
    private ImeLoggerImpl serviceManager;
    private LogSinkAdapter downloadHelper;
    private InputLogProxy inputLogProxy;
    private AssistHandler2 noticeManager;
    private AssistHandler assistHandler;

    private DownloadBinderManager downloadBinder;

    /**
     * These helpers get this activator at field-initialisation time, before start() runs. Any
     * field they read through the static accessors is still null until start() assigns it.
     */
    private IAssistProxy assistProxy = new AssistProxyImpl(this);
    private IGrayConfigManager grayConfigManager = new GrayConfigManagerImpl(this);
    private NoticeBinderManager noticeBinderManager = new NoticeBinderImpl(this);
    private DataListener bundleEventListener = new BlcResultBroadcaster(this);

    private IAssistSettings assistSettings = new AssistSettingsImpl(this);

    private OnNoticeListener noticeListener = new NoticeListenerBroadcaster(this);
    private ClientInfoListener2 downloadEventListener = new ClientInfoCallback(this);
    private AssistCallback blcAssistCallback = new AssistCallbackImpl(this);
    private IAssistCallback assistCallback;

    /**
     * Created in start() and killed and set to null in stop(), so getNoticeListeners returns null
     * both before start and after stop.
     */
    private RemoteCallbackList<INoticeListener> noticeListeners;
    private NoticeNotifyTag noticeBinderController;
    private RemoteCallbackList<IBlcOperationResultListener> blcOperationListeners;
    private MonitorLoggerAdapter monitorLogProxy;

    private BundleUpdateManagerImpl bundleUpdateManager;

    /**
     * Tag used only for the debug log in stop().
     */
    private static final String TAG = "BundleActivatorImpl";

    /**
     * Registered only when isBlcBackground() is true, and handed out through getNetworkReceiver.
     */
    private BroadcastReceiver mNetworkReceiver = new ConnectivityReceiver(this);

    // 供外部回调类访问内部字段
    public static BroadcastReceiver getNetworkReceiver(BundleActivatorImpl impl) {
        return impl.mNetworkReceiver;
    }

    /**
     * Returns the same callback it stores, so the caller can assign and use it in one expression.
     */
    public static IAssistCallback setAssistCallback(BundleActivatorImpl impl, IAssistCallback callback) {
        impl.assistCallback = callback;
        return callback;
    }

    public static Context getAppContext(BundleActivatorImpl impl) {
        return impl.appContext;
    }

    public static AssistHandler2 getNoticeManager(BundleActivatorImpl impl) {
        return impl.noticeManager;
    }

    public static RemoteCallbackList getNoticeListeners(BundleActivatorImpl impl) {
        return impl.noticeListeners;
    }

    public static NoticeNotifyTag getNoticeBinderController(BundleActivatorImpl impl) {
        return impl.noticeBinderController;
    }

    public static RemoteCallbackList getBlcOperationListeners(BundleActivatorImpl impl) {
        return impl.blcOperationListeners;
    }

    public static IAssistCallback getAssistCallback(BundleActivatorImpl impl) {
        return impl.assistCallback;
    }

    public static AssistCallback getBlcAssistCallback(BundleActivatorImpl impl) {
        return impl.blcAssistCallback;
    }

    public static DownloadBinderManager getDownloadBinder(BundleActivatorImpl impl) {
        return impl.downloadBinder;
    }

    @Override
    public void start(BundleContext context) {
        appContext = context.getApplicationContext();
        // This second assignment decides the final value. Every component built below gets the
        // bundle app context returned by getBundleAppContext(this).
        appContext = context.getBundleAppContext(this);

        NotificationController.newInstance(appContext);
        blcConfigManager = new AppConfigImpl(appContext);

        // Passed into serviceManager's logRecord, into the stats provider as its AB test listener,
        // and into the binder stub.
        settingsHolder = new ABTestManager();

        serviceManager = new ImeLoggerImpl(context, blcConfigManager, downloadEventListener);
        serviceManager.logRecord(settingsHolder);

        downloadHelper = new LogSinkAdapter(serviceManager.getLogger());

        // Must come after serviceManager and blcConfigManager, because its constructor takes both.
        noticeManager = new AssistHandler2(appContext, blcConfigManager, serviceManager, bundleEventListener);

        // The stats provider reads from blcConfigManager and is linked to the AB test holder and
        // the notice handler before Logger.init receives it.
        StatsDataProvider statsData = new StatsDataProvider(blcConfigManager);
        statsData.setAbTestListener(settingsHolder);
        statsData.setAssistHandler(noticeManager);
        Logger.init(appContext, statsData);

        Pair<Integer, String> channelPair = ChannelUtils.getChannel(appContext);
        // getChannel can return null. The channel error log is collected only when a pair comes
        // back, and it is tagged with the config version.
        if (channelPair != null) {
            ChannelUtils.collectErrorLog(channelPair, blcConfigManager.getVersion());
        }

        noticeListeners = new RemoteCallbackList<INoticeListener>();

        // The notice controller comes from noticeManager. stop() later clears its listener before
        // releasing noticeManager.
        noticeBinderController = noticeManager.getNoticeManager();
        noticeBinderController.setNoticeListener(noticeListener);

        inputLogProxy = new InputLogProxy(serviceManager);

        blcOperationListeners = new RemoteCallbackList<IBlcOperationResultListener>();

        monitorLogProxy = new MonitorLoggerAdapter(serviceManager);

        // bundleUpdateManager and noticeManager refer to each other. noticeManager acts as the
        // update checker, and noticeManager receives the update manager's pb result listener. Both
        // links are set before anything is published.
        bundleUpdateManager = new BundleUpdateManagerImpl(appContext, context, serviceManager);
        bundleUpdateManager.setUpdateChecker(noticeManager);
        noticeManager.setPbResultListener(bundleUpdateManager.getPbResultListener());

        assistHandler = new AssistHandler(this);
        // Posts message 1 to run 5000 ms (5 s) later. stop() clears it through
        // removeCallbacksAndMessages(null) if it has not been handled yet.
        assistHandler.sendEmptyMessageDelayed(1, 5000L);

        context.publishService(IAssistProxy.class.getName(), assistProxy);

        // The download binder is fetched from the context by class name and cast. It is the first
        // argument of the binder stub built below.
        downloadBinder = (DownloadBinderManager) context.getServiceSync(DownloadBinderManager.class.getName());

        RemoteOperationManager remoteOperationManager = new RemoteOperationManager(this);

        // Gathers the components into one binder stub. serviceManager fills two parameter
        // positions.
        AssistBinderStub aps = new AssistBinderStub(downloadBinder,
                                                    remoteOperationManager,
                                                    assistSettings,
                                                    noticeBinderManager,
                                                    blcConfigManager,
                                                    serviceManager,
                                                    downloadHelper,
                                                    serviceManager,
                                                    inputLogProxy,
                                                    monitorLogProxy,
                                                    grayConfigManager,
                                                    bundleUpdateManager,
                                                    settingsHolder);

        // The stub is wrapped together with the service's class name, and the wrapper is what gets
        // published.
        AssistProcessService.Wrapper wrapper = new AssistProcessService.Wrapper(aps,
                                                                                AssistProcessService.class.getName());
        context.publishService(AssistProcessService.class.getName(), wrapper);

        // Each component is published under its interface's class name. stop() removes exactly
        // these names.
        context.publishService(IAppConfig.class.getName(), blcConfigManager);
        context.publishService(NoticeBinderManager.class.getName(), noticeBinderManager);
        context.publishService(BizLogger.class.getName(), serviceManager);
        context.publishService(InputLogProxy.class.getName(), inputLogProxy);
        context.publishService(IAssistSettings.class.getName(), assistSettings);
        context.publishService(IRemoteOperationManager.class.getName(), remoteOperationManager);
        context.publishService(IGrayConfigManager.class.getName(), grayConfigManager);
        context.publishService(BundleUpdateManager.class.getName(), bundleUpdateManager);
        context.publishService(MonitorLogger.class.getName(), monitorLogProxy);
        // The contact manager is built inline and kept in no field, so stop() can only remove it
        // by name.
        context.publishService(IRemoteContactManager.class.getName(), new ContactManager(appContext,
                new ContactDataManager(new ContactCacheFramework(appContext).getDataCache(ContactCache.class))));

        // Hands the value of config key "110098" to CrashHelper.grayContrl.
        CrashHelper.grayContrl(BlcConfig.getConfigValue("110098"));

        // 上传推送后台打开的开关状态
        if (AssistSettings.isCollectPushNotification() == false) {
            // Runs only while the collected flag is false, so the push switch state is logged once
            // and the flag is then stored as true. The value is "1" when push notifications are
            // enabled and "0" otherwise.
            final String switchValue = AssistSettings.isPushNotificationEnable() ? "1" : "0";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("opcode", "FT92001");
            map.put("d_switch", switchValue);
            LogAgent.collectOpLog(map);
            AssistSettings.setCollectPushNotification(true);
        }

        // 日志收集，开关情况
        if (AssistSettings.isCollectAdOpPage() == false) {
            // The ad-all value is the raw config integer. The other two are inverted settings:
            // when isCancelADSplashScreen() is true, d_switch_ad_splash becomes "0", and when it
            // is false it becomes "1".
            final int d_switch_ad_all = BlcConfig.getConfigValue("110087");
            final String d_switch_ad_op = AssistSettings.isCancelAdOperationPage() ? "0" : "1";
            final String d_switch_ad_splash = AssistSettings.isCancelADSplashScreen() ? "0" : "1";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("opcode", "FT93001");
            map.put("d_switch_ad_all", String.valueOf(d_switch_ad_all));
            map.put("d_switch_ad_op", d_switch_ad_op);
            map.put("d_switch_ad_splash", d_switch_ad_splash);
            LogAgent.collectOpLog(map);
            // Set after the log is collected, so later starts skip this block.
            AssistSettings.setCollectAdOpPage(true);
        }

        if (blcConfigManager != null && blcConfigManager.isBlcBackground()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            try {
                // Any Throwable from registration is caught. The fallback posts a
                // ReceiverRegistrar, built from this activator and the same filter, to the main
                // looper to run 10000 ms (10 s) later.
                appContext.registerReceiver(mNetworkReceiver, filter);
            } catch(Throwable e) {
                Handler delayedHandler = new Handler(Looper.getMainLooper());
                Runnable runnable = new ReceiverRegistrar(this, filter);
                delayedHandler.postDelayed(runnable, 10000);
            }
        }
    }

    @Override
    public void stop(BundleContext context) {

        // Removes the names published in start(). stop() assumes start() has run, because
        // bundleUpdateManager, assistHandler, noticeBinderController and noticeManager are used
        // below without null checks.
        context.removeService(IAssistProxy.class.getName());
        context.removeService(AssistProcessService.class.getName());
        context.removeService(IAppConfig.class.getName());
        context.removeService(NoticeBinderManager.class.getName());
        context.removeService(BizLogger.class.getName());
        context.removeService(InputLogProxy.class.getName());
        context.removeService(IAssistSettings.class.getName());
        context.removeService(IRemoteOperationManager.class.getName());
        context.removeService(IGrayConfigManager.class.getName());
        context.removeService(BundleUpdateManager.class.getName());
        context.removeService(MonitorLogger.class.getName());
        context.removeService(IRemoteContactManager.class.getName());
        bundleUpdateManager.destroy();
        if (Logging.isDebugLogging()) {
            Logging.e(TAG, "assist onDestroy");
        }

        // A null token removes every pending callback and message on the handler, including the
        // delayed message 1.
        assistHandler.removeCallbacksAndMessages(null);

        if (blcOperationListeners != null) {
            // kill() unregisters every callback in the list. Setting the field to null makes the
            // accessor return null afterwards.
            blcOperationListeners.kill();
            blcOperationListeners = null;
        }

        if (noticeListeners != null) {
            noticeListeners.kill();
            noticeListeners = null;
        }

        // Detaches the notice listener before noticeManager is released.
        noticeBinderController.setNoticeListener(null);

        noticeManager.release();
    }
}
