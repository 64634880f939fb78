/*
 * Sets up the application object for every process of the input method. attachBaseContext switches
 * logging off, moves legacy data, creates the direct-boot and boot-delay managers and passes the
 * FIGI framework a Config built from the static process-to-component maps, then defers further
 * work through runWhenUnlocked. attachBaseContext, onCreate, onConfigurationChanged, onLowMemory
 * and onTrimMemory each return early, after the super call, when StubLogHelper.isDebugEnabled is
 * true. Several public methods, such as initCoreServices, dispatchFigiCreate, dispatchLowMemory
 * and dispatchTrimMemory, have no caller in this class. getResources and resetFontScale hold
 * fontScale at 1.0, so text ignores the system font size.
 */
package com.iflytek.inputmethod;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.util.LongSparseArray;
import android.webkit.WebView;

import app.AppStartupInit;
import app.ConfigLoader;
import app.ConfigRegistry;
import app.ConfigEntry;
import app.ProtocolConstants;
import app.AppConfigHolder;
import app.BundleOldVersionLabeler;
import app.BundleCurrentVersionLabeler;
import app.BundleOldVersionTextFormatter;
import app.BundleCurrentVersionTextFormatter;
import app.FlyAppInitTask;
import app.FlyAppIntTask;
import app.PerfMonitorStarter;
import app.DisplayChangeListener;
import app.DegradeServiceMap;
import app.PluginListProvider;
import app.FlyconfigLogger;
import app.ConfigChangeTask;
import app.SafeCrashReporter;
import app.ContextInitTask;
import app.AppStartTask;
import app.AppPostInitRunner;
import app.StubLogHelper;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.coreplugin.CorePlugins;
import com.iflytek.crashcollect.XLog;
import com.iflytek.figi.BaseDexOptProvider;
import com.iflytek.figi.BaseReminderActivity;
import com.iflytek.figi.Config;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.FIGI$App;
import com.iflytek.figi.servicebus.BaseBinderService;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.common.delay.BootDelayManager;
import com.iflytek.inputmethod.common.directboot.DirectBootManager;
import com.iflytek.inputmethod.common.directboot.Task;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.AppUtil;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.channel.ChannelUtils;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.apm.ApmHelper;
import com.iflytek.inputmethod.depend.datacollect.apm.LeakHelper;
import com.iflytek.inputmethod.depend.datacollect.apm.StrictModeHelper;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyCrashConstants;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyExtraInfoGetter;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyHelper;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.datacollect.offlinewrapper.OfflineWrapperHelper;
import com.iflytek.inputmethod.depend.datacollect.testhelper.TestHelperWrapper;
import com.iflytek.inputmethod.depend.process.ProcessUtils;
import com.iflytek.inputmethod.depend.recovery.RecoveryHelper;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.remote.AitalkProcessActivity;
import com.iflytek.inputmethod.remote.AitalkProcessService;
import com.iflytek.inputmethod.remote.AssistProcessActivity;
import com.iflytek.inputmethod.remote.MainProcessActivity;
import com.iflytek.inputmethod.remote.MainProcessService;
import com.iflytek.inputmethod.remote.MmpProcessActivity;
import com.iflytek.inputmethod.remote.MmpProcessService;
import com.iflytek.inputmethod.remote.SettingsProcessActivity;
import com.iflytek.inputmethod.remote.SettingsProcessService;
import com.iflytek.inputmethod.remote.assist.AssistAppService;
import com.iflytek.inputmethod.wizard.SpaceLowActivity;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlyApp extends Application implements ServiceConnection {
    /**
     * Maps a process name to its binder service class. attachBaseContext passes it to the FIGI
     * Config through setServiceNames.
     */
    private static Map<String, Class<? extends BaseBinderService>> serviceNames = new HashMap<>();
    /**
     * Maps a process name to its activity class. attachBaseContext passes it to the FIGI Config
     * through setActivityNames.
     */
    private static Map<String, Class<? extends BaseReminderActivity>> activityNames = new HashMap<>();
    /**
     * Holds a single entry and is passed to the FIGI Config through setActivityBlackList.
     */
    private static List<String> activityBlackList = new ArrayList<>(1);
    /**
     * Maps a view key to a fully qualified activity class name. dispatchFigiCreate passes it to
     * CorePlugins.init.
     */
    private static Map<String, String> pluginViews = new HashMap<String, String>();

    static {
        // The static block runs once at class load, before any instance exists, so
        // attachBaseContext always sees these entries.
        serviceNames.put("com.iflytek.inputmethod.oppo", MainProcessService.class);
        serviceNames.put("com.iflytek.inputmethod.oppo", AssistAppService.class);
        serviceNames.put("com.iflytek.inputmethod.settings", SettingsProcessService.class);
        serviceNames.put("com.iflytek.inputmethod.mmp", MmpProcessService.class);
        serviceNames.put("com.iflytek.inputmethod.aitalk", AitalkProcessService.class);

        activityNames.put("com.iflytek.inputmethod.oppo", MainProcessActivity.class);
        activityNames.put("com.iflytek.inputmethod.oppo", AssistProcessActivity.class);
        activityNames.put("com.iflytek.inputmethod.settings", SettingsProcessActivity.class);
        activityNames.put("com.iflytek.inputmethod.mmp", MmpProcessActivity.class);
        activityNames.put("com.iflytek.inputmethod.aitalk", AitalkProcessActivity.class);

        activityBlackList.add("kymv_diy://record");

        pluginViews.put("DetailView", "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
        pluginViews.put("DefaultView", "com.iflytek.inputmethod.plugin.view.PluginDefaultActivity");
    }

    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }

    /**
     * Set only in attachBaseContext. runWhenUnlocked dereferences it, so each deferred call
     * assumes attachBaseContext ran past its debug check. The callbacks that defer work return
     * early under the same check.
     */
    private DirectBootManager directBootManager;
    private BootDelayManager bootDelayManager;

    /**
     * Null until initConfigList runs in attachBaseContext. getConfigList returns this same list
     * object.
     */
    private List<ConfigEntry> configList;

    /**
     * Stores the result of CrashHelper.init from initCoreServices. initCrashCollector reports it
     * when it differs from ChannelUtils.SUCCUESS_CODE. It stays 0 if initCoreServices never runs.
     */
    private int crashInitCode;

    public List getConfigList() {
        return configList;
    }

    /**
     * Builds provider authorities from the package name. For package "p" the values are "p",
     * "p.assist", "p.settings", "p.aitalk" and "p.mmp". It then hands these to ConfigLoader.load
     * along with the import, degrade-map, plugin-list and logger helpers. Called from
     * initCoreServices.
     */
    public void initConfigLoader() {
        Map<String, String> processProviderAuths = new HashMap<String, String>(5);
        String packageName = getPackageName();
        processProviderAuths.put("com.iflytek.inputmethod.oppo", packageName);
        processProviderAuths.put("com.iflytek.inputmethod.oppo", packageName + ".assist");
        processProviderAuths.put("com.iflytek.inputmethod.settings", packageName + ".settings");
        processProviderAuths.put("com.iflytek.inputmethod.aitalk", packageName + ".aitalk");
        processProviderAuths.put("com.iflytek.inputmethod.mmp", packageName + ".mmp");

        ConfigLoader.load(getApplicationContext(), new FlyImeConfigImport(getApplicationContext()),
                new AppConfigHolder(this, processProviderAuths), new DegradeServiceMap(this),
                new PluginListProvider(this), new FlyconfigLogger(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (StubLogHelper.isDebugEnabled(getApplicationContext())) {
            return;
        }

        // The color and phone-info updates run at once, even before the user unlocks the device.
        // Only the ConfigChangeTask waits for unlock.
        OplusGlobalColorUtil.onConfigurationChanged();
        PhoneInfoUtils.setOnConfigurationChanged();
        runWhenUnlocked(new ConfigChangeTask(this, "onConfigurationChanged", newConfig));
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        // Any exception from FIGI.updateConfiguration is swallowed, so the caller always returns
        // normally.
        try {
            FIGI.updateConfiguration(newConfig);
        } catch (Exception e) {
        }
    }

    private void initConfigList() {
        // Five entries, each pairing a config key with an XML file name opened in MODE_PRIVATE.
        // Registering them makes the files known to ConfigRegistry during attachBaseContext,
        // before any deferred task runs.
        configList = new ArrayList<>(5);
        ConfigEntry urlBlcConfig = new ConfigEntry("url_blc", "config_data_lib_sp.xml", Context.MODE_PRIVATE);
        configList.add(urlBlcConfig);

        ConfigEntry runConfig = new ConfigEntry("runconfig", "inner_preferences.xml", Context.MODE_PRIVATE);
        configList.add(runConfig);

        ConfigEntry settingConfig = new ConfigEntry("setting", "preferences.xml", Context.MODE_PRIVATE);
        configList.add(settingConfig);

        ConfigEntry assistConfig = new ConfigEntry("assist_setting", "assistsettings.xml", Context.MODE_PRIVATE);
        configList.add(assistConfig);

        ConfigEntry apmConfig = new ConfigEntry("apm_config", "apm_config.xml", Context.MODE_PRIVATE);
        configList.add(apmConfig);

        ConfigRegistry.register(configList);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Checks the passed base context directly, so the check does not depend on the application
        // context being ready.
        if (StubLogHelper.isDebugEnabled(base)) {
            return;
        }

        AppStartupInit.init(this);

        initConfigList();

        setTheme(R.style.AppOplusTheme);

        // With logging switched off here, Logging.isDebugLogging() on the Config below reads
        // false.
        Logging.setDebugLogging(false);
        RebuildLog.setDebugLogging(false);
        LocationLogUtils.setOpen(false);
        // Must come before transferLegacyData, which asks SdCardUtils whether a transfer is
        // needed.
        SdCardUtils.setContext(this);

        transferLegacyData();

        // Must be set before runWhenUnlocked at the end of this method.
        directBootManager = DirectBootManager.getInstance().init(this);

        bootDelayManager = BootDelayManager.getInstance().init(this);

        String currentProcessName = PackageUtils.getProcessName(this);

        SafeCrashReporter crashReporter = new SafeCrashReporter(this);

        // The Config marks "com.iflytek.inputmethod.oppo" as the persistent process and takes its
        // kill-self flag from needKillSelf. The dex-opt provider authority is the package name
        // plus ".dexopt"; for package "p" it is "p.dexopt".
        FIGI$App.attachBaseContext(this, new Config()
                .setDebugLogging(Logging.isDebugLogging())
                .setActivityNames(activityNames)
                .setServiceNames(serviceNames)
                .setActivityBlackList(activityBlackList)
                .setLibVersion(ProtocolConstants.libVersion)
                .setAPIVersions(ProtocolConstants.apiVersions)
                .setLogCollect(crashReporter)
                .setProcessName(currentProcessName)
                .setPersistentProcessName("com.iflytek.inputmethod.oppo")
                .setLoadingActivityName(SpaceLowActivity.class.getName())
                .setNeedKillSelf(needKillSelf())
                .setPackagePrefix("com.iflytek.inputmethod")
                .setDexOptProvider(BaseDexOptProvider.class, new StringBuilder().append(getPackageName()).append(".dexopt").toString())
                .setEnable(true));

        // Everything else that needs the base context waits until the device is unlocked.
        runWhenUnlocked(new ContextInitTask(this, "attachBaseContext", base));
    }

    /**
     * Records process info for LogAgent, then initializes crash collection and keeps its code in
     * crashInitCode, loads the config, records ROM info and starts RecoveryHelper with the
     * assist-process flag. Expects the base context that attachBaseContext received.
     */
    public void initCoreServices(Context base) {
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("FLYApp", "App_AttachBaseContext_Start", System.nanoTime(), null);
        }

        // Turns on PhoneInfoUtils caching before the later steps read phone info.
        PhoneInfoUtils.setUseCache(true);

        String currentProcessName = PackageUtils.getProcessName(this);

        LogAgent.setProcessInfo(base, currentProcessName);
        if (Logging.isDebugLogging()) {
            Logging.i("FLYApp", "after DBM CrashHelper init " + currentProcessName);
        }

        // The code is kept so that initCrashCollector can report a failed init later, once
        // BlcConfig is available.
        crashInitCode = CrashHelper.init(this);
        XLog.setCache(30480);

        initConfigLoader();

        BuglyCrashConstants.recordRomInfo();

        RecoveryHelper.init(this, ProcessUtils.isAssistProcess(this));
    }

    @Override
    @SuppressLint("NewApi")
    public void startActivity(Intent intent) {
        // Both startActivity overloads go through FIGI.startActivityInternal with request code -1
        // and the base context, instead of the default Application path.
        FIGI.startActivityInternal("FLYApp", this, intent, -1, null, null, getBaseContext());
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        FIGI.startActivityInternal("FLYApp", this, intent, -1, options, null, getBaseContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (!StubLogHelper.isDebugEnabled(getApplicationContext())) {
            runWhenUnlocked(new AppStartTask(this, "onCreate"));
        }
    }

    public void dispatchFigiCreate() {
        // The APM method trace covers clearPreloadedDrawables, CorePlugins.init and
        // FIGI$App.onCreate.
        ApmHelper.startMethodTrace("com.iflytek.figi.framework.FIGIApp#onCreate");

        clearPreloadedDrawables();

        //Bundle
        CorePlugins.init(this, pluginViews);
        FIGI$App.onCreate();

        // Flags LogAgent only after FIGI$App.onCreate has returned.
        LogAgent.setFIGIInited();

        ApmHelper.endMethodTrace();

        // Runs per-process setup after FIGI is created, then initializes OfflineWrapperHelper,
        // AppUtil and TestHelperWrapper.
        setupProcess();

        OfflineWrapperHelper.init(this, ProcessUtils.isAssistProcess(this));

        AppUtil.setApplication(this);

        TestHelperWrapper.init(this);
    }

    private void setupProcess() {
        //WebView对特殊进程做了数据兼容，需要针对不同进程设置DataDirectorySuffix来识别。Android P支持
        final String currentProcessName = PackageUtils.getProcessName(this);
        // Only non-main processes on Android P or later get a suffix. The settings process, for
        // example, gets "com.iflytek.inputmethod.settings" as its suffix. The method is called by
        // reflection, and any exception leaves WebView unchanged.
        if (!currentProcessName.equals("com.iflytek.inputmethod.oppo") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class<WebView> webViewClass = WebView.class;
                Method method = webViewClass.getMethod("setDataDirectorySuffix", String.class);
                method.invoke(null, currentProcessName);
            } catch (Exception e) {
            }
        }

        if (Logging.isDebugLogging()) {
            Logging.i("FLYApp", "currentProcessName: " + currentProcessName + " , FlyAPP: " + this + " ," + "pid: " + Process.myPid());
        }
        // APM starts before process components, so its monitors are active while they initialize.
        initApm(currentProcessName);
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("FLYApp", "APP_OnCreate_Start", System.nanoTime(), "processname:" + currentProcessName);
        }

        initProcessComponents(currentProcessName);
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("FLYApp", "APP_OnCreate_End", System.nanoTime(), "processname:" + currentProcessName);
        }
        // RequestManager is initialized last, after all process components.
        RequestManager.init(this);
    }

    private void initProcessComponents(String currentProcessName) {
        // StrictMode starts before the other process components initialize.
        startStrictMode();
        if ("com.iflytek.inputmethod.settings".equals(currentProcessName) || "com.iflytek.inputmethod.aitalk".equals(currentProcessName) ||
                "com.iflytek.inputmethod.plugin".equals(currentProcessName) || "com.iflytek.inputmethod.oppo".equals(currentProcessName)) {

        } else if ("com.iflytek.inputmethod.mmp".equals(currentProcessName)) {

        }
        // AppPostInitRunner runs on AsyncExecutor, so it may still be running while the steps
        // below execute.
        runAsyncInit();
        if (Logging.isDebugLogging()) {
            Logging.d("FLYApp", "ProcessName:" + currentProcessName);
        }
        // The extra-info callback is set before initCrashCollector configures gray control.
        CrashHelper.setExtraInfoCallback(new BuglyExtraInfoGetter());
        ImageLoader.initWrapper();
        initCrashCollector();
        // resetFontScale and reportBundleStatus are the last two steps.
        resetFontScale();
        reportBundleStatus();
    }

    private void runAsyncInit() {
        AsyncExecutor.execute(new AppPostInitRunner(this));
    }

    /**
     * Acts only when FIGI is enabled. It sends one "oplog_bundleanalyze" op log, FT86003, for
     * enabled items and another, FT86007, for degraded items. Each carries a timestamp and two
     * comma-joined strings built by old-version and current-version labelers, so two items give
     * two labels each. A null or empty list sends nothing for that opcode.
     */
    public void reportBundleStatus() {
        if (FIGI.isEnable()) {
            List enableItems = FIGI.getEnabledItems();
            if (enableItems != null && !enableItems.isEmpty()) {
                Map<String, String> message = new HashMap<String, String>();
                message.put("opcode", "FT86003");
                message.put("d_time", String.valueOf(System.currentTimeMillis()));
                String before = StringUtils.simpleJoin(enableItems, ",", new BundleOldVersionLabeler(this));
                String enabled = StringUtils.simpleJoin(enableItems, ",", new BundleCurrentVersionLabeler(this));
                message.put("d_before", before);
                message.put("d_enable", enabled);
                LogAgent.collectOpLog(message, "oplog_bundleanalyze");
            }

            List degradedItems = FIGI.getDegradedItems();
            if (degradedItems != null && !degradedItems.isEmpty()) {
                Map<String, String> message = new HashMap<String, String>();
                message.put("opcode", "FT86007");
                message.put("d_time", String.valueOf(System.currentTimeMillis()));
                String before = StringUtils.simpleJoin(degradedItems, ",", new BundleOldVersionTextFormatter(this));
                String enabled = StringUtils.simpleJoin(degradedItems, ",", new BundleCurrentVersionTextFormatter(this));
                message.put("d_before", before);
                message.put("d_enable", enabled);
                LogAgent.collectOpLog(message, "oplog_bundleanalyze");
            }
        }
    }

    /**
     * Binds with this application as the connection. BIND_AUTO_CREATE creates AssistAppService if
     * it is not running. Any exception from bindService is swallowed.
     */
    public void bindAssistService() {
        Intent intent = new Intent(this, AssistAppService.class);
        try {
            bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    /**
     * Copies the configuration before changing it and updates only when the scale differs. For
     * example, 1.15 becomes 1.0, while 1.0 leaves the resources untouched.
     */
    private void resetFontScale() {
        Resources res = getResources();
        Configuration configuration = new Configuration(res.getConfiguration());
        float fontScale = configuration.fontScale;
        if (fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }

    }

    private void startStrictMode() {
        StrictModeHelper.start(this);
    }

    @Override
    public Resources getResources() {
        String TAG = "FLYApp";
        Resources res = null;
        try {
            res = FIGI$App.getResources();
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "handle get urlfailed in debug mode");
            }
            res = getBaseContext().getResources();
        }
        float fontScale = res.getConfiguration().fontScale;
        if (fontScale != 1.0f) {
            Configuration configuration = new Configuration(res.getConfiguration());
            configuration.fontScale = 1.0f;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public AssetManager getAssets() {
        // Uses getResources so that the assets come from the same source as the resources.
        return getResources().getAssets();
    }

    /**
     * True only for the mmp and settings processes. The value becomes the FIGI Config's kill-self
     * flag.
     */
    protected boolean needKillSelf() {
        String procName = PackageUtils.getProcessName(this);
        return "com.iflytek.inputmethod.mmp".equals(procName) ||
                "com.iflytek.inputmethod.settings".equals(procName);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (StubLogHelper.isDebugEnabled(getApplicationContext())) {
            return;
        }

        // The low-memory work is deferred until unlock through FlyAppInitTask.
        runWhenUnlocked(new FlyAppInitTask(this, "onLowMemory"));
    }

    public void dispatchLowMemory() {
        final String TAG = "FLYApp";
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onLowedMemory begin = " + System.currentTimeMillis());
        }
        // Does nothing when ImageLoader is not initialized. dispatchTrimMemory follows the same
        // rule.
        if (ImageLoader.isInit()) {
            ImageLoader.getWrapper().lowMemory(this);
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onLowedMemory end = " + System.currentTimeMillis());
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (StubLogHelper.isDebugEnabled(getApplicationContext())) {
            return;
        }

        // The trim level is carried in the FlyAppIntTask to the deferred handler.
        runWhenUnlocked(new FlyAppIntTask(this, "onTrimMemory", level));
    }

    public void dispatchTrimMemory(int level) {
        final String TAG = "FLYApp";
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onTrimMemory begin = " + System.currentTimeMillis());
        }
        if (ImageLoader.isInit()) {
            ImageLoader.getWrapper().trimMemory(this, level);
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onTrimMemory end = " + System.currentTimeMillis());
        }
    }

    public void initCrashCollector() {
        String TAG = "FLYApp";
        // Returns early in three cases: Bugly is open and APM is off, the process is the assist
        // process, or there is no FIGI bundle context.
        if (BuglyHelper.isBuglyOpen() && !ApmHelper.isEnableApm()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "checkBlcConfig | BuglyHelper.isBuglyOpen---> return");
            }
            return;
        }
        if (ProcessUtils.isAssistProcess(this)) {
            return;
        }

        if (FIGI.getBundleContext() == null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "bundleContext is null!");
            }
            return;
        }
        try {
            // Reads gray config "110098" from BlcConfig and passes it to CrashHelper.grayContrl.
            // Any Throwable from these calls is caught, and the error is logged only in debug
            // mode.
            int grayValue = BlcConfig.getConfigValue("110098");
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "initCrashCollector | grayValue = " + grayValue);
            }
            CrashHelper.grayContrl(grayValue);
            // A non-success code from initCoreServices is reported together with the app version.
            if (crashInitCode != ChannelUtils.SUCCUESS_CODE) {
                ChannelUtils.collectErrorLog(crashInitCode, PackageUtils.getAppVersion(getPackageName(), this));
            }

        } catch (final Throwable e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "initCrashCollector.onServiceConnected error", e);
            }
        }
    }

    private void initApm(String progressName) {
        if (Logging.isDebugLogging()) {
            Logging.d("FLYApp", "initMobileApm(), process name is " + progressName);
        }
        //初始化Apm
        if (ApmHelper.isEnableApm()) {
            ApmHelper.initApm(getApplicationContext());
            LeakHelper.initLeakCanary(this);
            AsyncExecutor.executeSerial(new PerfMonitorStarter(this, progressName));
        }
    }

    /*
    *   wm density [dp]
        wm size [宽]x[高]
        wm density reset | 恢复密度
        wm size reset | 恢复默认宽高
    * */
    public void registerDisplayListener() {
        // Listener callbacks are delivered on the main thread. Registration is skipped below API
        // 17 or when the display service is null. Not called from this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayManager dm = (DisplayManager) this.getSystemService(Context.DISPLAY_SERVICE);
            if (dm != null) {
                dm.registerDisplayListener(new DisplayChangeListener(this), new Handler(Looper.getMainLooper()));
            }
        }
    }

    // On Smartisan SM919 (API 23), drops a key range from the framework's preloaded drawable cache.
    private void clearPreloadedDrawables() {
        if (Build.MANUFACTURER.equalsIgnoreCase("smartisan") && Build.MODEL.contains("SM919")
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            try {
                // Reads the private static field by reflection and filters each array in turn.
                // Matching keys are collected first and removed afterwards, because removing
                // during the index loop would shift later entries. If the field is missing or
                // access is denied, the cache is left untouched.
                Field sPreloadedDrawables = Resources.class.getDeclaredField("sPreloadedDrawables");
                sPreloadedDrawables.setAccessible(true);
                LongSparseArray<Drawable.ConstantState>[] preLoad = (LongSparseArray<Drawable.ConstantState>[]) sPreloadedDrawables.get(Resources.class);
                for (LongSparseArray<Drawable.ConstantState> resConstantStateArray : preLoad) {
                    List<Long> queue = new ArrayList();
                    for (int i = 0; i < resConstantStateArray.size(); i++) {
                        long key = resConstantStateArray.keyAt(i);
                        if (key >= 21474836480L && key < 25769803776L) {
                            queue.add(key);
                        }
                    }
                    for (int i = 0; i < queue.size(); i++) {
                        resConstantStateArray.remove(queue.get(i));
                    }
                }

            } catch (NoSuchFieldException e) {

            } catch (IllegalAccessException e) {

            }
        }
    }

    private void runWhenUnlocked(Task task) {
        // Hands the task to DirectBootManager.doWhenUnLocked, so directBootManager must already be
        // set.
        directBootManager.doWhenUnLocked(task);
    }

    private void transferLegacyData() {
        // Renames the old folder into the app's external files directory. When getExternalFilesDir
        // returns null, it builds the path under Android/data from the package name. A failed
        // rename only returns false, which is logged in debug mode.
        if (SdCardUtils.isNeedTransferOriData()) {
            File orgFile = new File("/sdcard/iFlyIME");
            File destFile = null;
            File baseDir = getExternalFilesDir("");
            if (baseDir != null) {
                destFile = new File(baseDir.getAbsolutePath() + "/" + "iFlyIME");
            } else {
                destFile = new File("/sdcard/Android/data/" + getPackageName() + "/files/" + "iFlyIME");
            }
            boolean result = orgFile.renameTo(destFile);
            if (Logging.isDebugLogging()) {
                Logging.i("FLYApp", "need transfer data, result:" + result);
            }
        }
    }
}
