package com.iflytek.viafly.mmp;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.MmpAssistServiceListener;
import app.MmpComponentsProxy;
import app.MmpExternalDownloader;
import app.MmpLoginStateReceiver;
import app.MmpMainProcessListener;
import app.MmpRemoteImeListener;
import app.MmpTaskListener;
import app.ShortcutUtil;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.main.services.IRemoteIme;
import com.iflytek.mmp.IFlyCoreActivity;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;
import com.iflytek.mmp.core.webcore.BrowserContainer;
import com.iflytek.mmp.core.webcore.BrowserCoreListener;

import java.util.HashMap;

/**
 * Base of the activities that host a web page (MmpActivity, MmpPopupActivity, MmpPayActivity): the
 * BrowserContainer of IFlyCoreActivity (browserView is the same object) inside rootLayout, the
 * page url from the "url" extra, the bundle services the page needs (main process, assist
 * process, remote IME) and the "action_login" broadcast. Page events reach
 * {@link #handleComponentsEvent} through the "MmpActivity" component.
 */
public class MmpBaseActivity extends IFlyCoreActivity implements BrowserCoreListener
{
    private static final String TAG = "MmpBaseActivity";

    /** Component name under which the page sends its events to the activity. */
    protected static final String COMPONENTS_NAME = "MmpActivity";

    private static final String ACTION_LOGIN_STATE = "action_login";

    protected BrowserContainer browserView;
    protected LinearLayout rootLayout;
    protected String url;
    protected String title;
    protected int from = -1;
    protected boolean backKeyEvent;
    /** True while onPageFinished of a subclass runs the base handler. */
    protected boolean pageFinishing;

    private BundleContext bundleContext;
    private MmpMainProcessListener mainProcessListener;
    private MmpAssistServiceListener assistServiceListener;
    private MmpRemoteImeListener remoteImeListener;
    private MmpLoginStateReceiver loginStateReceiver;

