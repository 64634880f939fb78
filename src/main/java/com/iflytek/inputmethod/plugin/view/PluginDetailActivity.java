/*
 * Shows one input-method plugin's details and drives its download, install, enable, disable and
 * update from a single screen. Startup reads the intent into a local summary, a network summary or
 * a bare package id, binds the data provider and the assist-process service, and only once that
 * service connects builds the download and install helpers and loads the plugin. Two integer
 * fields carry the shared state: showState picks the status line and main button, updateState the
 * separate update button, and applyShowState re-renders both from them. Download observers,
 * package broadcasts, plugin-result callbacks and network results change these fields and call
 * applyShowState again. The public static accessors let the screen's helper classes read and
 * change private state.
 */
package com.iflytek.inputmethod.plugin.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.PressedStateDrawable;
import app.ServiceRegistry;
import app.GreetingsColors;
import app.GreetingsDrawables;
import app.GreetingsIds;
import app.GreetingsLayouts;
import app.GreetingsStrings;
import app.YujiLauncher;
import app.PluginInstallHelper;
import app.PretendCallbackImpl;
import app.MusicKeyboardCallbackImpl;
import app.PackageChangeReceiver2;
import app.PluginDetailPermissionGrant;
import app.TranslateCandClickListener;
import app.PluginDataUpdater;
import app.PluginDetailDownloadCallback;
import app.PluginDetailActivityHandler;
import app.DataProvider;
import app.SkinSettings;
import app.PermissionChecker;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.coreplugin.AbsPluginActivity;
import com.iflytek.coreplugin.CorePlugins;
import com.iflytek.coreplugin.ICallback;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetPluginRes;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.constant.PluginErrorCode;
import com.iflytek.inputmethod.plugin.constant.PluginID;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.depend.plugin.interfaces.OnPluginResultListener;
import com.iflytek.inputmethod.plugin.interfaces.music.IMusicKeyboardCallback;
import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendCallback;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;
import java.util.TreeMap;