    private IMainProcess mainProcess;
    private boolean mainBound;
    private AssistProcessService assistService;
    private boolean assistBound;
    private IRemoteIme remoteIme;
    private MmpExternalDownloader downloader;
    private IntegralManager integralManager;
    private MmpShareBridge shareBridge;
    private AdProcessor adManager;
    private View splashView;
    private String taskInfo;
    /**
     * Filled by putUserInfo. A later value for the same key replaces the earlier one.
     */
    private final HashMap<String, String> userInfo = new HashMap<String, String>();
    private boolean loginPending;
    private boolean accountPending;
    private boolean fontDetailShown;
    private boolean speechSettingAfterLogin;
    /**
     * On until setSwitchOn changes it.
     */
    private boolean switchOn = true;
    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fields are read first, so initView, handleIntent and loadPage see the url and title.
        readIntent(getIntent());
        // Must be set before registerComponents and initView use it.
        browserView = browserContainer;
        // Registered before the first load, so events from the first page already reach this
        // activity.
        browserView.getBrowserCore().registerComponents(COMPONENTS_NAME, new MmpComponentsProxy(this));
        shareBridge = new MmpShareBridge();
        initView();
        bindServices();
        loginStateReceiver = new MmpLoginStateReceiver(this);
        // Unregistered in onDestroy.
        registerReceiver(loginStateReceiver, new IntentFilter(ACTION_LOGIN_STATE));
        handleIntent(getIntent());
        // Loaded last, once the views, the component and the subclass's intent handling are in
        // place.
        loadPage();
    }

    private void readIntent(Intent intent)
    {
        // A null intent leaves every field at its earlier value.
        if (intent == null)
        {
            return;
        }
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        from = intent.getIntExtra("from", -1);
        backKeyEvent = intent.getBooleanExtra("extra_back_key_event", false);
        speechSettingAfterLogin = intent.getBooleanExtra("logined_back_to_personal_speech", false);
        loginPending = intent.getBooleanExtra("extra_login", false);
        // Only a login page with an extra_login_action_code counts as an account action.
        accountPending = loginPending && intent.getIntExtra("extra_login_action_code", -1) != -1;
        // Any extra_view_type other than -1 counts, whatever its value.
        fontDetailShown = intent.getIntExtra("extra_view_type", -1) != -1;
    }

    private void bindServices()
    {
        bundleContext = FIGI.getBundleContext();
        // Without a bundle context nothing is bound and integralManager stays null. onDestroy then
        // skips unbinding.
        if (bundleContext == null)
        {
            return;
        }
        mainProcessListener = new MmpMainProcessListener(this);
        assistServiceListener = new MmpAssistServiceListener(this);
        remoteImeListener = new MmpRemoteImeListener(this);
        bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
        bundleContext.bindService(IRemoteIme.class.getName(), remoteImeListener);
        integralManager = new IntegralManager(bundleContext);
    }

    /** Builds the content: by default the browser alone fills the screen. */
    protected void initView()
    {
        // Subclasses that override initView call this first, because rootLayout is created here.
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(browserView);
        setContentView(rootLayout);
        // Removed again in onDestroy.
        browserView.addBrowscoreListener(this);
    }

    /** Reads what a subclass needs from the intent; the url and title are read already. */
    protected void handleIntent(Intent intent)
    {
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Set, so later getIntent() calls return the new intent.
        setIntent(intent);
        String oldUrl = url;
        readIntent(intent);
        handleIntent(intent);
        // The page is reloaded only when the url changed. The same url keeps the current page and
        // its history.
        if (!TextUtils.equals(oldUrl, url))
        {
            loadPage();
        }
    }

    protected void loadPage()
    {
        if (TextUtils.isEmpty(url))
        {
            // An empty url shows the default page from the app's assets.
            loadUrl("file:///android_asset/mmpdefault/index0.html");
        }
        else
        {
            loadUrl(url);
        }
    }

    @Override
    protected void loadUrl(String pageUrl)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "loadUrl " + pageUrl);
        }
        super.loadUrl(pageUrl);
    }

    public void reload()
    {
        loadPage();
    }

    protected void goBack()
    {
        if (browserView.getBrowserCore().canGoBack())
        {
            browserView.getBrowserCore().goBack();
        }
        else
        {
            // With no page history left, back closes the activity.
            finish();
        }
    }

    /** Opens the landing page of an advertisement in this activity. */
    public void openAdUrl(String adUrl)
    {
        // The url field is replaced, so a later reload() loads the ad page again.
        url = adUrl;
        loadPage();
    }

    /** Default action of the page's main button: go back a page or close. */
    public void onButtonClick()
    {
        goBack();
    }

    public void createShortcut(String name, String shortcutUrl, Bitmap icon, int type)
    {
        ShortcutUtil.pinShortcut(this, name, shortcutUrl, icon);
    }

    /** Called by the component proxy for every page event; null lets the share bridge answer. */
    public ComponentsResult execComponent(String eventId, String json)
    {
        return handleComponentsEvent(eventId, json);
    }

    /**
     * Subclasses handle their own events and call this for the rest. Null means the event was not
     * handled here.
     */
    protected ComponentsResult handleComponentsEvent(String eventId, String json)
    {
        if ("finish".equals(eventId))
        {
            finish();
            return new ComponentsResult();
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first steps back in page history, and only then goes to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView != null
                && browserView.getBrowserCore().canGoBack())
        {
            browserView.getBrowserCore().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBefortePageStarted(WebView view, String pageUrl)
    {
    }

    @Override
    public boolean onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
            String mimetype, long contentLength)
    {
        // Returns false until setDownloader has provided a downloader.
        if (downloader == null)
        {
            return false;
        }
        downloader.startDownload(downloadUrl, null);
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String pageUrl)
    {
    }

    @Override
    public void onPageFinished(WebView view, String pageUrl)
    {
    }

    @Override
    public void onPageStarted(WebView view, String pageUrl, Bitmap favicon)
    {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
    }

    @Override
    public void onReceivedTitle(WebView view, String pageTitle)
    {
    }

    @Override
    public void onDestroy()
    {
        // Set first, so listeners that check isDestroyed during teardown already see it.
        destroyed = true;
        if (loginStateReceiver != null)
        {
            // Null when onCreate did not get as far as registering.
            unregisterReceiver(loginStateReceiver);
        }
        if (bundleContext != null)
        {
            bundleContext.unBindService(mainProcessListener);
            bundleContext.unBindService(assistServiceListener);
            bundleContext.unBindService(remoteImeListener);
        }
        if (downloader != null)
        {
            downloader.release();
        }
        browserView.removeBrowscoreListener(this);
        // IFlyCoreActivity destroys the browser.
        super.onDestroy();
    }

    // ---- state reached by the listeners in package app ----

    public static boolean isDestroyed(MmpBaseActivity activity)
    {
        // Also true while finishing, so late service callbacks after finish() can skip their work.
        return activity.destroyed || activity.isFinishing();
    }

    public static void setMainProcess(MmpBaseActivity activity, IMainProcess mainProcess)
    {
        activity.mainProcess = mainProcess;
    }

    public static IMainProcess getMmpState(MmpBaseActivity activity)
    {
        return activity.mainProcess;
    }

    public static void setMainBound(MmpBaseActivity activity, boolean bound)
    {
        activity.mainBound = bound;
    }

    public static void setAssistService(MmpBaseActivity activity, AssistProcessService service)
    {
        activity.assistService = service;
        // Created once, for the first non-null service. A later rebinding keeps the first
        // processor.
        if (activity.adManager == null && service != null)
        {
            activity.adManager = new AdProcessor(activity, service);
        }
    }

    public static AssistProcessService getAssistService(MmpBaseActivity activity)
    {
        return activity.assistService;
    }

    public static void setAssistBound(MmpBaseActivity activity, boolean bound)
    {
        activity.assistBound = bound;
    }

    public static void setRemoteIme(MmpBaseActivity activity, IRemoteIme remoteIme)
    {
        activity.remoteIme = remoteIme;
    }

    public static IRemoteIme getRemoteIme(MmpBaseActivity activity)
    {
        return activity.remoteIme;
    }

    public static MmpExternalDownloader getDownloader(MmpBaseActivity activity)
    {
        return activity.downloader;
    }

    public static void setDownloader(MmpBaseActivity activity, MmpExternalDownloader downloader)
    {
        activity.downloader = downloader;
        // browserView must exist, so this is called only after onCreate.
        activity.browserView.setExternalDownloader(downloader);
    }

    public static IntegralManager getIntegralManager(MmpBaseActivity activity)
    {
        return activity.integralManager;
    }

    public static MmpShareBridge getShareBridge(MmpBaseActivity activity)
    {
        return activity.shareBridge;
    }

    public static AdProcessor getAdManager(MmpBaseActivity activity)
    {
        return activity.adManager;
    }

    public static View getSplashView(MmpBaseActivity activity)
    {
        return activity.splashView;
    }

    /** Hides the splash (if any) and shows the page. */
    public static void skipSplash(MmpBaseActivity activity)
    {
        if (activity.splashView != null)
        {
            activity.splashView.setVisibility(View.GONE);
        }
    }

    public static void setTaskInfo(MmpBaseActivity activity, String taskInfo)
    {
        activity.taskInfo = taskInfo;
    }

    public static String getTaskInfo(MmpBaseActivity activity)
    {
        return activity.taskInfo;
    }

    /**
     * A service got bound: the page can use the keyboard side now, and once both are bound the
     * integral task info is fetched for the page (MmpTaskListener hands it to the share bridge).
     */
    public static void refreshState(MmpBaseActivity activity)
    {
        if (activity.shareBridge != null)
        {
            // Passes the current values, which may still be null, each time a service binds.
            activity.shareBridge.setIntegralManager(activity.integralManager);
            activity.shareBridge.setRemoteIme(activity.remoteIme);
        }
        // Fetched only when both services are bound, there is an integral manager and no task info
        // has been stored yet.
        if (activity.mainBound && activity.assistBound && activity.taskInfo == null
                && activity.integralManager != null)
        {
            activity.integralManager.getTaskParams(new MmpTaskListener(activity));
        }
    }

    public static void refreshUi(MmpBaseActivity activity)
    {
        // The progress dialog closes only once both services are bound.
        if (activity.mainBound && activity.assistBound && activity.browserView != null)
        {
            activity.browserView.dismissProgressDialog();
        }
    }

    public static void putUserInfo(MmpBaseActivity activity, String key, String value)
    {
        activity.userInfo.put(key, value);
    }

    public static void reportLoginError(MmpBaseActivity activity, String reason)
    {
        if (Logging.isDebugLogging())
        {
            Logging.e(TAG, "login error: " + reason);
        }
    }

    public static boolean needsSpeechSetting(MmpBaseActivity activity)
    {
        return activity.speechSettingAfterLogin;
    }

    public static boolean isAccountPending(MmpBaseActivity activity)
    {
        return activity.accountPending;
    }

    public static boolean isFontDetailShown(MmpBaseActivity activity)
    {
        return activity.fontDetailShown;
    }

    public static void setLoginPending(MmpBaseActivity activity, boolean pending)
    {
        activity.loginPending = pending;
    }

    public static boolean isSwitchOn(MmpBaseActivity activity)
    {
        return activity.switchOn;
    }

    public static void setSwitchOn(MmpBaseActivity activity, boolean on)
    {
        activity.switchOn = on;
    }

    /** Tells the keyboard whether the fixed view is hidden ("extra_switch" is the shown state). */
    public static void updateSwitchState(MmpBaseActivity activity, boolean hidden)
    {
        Intent intent = new Intent();
        intent.setAction("action_switch_show_fixed_view");
        intent.putExtra("extra_switch", !hidden);
        activity.sendBroadcast(intent);
    }

    public static void logStat(MmpBaseActivity activity, String code, String value)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", code);
        map.put("value", value);
        LogAgent.collectOpLog(map);
    }

    /** The option button of the title bar: reload the page. */
    public static void onOptionClick(MmpBaseActivity activity)
    {
        activity.reload();
    }

    /** The stat entry of the title bar: the page is left for the keyboard. */
    public static void onStatClicked(MmpBaseActivity activity)
    {
        activity.finish();
    }
}