public class PluginDetailActivity extends AbsPluginActivity implements
        View.OnClickListener, BundleServiceListener, BlcOperationResultListener, OnPluginResultListener {


    private static final String TAG = "PluginDetailActivity";
    /**
     * Set in onDestroy; onServiceConnected and onPluginState check it, so a service bind or plugin
     * result that lands after teardown is dropped.
     */
    private boolean destroyed;

    /**
     * Obtained from ServiceRegistry in bindPluginServices and cleared in releaseServices; supplies
     * the plugin wrapper and the skin settings manager used for one fixed plugin id.
     */
    private DataProvider imeDataService;

    private ImageView iconView;
    private TextView nameView;
    private ImageView stateIcon;
    private TextView statusView;
    private Button installButton;
    private Button updateButton;
    /**
     * Extra content under the buttons: the translate shortcut or the plugin's own view while
     * enabled. Every other state view hides it.
     */
    private LinearLayout setupLayout;

    private LinearLayout descriptionLayout;
    private TextView descriptionTitleView;
    private TextView descriptionView;

    /**
     * Upload time, version and size lines from the network summary, shown by showNetMsg and hidden
     * by hideNetMsg.
     */
    private LinearLayout netMsgLayout;
    private TextView uptimeView;
    private TextView newVersionView;
    private TextView sizeView;

    /**
     * Built in bindDownloadHelper after the assist service connects and destroyed on disconnect or
     * release; downloadPlugin does nothing while it is null.
     */
    private DownloadHelper downloadHelper;
    /**
     * Local record of the plugin, preferred over netPluginSummary for display. When both are set,
     * an update is on offer and the update button is shown.
     */
    private PluginSummary pluginSummary;
    /**
     * Server record from the intent or the latest network result; cleared after a finished
     * download or when the server version is not newer.
     */
    private NetPluginSummary netPluginSummary;
    private IPluginWrapper pluginWrapper;
    private AssistProcessService assistProcessService;
    private String pluginPackage;
    /**
     * Main state code rendered by applyShowState. As rendered here: 1 downloading, 2 paused, 3
     * download failed, 5 installing, 6 retry, 7 and 9 installed but off, 8 enabling, 10 enabled; 0
     * and unmatched values fall to the default views.
     */
    private int showState;
    /**
     * Same codes, applied only to the update button; 11 is set when both summaries exist and
     * renders as the plain update label.
     */
    private int updateState;
    /**
     * Created first in onCreate; loadPlugin and onResult post messages to it, and onDestroy drops
     * some pending ones.
     */
    private PluginDetailActivityHandler handler;
    /**
     * Created in initPluginLoad after the assist service connects, so startInstall is a no-op
     * before that and after a disconnect.
     */
    private PluginInstallHelper installHelper;
    /**
     * Registered for package add, remove and replace broadcasts in onCreate and unregistered in
     * onDestroy.
     */
    protected BroadcastReceiver packageReceiver = new PackageChangeReceiver2(this);

    private ScrollView scrollView;

    /**
     * True when the intent carried only a package id; loadPlugin must then find the plugin in the
     * wrapper or install it.
     */
    private boolean isPackageLookup;
    private TextView titleView;

    private LinearLayout waitLayout;
    private TextView waitTextView;
    private ProgressBar waitProgressBar;
    private ImageView loadErrorImage;

    /**
     * Statistics URL from the intent bundle or the latest network result, passed to
     * PluginUtils.collectDownloadStat on each download.
     */
    private String statUrl;

    /**
     * Kept across attachCallback calls while its type still matches the current plugin package.
     */
    private ICallback callback;
    /**
     * Set by refreshPluginInfo when the music keyboard plugin is enabled but the current music
     * type is not 1; that case forces state 7.
     */
    private boolean musicDisabled;

    /**
     * Bound as observer for download type 14 in bindDownloadHelper and unbound in releaseServices.
     */
    private DownloadTaskCallBack downloadCallback = new PluginDetailDownloadCallback(this);

    // Accessors used by the helper classes of this screen
    public static void applyEnabledState(PluginDetailActivity activity) {
        activity.applyEnabledState();
    }

    public static void applyShowState(PluginDetailActivity activity, int state) {
        activity.applyShowState(state);
    }

    public static void handleNetResult(PluginDetailActivity activity, BasicInfo netData) {
        activity.handleNetResult(netData);
    }

    public static void handleDownloadStatus(PluginDetailActivity activity, DownloadObserverInfo observerInfo) {
        activity.handleDownloadStatus(observerInfo);
    }

    public static void enablePlugin(PluginDetailActivity activity, boolean update) {
        activity.enablePlugin(update);
    }

    /**
     * Returns the stored value so a helper can assign and use it in one expression; the other
     * setters below do the same.
     */
    public static int setUpdateState(PluginDetailActivity activity, int state) {
        activity.updateState = state;
        return state;
    }

    public static String getPluginPackage(PluginDetailActivity activity) {
        return activity.pluginPackage;
    }

    public static boolean setMusicDisabled(PluginDetailActivity activity, boolean disabled) {
        activity.musicDisabled = disabled;
        return disabled;
    }

    public static PluginDetailActivityHandler getHandler(PluginDetailActivity activity) {
        return activity.handler;
    }

    public static void updateUpdateButton(PluginDetailActivity activity, int state) {
        activity.updateUpdateButton(state);
    }

    public static int setShowState(PluginDetailActivity activity, int state) {
        activity.showState = state;
        return state;
    }

    public static boolean isMusicDisabled(PluginDetailActivity activity) {
        return activity.musicDisabled;
    }

    public static PluginSummary getPluginSummary(PluginDetailActivity activity) {
        return activity.pluginSummary;
    }

    /**
     * Goes through handleInstallClickNoArg, so a click while downloading, installing or enabling
     * is ignored.
     */
    public static void handleInstallClick(PluginDetailActivity activity) {
        activity.handleInstallClickNoArg();
    }

    public static IPluginWrapper getPluginWrapper(PluginDetailActivity activity) {
        return activity.pluginWrapper;
    }

    public static int getShowState(PluginDetailActivity activity) {
        return activity.showState;
    }

    public static NetPluginSummary getNetPluginSummary(PluginDetailActivity activity) {
        return activity.netPluginSummary;
    }

    public static int getUpdateState(PluginDetailActivity activity) {
        return activity.updateState;
    }

    public static DataProvider getDataProvider(PluginDetailActivity activity) {
        return activity.imeDataService;
    }

    public static IPluginWrapper getPluginManager(PluginDetailActivity activity) {
        return activity.pluginWrapper;
    }

    public static String getPluginPackageName(PluginDetailActivity activity) {
        return activity.pluginPackage;
    }

    public static PluginDetailActivityHandler getUiHandler(PluginDetailActivity activity) {
        return activity.handler;
    }

    public static PluginSummary getLocalPlugin(PluginDetailActivity activity) {
        return activity.pluginSummary;
    }

    public static int getDownloadState(PluginDetailActivity activity) {
        return activity.showState;
    }

    /**
     * Reads and writes showState, the same field as getShowState and setShowState.
     */
    public static int setDownloadState(PluginDetailActivity activity, int state) {
        activity.showState = state;
        return state;
    }

    /**
     * Renders the given state through applyShowState, which also stores it in showState.
     */
    public static void updateDownloadView(PluginDetailActivity activity, int state) {
        activity.applyShowState(state);
    }

    public static void updateUpgradeView(PluginDetailActivity activity, int state) {
        activity.updateUpdateButton(state);
    }

    public static void onDownloadInfoChanged(PluginDetailActivity activity, DownloadObserverInfo observerInfo) {
        activity.handleDownloadStatus(observerInfo);
    }

    public static boolean isMusicTypePending(PluginDetailActivity activity) {
        return activity.musicDisabled;
    }

    public static boolean setMusicTypePending(PluginDetailActivity activity, boolean pending) {
        activity.musicDisabled = pending;
        return pending;
    }

    /**
     * Same path as handleInstallClick; used once storage permission has been granted.
     */
    public static void handlePermissionGranted(PluginDetailActivity activity) {
        activity.handleInstallClickNoArg();
    }

    /**
     * Message 0: load again.
     */
    public static void loadPluginInfo(PluginDetailActivity activity, boolean reload) {
        activity.loadPlugin();
    }

    public static void onRequestError(PluginDetailActivity activity) {
        // Has an effect only while the loading layout is visible; see showLoadError.
        activity.showLoadError();
    }

    public static void onNetPluginInfoReceived(PluginDetailActivity activity, BasicInfo netData) {
        activity.handleNetResult(netData);
    }

    /**
     * The package receiver reports this plugin's package as installed.
     */
    public void onPackageAdded(String packageName) {
        // Broadcasts for other packages are ignored; a null pluginPackage never matches.
        if (this.pluginPackage != null && this.pluginPackage.equals(packageName)) {
            onPluginInstalled(packageName);
        }
    }

    public void onPackageRemoved(String packageName) {
        // Removal counterpart of onPackageAdded; onPluginUninstalled compares the id again.
        if (this.pluginPackage != null && this.pluginPackage.equals(packageName)) {
            onPluginUninstalled(packageName);
        }
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceConnected(String className, Object service, int bundleId) {
        // The bind may complete after onDestroy; the flag keeps a torn-down screen from loading.
        if (!this.destroyed) {
            this.assistProcessService = (AssistProcessService) service;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "onServiceResult : mImeDataService " + this.imeDataService + ", mAssistProcessService " + this.assistProcessService);
            }
            // Loading waits for this service because the download and install helpers are built
            // from it.
            initPluginLoad();
        }
    }

    /**
     * Order matters: the download and install helpers must exist before loadPlugin, which may call
     * startInstall; handleLaunchIntent runs in between and may finish the activity, but loadPlugin
     * still runs after it.
     */
    private void initPluginLoad() {
        bindDownloadHelper();
        this.installHelper = new PluginInstallHelper(this);
        handleLaunchIntent(getIntent());
        loadPlugin();
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceDisconnected(String className, int bundleId) {
        // Helpers built on the lost service are dropped, so downloads and installs do nothing
        // until the next onServiceConnected rebuilds them.
        this.assistProcessService = null;
        if (this.downloadHelper != null) {
            this.downloadHelper.destory();
            this.downloadHelper = null;
        }
        this.installHelper = null;
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        // Package broadcasts carry a package: data URI, and a filter without this scheme would not
        // match them.
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        registerReceiver(this.packageReceiver, filter);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before anything that posts to it, such as loadPlugin's message 4 or
        // onResult's message 5.
        this.handler = new PluginDetailActivityHandler(this);
        // Views are built before parseIntent, which may call finish, and before any service
        // callback renders state; initViews leaves the loading view up.
        initViews();
        parseIntent(getIntent());
        // Binding is asynchronous; the real load starts in onServiceConnected.
        bindPluginServices();
        registerPackageReceiver();
    }


    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
    }

    private void handleLaunchIntent(Intent intent) {
        if (intent != null) {
            // The task is moved to the back, YujiLauncher.openVnoteApp is called and this screen
            // finishes.
            if (intent.getBooleanExtra("launch_yuji", false)) {
                moveTaskToBack(true);
                YujiLauncher.openVnoteApp(this);
                finish();
            } else if (intent.getBooleanExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, false) && this.assistProcessService != null) {
                // Logged only for intents marked as coming from a notification; missing ids
                // default to 0 and the scene to -1.
                LogAgent.collectOpLog(NoticeLogUtils.getNoticeClickLog(intent.getIntExtra(ActionKey.NOTIFICATION_MSGID, 0), intent.getIntExtra(ActionKey.NOTIFICATION_SHOWID, 0), intent.getIntExtra(ActionKey.NOTIFICATION_SCENE, -1)), "oplog_settle");
            }
        }
    }



    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
    }

    private void initViews() {
        // Must come before setContentView; Android rejects window features requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(GreetingsLayouts.plugin_detail);
        this.titleView = (TextView) findViewById(GreetingsIds.plugin_title);
        this.scrollView = (ScrollView) findViewById(GreetingsIds.plugin_scrollview);
        this.nameView = (TextView) findViewById(GreetingsIds.plugin_name);
        this.descriptionLayout = (LinearLayout) findViewById(GreetingsIds.plugin_description_linearLayout);
        this.descriptionTitleView = (TextView) findViewById(GreetingsIds.plugin_description_title);
        this.descriptionView = (TextView) findViewById(GreetingsIds.plugin_description);
        this.installButton = (Button) findViewById(GreetingsIds.pulgin_install_btn);
        // Both button backgrounds are tinted through OplusGlobalColorUtil, but the state views
        // later replace them with plain resources.
        this.installButton.setBackground(OplusGlobalColorUtil.tintDrawable(this, getResources().getDrawable(GreetingsDrawables.plugin_btn)));
        this.installButton.setOnClickListener(this);
        this.updateButton = (Button) findViewById(GreetingsIds.pulgin_update_btn);
        this.updateButton.setOnClickListener(this);
        this.stateIcon = (ImageView) findViewById(GreetingsIds.plugin_state_icon);
        this.statusView = (TextView) findViewById(GreetingsIds.plugin_status);
        this.iconView = (ImageView) findViewById(GreetingsIds.plugin_icon);
        this.setupLayout = (LinearLayout) findViewById(GreetingsIds.plugin_setup);
        this.waitLayout = (LinearLayout) findViewById(GreetingsIds.setting_plugin_wait_layout);
        this.waitLayout.setOnClickListener(this);
        this.waitTextView = (TextView) findViewById(GreetingsIds.setting_plugin_wait_textview);
        this.waitProgressBar = (ProgressBar) findViewById(GreetingsIds.setting_plugin_wait_progressbar);
        this.loadErrorImage = (ImageView) findViewById(GreetingsIds.setting_plugin_load_error_imageview);
        this.netMsgLayout = (LinearLayout) findViewById(GreetingsIds.id_plugin_net_msg);
        this.uptimeView = (TextView) findViewById(GreetingsIds.id_plugin_uptime);
        this.newVersionView = (TextView) findViewById(GreetingsIds.id_plugin_new_version);
        this.sizeView = (TextView) findViewById(GreetingsIds.id_plugin_size);
        this.updateButton.setBackground(OplusGlobalColorUtil.tintDrawable(this, getResources().getDrawable(GreetingsDrawables.biubiu_experience_btn)));
        // The screen stays in loading mode until loadPlugin or a network result calls showContent.
        showLoading();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == GreetingsIds.pulgin_install_btn) {
            // Install first goes through the external-storage permission flow with request code
            // 100, matched in onRequestPermissionsResult; the stored denied count is passed along
            // and PluginDetailPermissionGrant is the grant callback.
            RequestPermissionHelper.requestExternalStoragePermission(this, getString(GreetingsStrings.request_external_storage_permission_title), getString(GreetingsStrings.request_external_storage_permission_again_content), getString(GreetingsStrings.request_permission_button_positive_text), getString(GreetingsStrings.request_external_storage_permission_again_content_handle_plugin), 100, RunConfig.getExternalStoragePermissionDeniedTimes(), new PluginDetailPermissionGrant(this));
        } else if (viewId == GreetingsIds.setting_plugin_wait_layout) {
            // The wait layout is clickable only after showLoadError, so this is the reload tap.
            showLoading();
            loadPlugin();
        } else if (viewId == GreetingsIds.pulgin_update_btn) {
            handleUpdateClick();
        }
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Same request code as the permission request made in onClick.
            case 100:
                // Only the first permission and its result are read; a null or empty array skips
                // to the final break.
                if (permissions != null && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        handleInstallClickNoArg();
                        break;
                    } else if (!PermissionChecker.shouldShowRationale(this, permissions[0])) {
                        if (Logging.isDebugLogging()) {
                            Logging.i(TAG, "No longer remind");
                        }
                        RunConfig.setExternalStoragePermissionDeniedTimes(2);
                        break;
                    } else {
                        // An ordinary denial increments the counter, for example from 0 to 1.
                        RunConfig.setExternalStoragePermissionDeniedTimes(RunConfig.getExternalStoragePermissionDeniedTimes() + 1);
                        break;
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    protected void showLoading() {
        this.titleView.setVisibility(View.VISIBLE);
        this.scrollView.setVisibility(View.GONE);
        this.waitTextView.setText(GreetingsStrings.setting_waiting_button_text);
        // Not clickable while loading; showLoadError turns clicks on so the layout acts as a retry
        // button.
        this.waitLayout.setClickable(false);
        this.waitProgressBar.setVisibility(View.VISIBLE);
        this.waitLayout.setVisibility(View.VISIBLE);
        this.loadErrorImage.setVisibility(View.GONE);
    }

    private void parseIntent(Intent intent) {
        // Summaries, state and statistics URL come from this bundle when present; showState
        // defaults to 0.
        Bundle bundle = intent.getBundleExtra("plugin_default_bundle");
        if (bundle != null) {
            this.pluginSummary = (PluginSummary) bundle.getParcelable("plugin_summary");
            this.netPluginSummary = (NetPluginSummary) bundle.getParcelable("plugin_update_info");
            this.showState = bundle.getInt("plugin_show_state", 0);
            this.statUrl = bundle.getString("plugin_state_url");
        }
        // With neither summary the screen falls back to a bare package id and lookup mode; with no
        // id either there is nothing to show and the activity finishes.
        if (this.pluginSummary == null && this.netPluginSummary == null) {
            this.pluginPackage = intent.getStringExtra("key_plugin_package");
            if (this.pluginPackage == null) {
                finish();
                return;
            }
            this.isPackageLookup = true;
        } else if (this.pluginSummary != null) {
            // The local id wins when both summaries are present.
            this.pluginPackage = this.pluginSummary.mPluginId;
        } else {
            this.pluginPackage = this.netPluginSummary.mPluginId;
        }
    }

    private void bindPluginServices() {
        // Registry key 19 is released with the same key in releaseServices.
        this.imeDataService = (DataProvider) ServiceRegistry.register(this, 19);
        this.pluginWrapper = this.imeDataService.getPluginWrapper();
        if (this.pluginWrapper != null) {
            // Registration routes plugin enable and disable results to onPluginState.
            this.pluginWrapper.registerPluginResultListener(this);
        }
        // Asynchronous; the connection arrives in onServiceConnected.
        FIGI.getBundleContext().bindService(AssistProcessService.class.getName(), this);
    }

    protected void loadPlugin() {
        boolean loaded = false;
        // install_yuji skips the detail view: with a network it installs at once, without one it
        // shows a toast and finishes.
        if (getIntent() != null && getIntent().getBooleanExtra("install_yuji", false)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                startInstall();
                return;
            }
            ToastUtils.show(this, GreetingsStrings.no_vnote_neither_network, false);
            finish();
        } else if (!this.isPackageLookup) {
            // Summaries came with the intent, so content is shown without a lookup.
            showContent();
            refreshPluginInfo();
        } else {
            // Lookup mode; a null wrapper is treated like a missing record.
            PluginData data = this.pluginWrapper != null ? this.pluginWrapper.getPluginData(this.pluginPackage) : null;
            // Fake records and records without a summary count as not loaded.
            if (data != null && !data.isFake() && data.getPluginSummary() != null) {
                loaded = true;
                this.pluginSummary = data.getPluginSummary();
            }
            // An APK plugin whose package is not installed and not green-installed per
            // GreenPluginUtils counts as missing; message 4 with the package goes to the handler,
            // then install is tried below.
            if (loaded && data.getPluginSummary().isThirdApkPlugin() && !PackageUtils.isPackageInstalled(this, this.pluginPackage) && !GreenPluginUtils.isGreenInstallByPackageName(this.pluginPackage)) {
                loaded = false;
                this.handler.obtainMessage(4, this.pluginPackage).sendToTarget();
            }
            if (!loaded) {
                // Offline: the error view offers a reload tap instead of starting an install.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToastTip(this, null, GreetingsStrings.tip_suggestion_send_no_net);
                    showLoadError();
                    return;
                }
                startInstall();
                return;
            } else if (data.getPluginSummary().isEnable()) {
                this.showState = 10;
            } else {
                this.showState = 7;
            }
            // Marks an update as available for the update button, which shows only when both
            // summaries exist.
            if (this.pluginSummary != null && this.netPluginSummary != null) {
                this.updateState = 11;
            }
            showContent();
            refreshPluginInfo();
        }
    }

    protected void showContent() {
        // Acts only while the wait layout is up, so a repeat call does nothing.
        if (this.waitLayout.getVisibility() == View.VISIBLE) {
            this.titleView.setVisibility(View.GONE);
            this.waitLayout.setVisibility(View.GONE);
            this.waitLayout.setClickable(false);
            this.scrollView.setVisibility(View.VISIBLE);
        }
    }

    protected void showLoadError() {
        // Acts only from the loading view; once content shows, a later error does not bring the
        // wait layout back, so callers needing it call showLoading first.
        if (this.waitLayout.getVisibility() == View.VISIBLE) {
            this.waitProgressBar.setVisibility(View.GONE);
            this.waitTextView.setText(GreetingsStrings.setting_reload_button_text);
            this.waitLayout.setClickable(true);
            this.loadErrorImage.setVisibility(View.VISIBLE);
        }
    }

    private void refreshPluginInfo() {
        PluginSummary showSummary;
        // The net summary is shown when there is no local one; it fits a PluginSummary variable,
        // so NetPluginSummary is a subtype.
        if (this.pluginSummary != null) {
            showSummary = this.pluginSummary;
        } else {
            showSummary = this.netPluginSummary;
        }
        if (showSummary != null) {
            this.nameView.setText(showSummary.mPluginName);
            this.descriptionView.setText(showSummary.mPluginDesc);
            // The default icon is set first and replaced below when a better source exists.
            this.iconView.setImageDrawable(getResources().getDrawable(GreetingsDrawables.app_icon));
            // For a net-only plugin the server's preview link becomes the icon.
            if (this.netPluginSummary != null && this.pluginSummary == null) {
                loadPreviewImage();
            } else if (this.pluginSummary != null) {
                // Two fixed ids use bundled drawables instead of a loaded image.
                if ("e0b1bba0-922f-11e4-b4a9-0800200c9a66".equals(this.pluginPackage)) {
                    this.iconView.setImageResource(GreetingsDrawables.game_keyboard_ic_gamekeyboard);
                } else if ("1234567".equals(this.pluginPackage)) {
                    this.iconView.setImageResource(GreetingsDrawables.tools_center_translate_ic);
                } else {
                    // Other local plugins load their icon from the plugin path and icon path, with
                    // the app icon as placeholder.
                    ImageUrl imgUrl = PluginUtils.getPluginImagePath(this.pluginSummary.mPluginPath, this.pluginSummary.mIconPath);
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "PluginName = " + showSummary.mPluginName + ", iconPath = " + imgUrl);
                    }
                    ImageLoader.getWrapper().load(this, imgUrl, GreetingsDrawables.app_icon, this.iconView);
                }
                if (this.netPluginSummary != null) {
                    this.updateState = 11;
                }
                String id = this.pluginSummary.mPluginId;
                PluginData data = this.pluginWrapper.getPluginData(id);
                // Corrects a stale intent state against the wrapper: installing (5) with a record
                // present becomes 7, and enabling (8) whose record is already enabled becomes 10.
                if (this.showState == 5) {
                    if (data != null) {
                        this.showState = 7;
                    }
                } else if (this.showState == 8 && data != null && data.getPluginSummary().isEnable()) {
                    this.showState = 10;
                }
                // For APK plugins the installed package decides and overrides the above: installed
                // or green-installed gives 10, otherwise 7.
                if (this.pluginSummary.isThirdApkPlugin()) {
                    if (PackageUtils.isPackageInstalled(this, this.pluginSummary.mPluginId) || GreenPluginUtils.isGreenInstallByPackageName(this.pluginSummary.mPluginId)) {
                        this.showState = 10;
                    } else {
                        this.showState = 7;
                    }
                }
                // Enabled music keyboard with music type other than 1 is shown as off (7) and
                // flagged through musicDisabled.
                if (this.pluginPackage.equals("com.iflytek.inputmethod.musickeyboard") && RunConfig.getCurrentMusicType() != 1 && this.pluginSummary.isEnable()) {
                    this.musicDisabled = true;
                    this.showState = 7;
                }
            }
            // Rendered once, after all corrections; a null showSummary renders nothing.
            applyShowState(this.showState);
        }
    }

    private void startInstall() {
        // Null until the assist service has connected, in which case nothing starts.
        if (this.installHelper != null) {
            this.installHelper.start(null, this.pluginPackage);
        }
    }

    @Override // com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener
    public void onResult(int event, BasicInfo netInfo, long cloudId, int count) {
        // The result is handed to the handler as message 5 instead of touching views here;
        // onDestroy removes pending message 5.
        this.handler.obtainMessage(5, netInfo).sendToTarget();
    }

    private void loadPreviewImage() {
        // Without a link nothing loads and the default icon from refreshPluginInfo stays.
        String imgUrl = this.netPluginSummary.mPreviewLinkurl;
        if (imgUrl != null) {
            ImageLoader.getWrapper().load(this, imgUrl, GreetingsDrawables.app_icon, this.iconView);
        }
    }

    private void applyShowState(int state) {
        // Stores the state, then picks views by it. The update button is refreshed first because
        // updateDescription reads its visibility to choose a layout.
        this.showState = state;
        PluginSummary showSummary = null;
        if (this.pluginSummary != null) {
            showSummary = this.pluginSummary;
        } else if (this.netPluginSummary != null) {
            showSummary = this.netPluginSummary;
        }
        if (showSummary != null) {
            updateUpdateButton(this.updateState);
            // Enabled: non-APK plugins get their callback, a refresh and the enabled view with any
            // plugin view; APK plugins get the recommend view.
            if (this.showState == 10) {
                hideNetMsg();
                if (showSummary.isThirdApkPlugin()) {
                    showRecommendInstallUi();
                } else {
                    attachCallback();
                    refreshPlugin();
                    showEnabledUi();
                }
                updateDescription(showSummary.mPluginDesc, false);
            } else if (this.showState == 7 || this.showState == 9) {
                hideNetMsg();
                if (showSummary.isThirdApkPlugin()) {
                    showNotInstalledUi();
                } else {
                    attachCallback();
                    refreshPlugin();
                    showInstalledUi();
                }
                updateDescription(showSummary.mPluginDesc, false);
                // An installed plugin with an update on offer also lists the update's upload time,
                // version and size.
                if (!(this.pluginSummary == null || this.netPluginSummary == null)) {
                    showNetMsg(this.netPluginSummary);
                }
            } else if (this.netPluginSummary != null && this.pluginSummary == null) {
                showNetMsg(this.netPluginSummary);
                if (this.showState == 1) {
                    showDownloadingUi();
                } else if (this.showState == 6) {
                    showRetryUi();
                } else if (this.showState == 5) {
                    hideNetMsg();
                    showInstallingUi();
                } else if (this.showState == 3) {
                    showDownloadFailedUi();
                } else if (this.showState == 2) {
                    showPausedUi();
                } else if (this.showState == 8) {
                    if (this.netPluginSummary.isThirdApkPlugin()) {
                        showNotInstalledUi();
                    } else {
                        showEnablingUi();
                    }
                } else {
                    showInstallUi();
                }
                // true selects the layout with the description title shown.
                updateDescription(this.netPluginSummary.mBasicDesc, true);
            } else if (this.pluginSummary != null) {
                // Local-only with no recognised state: downloading, enabling or otherwise not
                // installed.
                hideNetMsg();
                if (this.showState == 1) {
                    showDownloadingUi();
                } else if (this.showState == 8) {
                    showEnablingUi();
                } else {
                    showNotInstalledUi();
                }
                if (this.pluginSummary != null) {
                    updateDescription(this.pluginSummary.mPluginDesc, false);
                }
            }
        }
    }

    private void updateUpdateButton(int state) {
        // Shown only when both a local and a net summary exist, so an update is on offer.
        if (this.netPluginSummary == null || this.pluginSummary == null) {
            this.updateButton.setVisibility(View.GONE);
            return;
        }
        this.updateButton.setVisibility(View.VISIBLE);
        setUpdateButtonState(state);
    }

    private void setUpdateButtonState(int state) {
        // In-progress states 1, 5 and 8 get the disabled drawable and colour; the button keeps its
        // click listener.
        if (1 == state) {
            String text = getString(GreetingsStrings.download_item_action_updateing) + getString(GreetingsStrings.ellipsize);
            this.updateButton.setBackgroundResource(GreetingsDrawables.plugin_detail_disable);
            this.updateButton.setTextColor(getResources().getColor(GreetingsColors.plugin_disable));
            this.updateButton.setText(text);
        } else if (5 == state) {
            String text = getString(GreetingsStrings.download_item_action_installing) + getString(GreetingsStrings.ellipsize);
            this.updateButton.setBackgroundResource(GreetingsDrawables.plugin_detail_disable);
            this.updateButton.setTextColor(getResources().getColor(GreetingsColors.plugin_disable));
            this.updateButton.setText(text);
        } else if (state == 8) {
            String text = getString(GreetingsStrings.plugin_enableing) + getString(GreetingsStrings.ellipsize);
            this.updateButton.setBackgroundResource(GreetingsDrawables.plugin_detail_disable);
            this.updateButton.setTextColor(getResources().getColor(GreetingsColors.plugin_disable));
            this.updateButton.setText(text);
            // Enabling also hides the plugin's setup area.
            this.setupLayout.setVisibility(View.GONE);
        } else if (3 == state || 6 == state) {
            this.updateButton.setBackgroundResource(GreetingsDrawables.plugin_retry_selector);
            this.updateButton.setText(getString(GreetingsStrings.download_item_action_retry));
            this.updateButton.setTextColor(Color.WHITE);
        } else if (2 == state) {
            this.updateButton.setBackgroundResource(GreetingsDrawables.plugin_retry_selector);
            this.updateButton.setText(getString(GreetingsStrings.donwload_context_menu_continue));
            this.updateButton.setTextColor(Color.WHITE);
        } else {
            this.updateButton.setBackgroundResource(GreetingsDrawables.plugin_update_selector);
            this.updateButton.setText(getString(GreetingsStrings.update));
            this.updateButton.setTextColor(Color.WHITE);
        }
    }

    private void hideNetMsg() {
        // Avoids a visibility change when the layout is already gone.
        if (this.netMsgLayout.getVisibility() != View.GONE) {
            this.netMsgLayout.setVisibility(View.GONE);
        }
    }

    private void showRecommendInstallUi() {
        // Used for enabled APK plugins: the status reads normal and the button offers the app, and
        // clicks open the APK through handlePrimaryAction.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_on);
        this.statusView.setText(GreetingsStrings.settings_skin_local_normal);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_enable_color));
        this.installButton.setText(GreetingsStrings.setting_app_recommend_install_text);
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_update_selector);
        this.installButton.setTextColor(Color.WHITE);
    }

    private void showEnabledUi() {
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_update_selector);
        this.installButton.setTextColor(Color.WHITE);
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_on);
        this.statusView.setText(GreetingsStrings.settings_skin_local_enable);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_enable_color));
        String text = getString(GreetingsStrings.disable_text);
        // These two packages get the close-effect label instead of disable.
        if (this.pluginPackage.equals("com.iflytek.inputmethod.handwriteeffect") || this.pluginPackage.equals("com.iflytek.inputmethod.musickeyboard")) {
            text = getString(GreetingsStrings.close_effect_text);
        }
        this.installButton.setText(text);
        PluginData data = null;
        if (!(this.pluginWrapper == null || this.pluginSummary == null)) {
            data = this.pluginWrapper.getPluginData(this.pluginSummary.mPluginId);
        }
        // The translate id gets a generated button in the setup area; a plugin view below replaces
        // it when one exists.
        if ("1234567".equals(this.pluginPackage)) {
            this.setupLayout.setVisibility(View.VISIBLE);
            this.setupLayout.removeAllViews();
            this.setupLayout.addView(createTranslateButton(this));
        }
        if (data != null && data.getPluginSummary() != null) {
            if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", this.pluginPackage)) {
                // setTheme applies to views inflated after it, so it comes before getPluginView.
                setTheme(android.R.style.Theme_Holo_Light);
            }
            // getPluginView is inherited; a null view leaves the setup area as it is.
            View view = getPluginView();
            if (view != null) {
                this.setupLayout.setVisibility(View.VISIBLE);
                this.setupLayout.removeAllViews();
                this.setupLayout.addView(view);
            }
        }
    }

    private View createTranslateButton(Context context) {
        TextView textView = new TextView(context);
        // Pixels per dp from a 10dp conversion; if 10dp converts to 30px, density is 3.0, the row
        // is 144px high and margins and padding are 30px.
        float density = ConvertUtils.convertDipOrPx(context, 10) / 10.0f;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48.0f * density));
        layoutParams.setMargins((int) (10.0f * density), 0, (int) (10.0f * density), 0);
        textView.setPadding((int) (10.0f * density), 0, (int) (10.0f * density), 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(GreetingsStrings.text_translate_add_to_custom_cand);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        textView.setBackgroundDrawable(new PressedStateDrawable(context, -1, getResources().getColor(GreetingsColors.text_translate_plugin_detail_pressed)));
        // Clicks go to TranslateCandClickListener, built with this activity.
        textView.setOnClickListener(new TranslateCandClickListener(this));
        return textView;
    }

    private void attachCallback() {
        // getPluginPackageName is inherited; with no registered implementation nothing is
        // attached, and only the music keyboard and pretend packages get a callback.
        IPlugin plugin = CorePlugins.getImplementation(getPluginPackageName());
        if (plugin != null) {
            if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", this.pluginPackage)) {
                // A callback of the right type is kept, so the music one keeps the summary it was
                // first built with.
                if (!(this.callback instanceof IMusicKeyboardCallback)) {
                    this.callback = new MusicKeyboardCallbackImpl(this.pluginSummary);
                }
                plugin.setCallback(this.callback);
            } else if (TextUtils.equals("com.iflytek.inputmethod.pretend", this.pluginPackage)) {
                if (!(this.callback instanceof IPluginPretendCallback)) {
                    this.callback = new PretendCallbackImpl();
                }
                plugin.setCallback(this.callback);
            }
        }
    }

    private void updateDescription(String description, boolean downloaded) {
        // setMargins takes pixels, so these margins do not scale with density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 0);
        this.descriptionView.setTextSize(13.0f);
        // Without an update button: downloaded=true (net-only) shows the title on a plain
        // background; otherwise the description is boxed with 25/25/25/40 px margins and 16sp
        // text.
        if (this.updateButton.getVisibility() == View.GONE) {
            if (downloaded) {
                this.descriptionTitleView.setVisibility(View.VISIBLE);
                this.descriptionLayout.setBackgroundDrawable(null);
                this.descriptionView.setLayoutParams(layoutParams);
            } else {
                this.descriptionTitleView.setVisibility(View.GONE);
                this.descriptionLayout.setBackgroundResource(GreetingsDrawables.plugin_desc);
                layoutParams.setMargins(25, 25, 25, 40);
                this.descriptionView.setLayoutParams(layoutParams);
                this.descriptionView.setTextSize(16.0f);
            }
            this.descriptionView.setText(description);
        } else if (this.netPluginSummary != null) {
            String desc = this.netPluginSummary.mUpdateDesc;
            if (desc == null) {
                desc = this.netPluginSummary.mBasicDesc;
            }
            if (desc == null) {
                desc = this.netPluginSummary.mPluginDesc;
            }
            this.descriptionView.setText(desc);
            this.descriptionView.setLayoutParams(layoutParams);
            this.descriptionTitleView.setVisibility(View.VISIBLE);
            this.descriptionLayout.setBackgroundDrawable(null);
        }
    }

    private void showNotInstalledUi() {
        // Used for missing APK packages and a local summary with no recognised state; the install
        // button keeps its normal look.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_off);
        this.statusView.setText(GreetingsStrings.not_installed);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
        this.installButton.setText(GreetingsStrings.download_item_action_install);
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_update_selector);
        this.installButton.setTextColor(Color.WHITE);
    }

    private void showInstalledUi() {
        // Built-in plugins get their own disabled status text.
        if (PluginID.isBuiltin(this.pluginPackage)) {
            this.statusView.setText(GreetingsStrings.builtin_plugin_disabled);
        } else {
            this.statusView.setText(GreetingsStrings.settings_skin_local_normal);
        }
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_on);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_enable_color));
        this.installButton.setText(GreetingsStrings.plugin_enable);
        // Drops any plugin view left from the enabled state.
        this.setupLayout.removeAllViews();
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_update_selector);
        this.installButton.setTextColor(Color.WHITE);
    }

    private void showNetMsg(NetPluginSummary summary) {
        // Each line hides itself when its value is null or empty, so a partial server record shows
        // only what it has.
        if (summary != null) {
            this.netMsgLayout.setVisibility(View.VISIBLE);
            String uptimeText = getString(GreetingsStrings.uptime);
            if (summary.mUpTime == null || TextUtils.isEmpty(summary.mUpTime)) {
                this.uptimeView.setVisibility(View.GONE);
            } else {
                this.uptimeView.setVisibility(View.VISIBLE);
                this.uptimeView.setText(formatLabel(uptimeText, summary.mUpTime));
            }
            String versionText = getString(GreetingsStrings.version_new);
            if (summary.mShowVersion == null || TextUtils.isEmpty(summary.mShowVersion)) {
                this.newVersionView.setVisibility(View.GONE);
            } else {
                this.newVersionView.setText(formatLabel(versionText, summary.mShowVersion));
                this.newVersionView.setVisibility(View.VISIBLE);
            }
            String sizeTitle = getString(GreetingsStrings.file_size);
            if (summary.mSize == null || TextUtils.isEmpty(summary.mSize)) {
                this.sizeView.setVisibility(View.GONE);
            } else {
                this.sizeView.setText(formatLabel(sizeTitle, summary.mSize));
                this.sizeView.setVisibility(View.VISIBLE);
            }
        }
    }

    private String formatLabel(String label, String value) {
        // Label and value joined by two spaces, for example "Size" and "2 MB" give "Size  2 MB".
        return label + "  " + value;
    }

    private void showDownloadingUi() {
        // Status still reads not installed; the button gets the disabled look, and
        // handleInstallClickNoArg drops clicks in this state.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_off);
        this.statusView.setText(GreetingsStrings.not_installed);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
        String text = getString(GreetingsStrings.download_item_action_downloading) + getString(GreetingsStrings.ellipsize);
        this.installButton.setText(text);
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_detail_disable);
        this.installButton.setTextColor(getResources().getColor(GreetingsColors.plugin_disable));
    }

    private void showRetryUi() {
        // Shown for state 6; looks like the download-failed view but uses the retry text from the
        // context-menu strings.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_off);
        this.statusView.setText(GreetingsStrings.not_installed);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
        this.installButton.setText(getString(GreetingsStrings.donwload_context_menu_retry));
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_retry_selector);
        this.installButton.setTextColor(Color.WHITE);
    }

    private void showInstallingUi() {
        // Same disabled look as downloading, with the installing text.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_off);
        this.statusView.setText(GreetingsStrings.not_installed);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
        String text = getString(GreetingsStrings.download_item_action_installing) + getString(GreetingsStrings.ellipsize);
        this.installButton.setText(text);
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_detail_disable);
        this.installButton.setTextColor(getResources().getColor(GreetingsColors.plugin_disable));
    }

    private void showDownloadFailedUi() {
        // State 3: a retry-styled button; clicks reach handlePrimaryAction and start the download
        // again.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_off);
        this.statusView.setText(GreetingsStrings.not_installed);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
        this.installButton.setText(getString(GreetingsStrings.download_item_action_retry));
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_retry_selector);
        this.installButton.setTextColor(Color.WHITE);
    }

    private void showPausedUi() {
        // State 2: the button offers to continue the paused download.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_off);
        this.statusView.setText(GreetingsStrings.not_installed);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
        this.installButton.setText(getString(GreetingsStrings.donwload_context_menu_continue));
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_retry_selector);
        this.installButton.setTextColor(Color.WHITE);
    }

    private void showEnablingUi() {
        // Status reads normal with the off colour while the enable result is awaited.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_on);
        this.statusView.setText(GreetingsStrings.settings_skin_local_normal);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
        String text = getString(GreetingsStrings.plugin_enableing) + getString(GreetingsStrings.ellipsize);
        this.installButton.setText(text);
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_detail_disable);
        this.installButton.setTextColor(getResources().getColor(GreetingsColors.plugin_disable));
    }

    private void showInstallUi() {
        // Default for a net-only plugin with no recognised state.
        this.stateIcon.setImageResource(GreetingsDrawables.plugin_off);
        this.statusView.setText(GreetingsStrings.not_installed);
        this.statusView.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
        this.setupLayout.setVisibility(View.GONE);
        this.installButton.setBackgroundResource(GreetingsDrawables.plugin_update_selector);
        this.installButton.setTextColor(Color.WHITE);
        this.installButton.setText(GreetingsStrings.plugin_install);
    }

    private void resetState() {
        // pluginPackage and statUrl are kept; parseIntent or the caller sets the package
        // afterwards.
        this.isPackageLookup = false;
        this.pluginSummary = null;
        this.netPluginSummary = null;
        this.updateState = 0;
        this.showState = 0;
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Set before listeners and services are released, so late callbacks see it.
        this.destroyed = true;
        this.pluginWrapper.removePluginResultListener(this);
        releaseServices();
        unregisterReceiver(this.packageReceiver);
        // Pending handler messages 0, 1, 2 and 5 are dropped so they do not reach a destroyed
        // screen.
        this.handler.removeMessages(0);
        this.handler.removeMessages(2);
        this.handler.removeMessages(1);
        this.handler.removeMessages(5);
    }

    private void releaseServices() {
        if (Logging.isDebugLogging()) {
            Logging.e(TAG, "unbindService : mImeDataService " + this.imeDataService + ", mAssistProcessService " + this.assistProcessService);
        }
        // Releases the data provider registered under key 19 in bindPluginServices.
        ServiceRegistry.release(this, 19);
        this.imeDataService = null;
        if (this.installHelper != null) {
            this.installHelper.release();
            this.installHelper = null;
        }
        if (this.downloadHelper != null) {
            // The observer is unbound before destroy so the download callback gets no further
            // events.
            this.downloadHelper.unBindObserver(this.downloadCallback);
            this.downloadHelper.hideDownload();
            this.downloadHelper.destory();
            this.downloadHelper = null;
        }
        // Matches the bindService in bindPluginServices.
        FIGI.getBundleContext().unBindService(this);
        this.assistProcessService = null;
        this.downloadHelper = null;
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        // setIntent comes first because loadPlugin and handleLaunchIntent read getIntent, which
        // would otherwise return the old intent.
        setIntent(intent);
        showLoading();
        // Old summaries and states are cleared so parseIntent starts from nothing.
        resetState();
        parseIntent(intent);
        // With the service still bound the load runs at once; otherwise binding again leads to
        // onServiceConnected, which loads.
        if (this.assistProcessService != null) {
            initPluginLoad();
        } else {
            bindPluginServices();
        }
        super.onNewIntent(intent);
    }

    private void closeActivity() {
        finish();
    }

    private void enablePlugin(boolean update) {
        // update=true only marks the update button as enabling; false puts the main view into
        // state 8.
        if (update) {
            this.updateState = 8;
            updateUpdateButton(this.showState);
        } else {
            this.showState = 8;
            applyShowState(this.showState);
        }
        // No SD card: a toast, and the enabling view set above stays.
        if (!SdCardUtils.checkSDCardStatus()) {
            ToastUtils.showToastTip(this, null, GreetingsStrings.setting_sdcard_not_exist);
            return;
        }
        String id = null;
        if (this.pluginSummary != null) {
            id = this.pluginSummary.mPluginId;
        }
        // The two fixed ids are switched through settings and shown enabled at once, with no
        // wrapper round trip; if the skin settings manager is null the first id falls through to
        // pluginWrapper.enable.
        if ("e0b1bba0-922f-11e4-b4a9-0800200c9a66".equals(id)) {
            SkinSettings skinSettings = this.imeDataService.getSettingManager();
            if (skinSettings != null) {
                skinSettings.setEnabled(true);
                this.showState = 10;
                applyShowState(this.showState);
                return;
            }
        } else if ("1234567".equals(id)) {
            Settings.setTextTranslateEnabled(true);
            this.showState = 10;
            applyShowState(this.showState);
            return;
        }
        // Other plugins are enabled by the wrapper, and the outcome arrives in onPluginState.
        if (!TextUtils.isEmpty(id)) {
            this.pluginWrapper.enable(id);
        } else {
            ToastUtils.showToastTip(this, null, GreetingsStrings.skin_toast_enable_failed);
        }
    }

    private void applyEnabledState() {
        // Skipped while finishing or already at 10, so repeated success callbacks do not
        // re-render.
        if (!isFinishing() && this.showState != 10) {
            this.showState = 10;
            applyShowState(this.showState);
        }
    }

    public void onPluginInstalled(String id) {
        // Proceeds when a local summary exists or the id is non-empty; the screen jumps to
        // enabled.
        if (this.pluginSummary != null || !TextUtils.isEmpty(id)) {
            this.showState = 10;
            applyShowState(this.showState);
            if (this.pluginWrapper != null && this.pluginWrapper.getPluginData(id) != null) {
                // Queued on AsyncExecutor's serial "plugin" queue only when the wrapper already
                // has a record for the id.
                AsyncExecutor.executeSerial(new PluginDataUpdater(this, id), "plugin");
            }
        }
    }

    public void onPluginUninstalled(String id) {
        // pluginPackage must be set here; onPackageRemoved checks it for null before calling.
        if (this.pluginPackage.equals(id)) {
            if (this.pluginWrapper != null) {
                // Drops the wrapper's record for the removed package.
                this.pluginWrapper.uninstall(this.pluginPackage, null);
            }
            this.showState = 0;
            // Without a net summary the screen switches to lookup mode and reinstalls, or shows
            // the error view when offline; showLoading comes first because showLoadError acts only
            // on a visible wait layout.
            if (this.netPluginSummary == null) {
                resetState();
                this.isPackageLookup = true;
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showLoading();
                    showLoadError();
                    return;
                }
                startInstall();
                return;
            }
            // With a net summary kept, state 0 renders: pluginSummary is still set, so the
            // local-only branch of applyShowState shows showNotInstalledUi next to the update
            // button.
            applyShowState(this.showState);
        }
    }

    private void handleNetResult(BasicInfo netData) {
        // Only a successful result is read, as NetPluginRes; its statistics URL replaces the one
        // from the intent.
        if (netData != null && netData.mSuccessful) {
            NetPluginRes data = (NetPluginRes) netData;
            this.statUrl = data.getStatUrl();
            List<NetPluginSummary> list = data.mPluginInfos;
            if (list != null && list.size() > 0) {
                // Only the first entry is used.
                NetPluginSummary summary = list.get(0);
                // Keeps the new entry when there is no local summary, no held net summary, or the
                // held net version is above the local one; otherwise the net summary is cleared
                // and no update is offered.
                if (this.pluginSummary == null || this.netPluginSummary == null || this.netPluginSummary.mPluginVersion > this.pluginSummary.mPluginVersion) {
                    this.netPluginSummary = summary;
                } else {
                    this.netPluginSummary = null;
                }
                showContent();
                refreshPluginInfo();
                return;
            }
        }
        // A failed result or an empty list gives the error view and a no-data toast.
        showLoadError();
        ToastUtils.showToastTip(this, null, GreetingsStrings.setting_no_data);
    }

    private void handlePrimaryAction() {
        // Nothing to act on without either summary.
        if (this.netPluginSummary == null && this.pluginSummary == null) {
            ToastUtils.showToastTip(this, null, GreetingsStrings.plugin_no_file);
            return;
        }
        if (this.pluginSummary != null) {
            String pluginId = this.pluginSummary.mPluginId;
            // Enabled: APK plugins are opened, others disabled.
            if (this.showState == 10) {
                if (this.pluginSummary.isThirdApkPlugin()) {
                    openPluginApk(this.pluginSummary);
                    return;
                } else {
                    disablePlugin();
                    return;
                }
            } else if (this.pluginWrapper != null && this.showState == 12 && PluginUtils.isPluginInAssets(pluginId)) {
                this.showState = 5;
                applyShowState(this.showState);
                this.pluginWrapper.enable(pluginId);
                return;
            }
        }
        // Non-APK plugins and net-only APKs are downloaded from the net summary, and a local APK
        // whose file exists is enabled as an update; with only a local non-APK summary,
        // netPluginSummary is null and downloadPlugin shows the no-file toast.
        PluginSummary showSummary = this.pluginSummary != null ? this.pluginSummary : this.netPluginSummary;
        if (showSummary != null) {
            if (!showSummary.isThirdApkPlugin()) {
                downloadPlugin(this.netPluginSummary, false);
            } else if (this.pluginSummary == null) {
                downloadPlugin(this.netPluginSummary, false);
            } else if (PluginUtils.checkFileExist(this.pluginSummary)) {
                enablePlugin(true);
            } else {
                ToastUtils.showToastTip(this, null, GreetingsStrings.plugin_no_file);
            }
        }
    }

    private void openPluginApk(PluginSummary pluginSummary) {
        Bundle bundle = new Bundle();
        // The bundle always carries key_is_support_commit=false; nothing opens for a null summary.
        bundle.putBoolean("key_is_support_commit", false);
        if (pluginSummary != null) {
            PluginUtils.openApkByPkgName(this, this.pluginPackage, pluginSummary.mClassPath, bundle);
        }
    }

    private void disablePlugin() {
        // Mirrors enablePlugin: the two fixed ids flip settings and show 7 at once, translate also
        // turns its switch off, and others go through the wrapper and report via onPluginState.
        if ("e0b1bba0-922f-11e4-b4a9-0800200c9a66".equals(this.pluginPackage)) {
            SkinSettings skinSettings = this.imeDataService.getSettingManager();
            if (skinSettings != null) {
                skinSettings.setEnabled(false);
                this.showState = 7;
                applyShowState(this.showState);
                return;
            }
        } else if ("1234567".equals(this.pluginPackage)) {
            Settings.setTextTranslateEnabled(false);
            Settings.setTextTranslateOn(false);
            this.showState = 7;
            applyShowState(this.showState);
            return;
        }
        this.pluginWrapper.disable(this.pluginPackage);
    }

    private void downloadPlugin(NetPluginSummary summary, boolean update) {
        // SD card, then network, then the summary are checked in turn, each ending with a toast.
        if (!SdCardUtils.checkSDCardStatus()) {
            ToastUtils.showToastTip(this, null, GreetingsStrings.setting_sdcard_not_exist);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastTip(this, null, GreetingsStrings.tip_suggestion_send_no_net);
        } else if (summary == null) {
            ToastUtils.showToastTip(this, null, GreetingsStrings.plugin_no_file);
        } else if (summary.mDownloadUrl != null && this.downloadHelper != null && this.assistProcessService != null) {
            DownloadExtraBundle bundle = new DownloadExtraBundle();
            bundle.putString("app_download_area", "12");
            bundle.putString("app_name", summary.mPluginName);
            bundle.putString("res_id", summary.mPluginId);
            bundle.putString("gid", String.valueOf(12));
            bundle.putString("package_name", summary.mPackageName);
            bundle.putInt("type", summary.mPluginType);
            bundle.putBoolean("need_auto_enable", true);
            bundle.putBoolean("plugin_download_from_notice", false);
            bundle.putInt("plugin_download_from_notice_install_way", summary.mIsAutoInstall ? 1 : 0);
            bundle.putString("backup_link_url", summary.mBackupDownloadUrl);
            bundle.putBoolean("plugin_download_from_update", update);
            // The remote manager is refreshed from the service before each download.
            this.downloadHelper.setIRemoteDownloadManager(this.assistProcessService.getDownloadHelper());
            // Type 14 matches the observer type bound in bindDownloadHelper, so status changes for
            // this download reach downloadCallback.
            this.downloadHelper.download(14, summary.mPluginName, summary.mBasicDesc, summary.mDownloadUrl, DownloadUtils.getDownloadPath(), bundle, 262155);
            PluginUtils.collectDownloadStat(this, this.statUrl, summary.mIndex);
            collectDownloadLog(bundle);
        }
    }

    private void collectDownloadLog(DownloadExtraBundle bundle) {
        // TreeMap keeps the keys sorted; empty fields are left out instead of sent blank.
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("opcode", "FT05206");
        String packageName = bundle.getString("package_name");
        if (!TextUtils.isEmpty(packageName)) {
            tree.put("d_pkg", packageName);
        }
        String resId = bundle.getString("res_id");
        if (!TextUtils.isEmpty(resId)) {
            tree.put("d_resid", resId);
        }
        String appName = bundle.getString("app_name");
        if (!TextUtils.isEmpty(appName)) {
            tree.put("d_appname", appName);
        }
        String downloadArea = bundle.getString("app_download_area");
        if (!TextUtils.isEmpty(downloadArea)) {
            tree.put("d_download_area", downloadArea);
        }
        LogAgent.collectOpLog(tree, "oplog_settle");
    }

    private void bindDownloadHelper() {
        if (this.assistProcessService != null) {
            // Reused across calls; onServiceDisconnected and releaseServices null it so the next
            // connect builds a new one.
            if (this.downloadHelper == null) {
                this.downloadHelper = new DownloadHelperImpl(this, this.assistProcessService.getDownloadHelper());
            }
            this.downloadHelper.setIRemoteDownloadManager(this.assistProcessService.getDownloadHelper());
            this.downloadHelper.bindObserver(14, this.downloadCallback);
        }
    }

    private void handleInstallClickNoArg() {
        // States 1, 5 and 8 mean work in progress, so the click is ignored.
        if (this.showState != 1 && this.showState != 5 && this.showState != 8) {
            if (this.pluginSummary == null && this.netPluginSummary == null) {
                ToastUtils.showToastTip(this, null, GreetingsStrings.plugin_no_file);
            } else if (this.showState == 7 || this.showState == 9) {
                enablePlugin(false);
            } else {
                handlePrimaryAction();
            }
        }
    }

    private void handleUpdateClick() {
        // Network and URL are checked here for their own toasts before downloadPlugin runs as an
        // update.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastTip(this, null, GreetingsStrings.tip_suggestion_send_no_net);
        } else if (this.netPluginSummary == null || this.netPluginSummary.mDownloadUrl == null) {
            ToastUtils.showToastTip(this, null, GreetingsStrings.setting_no_data);
        } else {
            downloadPlugin(this.netPluginSummary, true);
        }
    }

    private void handleDownloadStatus(DownloadObserverInfo observerInfo) {
        boolean updateDownload;
        // Maps one observer event onto this screen's state codes.
        int status = observerInfo.getStatus();
        String url = observerInfo.getUrl();
        int showState = 0;
        String resUrl = null;
        PluginData pluginData = null;
        // Both summaries mean the download is an update, so its state goes to updateState;
        // otherwise to showState.
        if (this.netPluginSummary == null || this.pluginSummary == null) {
            if (this.netPluginSummary != null) {
                resUrl = this.netPluginSummary.mDownloadUrl;
                updateDownload = false;
            } else {
                updateDownload = false;
            }
        } else {
            resUrl = this.netPluginSummary.mDownloadUrl;
            updateDownload = true;
        }
        // Events for other URLs, or when no net summary is held, are ignored.
        if (resUrl != null && resUrl.equals(url)) {
            // Statuses 1 to 3 show as downloading (1), 4 and 7 as installing (5), 5 as paused (2),
            // 6 as failed (3); for example status 4 renders showInstallingUi.
            if (status == 2 || status == 1 || status == 3) {
                showState = 1;
            } else if (status == 4) {
                showState = 5;
            } else if (status == 5) {
                showState = 2;
            } else if (status == 7) {
                showState = 5;
            } else if (status == 6) {
                showState = 3;
            } else if (status == 8) {
                if (!(this.pluginWrapper == null || TextUtils.isEmpty(this.pluginPackage))) {
                    pluginData = this.pluginWrapper.getPluginData(this.pluginPackage);
                }
                // The local record replaces the net summary, which also hides the update button.
                if (pluginData != null) {
                    this.pluginSummary = pluginData.getPluginSummary();
                    this.netPluginSummary = null;
                    updateUpdateButton(this.updateState);
                }
                int errorCode = observerInfo.getErrorCode();
                if (errorCode == 0) {
                    showState = 8;
                } else {
                    // On error the local state stays 0 and is still assigned below.
                    handleDownloadError(errorCode, observerInfo.getUrl());
                }
            }
            // Statuses not listed leave the local value at 0.
            if (updateDownload) {
                this.updateState = showState;
            } else {
                this.showState = showState;
            }
            // Re-rendered from showState; applyShowState also redraws the update button from
            // updateState.
            applyShowState(this.showState);
        }
    }

    private void handleDownloadError(int errCode, String url) {
        // The toast text comes from PluginUtils for the error code.
        PluginUtils.showErrorToast(this, errCode);
        String downloadUrl = null;
        if (this.netPluginSummary != null) {
            downloadUrl = this.netPluginSummary.mDownloadUrl;
            // A held net summary marks the update button for retry (6).
            this.updateState = 6;
        }
        if (downloadUrl != null && downloadUrl.equals(url)) {
            applyShowState(this.showState);
        }
    }

    /**
     * On Back, the current local state, and any pending update, is returned to the
     * caller as RESULT_OK before closing. With no local summary, no result is set.
     */
    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.pluginSummary != null) {
                Intent intent = new Intent();
                intent.putExtra("key_plugin_package", this.pluginSummary.mPluginId);
                intent.putExtra("plugin_summary", this.pluginSummary);
                intent.putExtra("plugin_show_state", this.showState);
                intent.putExtra("plugin_is_local", true);
                // plugin_is_update is added only when an update exists, while plugin_update_info
                // below is written even when null.
                if (this.netPluginSummary != null) {
                    intent.putExtra("plugin_is_update", true);
                }
                intent.putExtra("plugin_update_info", this.netPluginSummary);
                setResult(RESULT_OK, intent);
            }
            // Finishes here; super.onKeyDown still runs for the event.
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only events for the plugin shown here are handled, and only while the activity is alive. In
     * state 2 (enable result), code ERROR_WAITING_RESULT means installed-off (7) and any other non-zero code
     * means failed (9). For APKs, success counts only if the package is really installed. In state
     * 3, success means disabled, shown as 7.
     */
    @Override // com.iflytek.inputmethod.plugin.interfaces.PluginResultListener
    public void onPluginState(int state, String id, int resultCode) {
        // Results for other plugins, with no local summary, or after destroy are dropped.
        if (!this.destroyed && this.pluginSummary != null && this.pluginSummary.mPluginId.equals(id)) {
            switch (state) {
                case 2:
                    if (resultCode != 0) {
                        if (resultCode == PluginErrorCode.ERROR_WAITING_RESULT) {
                            this.showState = 7;
                            applyShowState(this.showState);
                            return;
                        }
                        this.showState = 9;
                        if (!this.pluginSummary.isThirdApkPlugin()) {
                            PluginUtils.showErrorToast(this, resultCode);
                        }
                        applyShowState(this.showState);
                        return;
                    } else if (this.pluginSummary == null || this.pluginSummary.isThirdApkPlugin()) {
                        if (PackageUtils.isPackageInstalled(getApplicationContext(), id) || GreenPluginUtils.isGreenInstallByPackageName(id)) {
                            applyEnabledState();
                            return;
                        } else {
                            this.showState = 9;
                            applyShowState(this.showState);
                            return;
                        }
                    } else {
                        // Non-APK plugins are shown enabled through applyEnabledState.
                        applyEnabledState();
                        return;
                    }
                case 3:
                    // A non-zero disable result changes nothing.
                    if (resultCode == 0) {
                        this.showState = 7;
                        applyShowState(this.showState);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
