package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;

import java.io.File;

/**
 * Starts the pages the settings and notices lead to: the web pages of the MMP activities, the
 * browser, the system installer, system settings pages and other apps.
 * <p>
 * Extras of the MMP web activities: {@link #EXTRA_URL}, {@link #EXTRA_TITLE}, {@link #EXTRA_FROM}
 * (one of MmpConstants.FROM_*), {@link #EXTRA_BACK_KEY_EVENT} (back returns to the keyboard),
 * {@link #EXTRA_SHOW_TITLE}, {@link #EXTRA_SHOW_CLOSE_BUTTON}, {@link #EXTRA_PUSH_PREEMPT},
 * {@link #EXTRA_AD_SLOT}, {@link #EXTRA_LOGIN}, {@link #EXTRA_LOGIN_ACTION_CODE}.
 */
public class CommonSettingUtils {

    private static final String TAG = "CommonSettingUtils";

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_BACK_KEY_EVENT = "extra_back_key_event";
    public static final String EXTRA_SHOW_TITLE = "extra_show_title";
    public static final String EXTRA_SHOW_CLOSE_BUTTON = "extra_show_close_notify_button";
    public static final String EXTRA_PUSH_PREEMPT = "extra_push_preempt";
    public static final String EXTRA_AD_SLOT = "extra_ad_slot";
    public static final String EXTRA_LOGIN = "extra_login";
    public static final String EXTRA_LOGIN_ACTION_CODE = "extra_login_action_code";
    public static final String EXTRA_LOGIN_NOTIFY = "extra_login_notify";

    private static final String MMP_ACTIVITY = "com.iflytek.viafly.mmp.MmpActivity";
    private static final String MMP_POPUP_ACTIVITY = "com.iflytek.viafly.mmp.MmpPopupActivity";
    private static final String MMP_PAY_ACTIVITY = "com.iflytek.viafly.mmp.MmpPayActivity";

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /** Online switch of all advertisement. */
    private static final String C_SHOW_ALL_ADVERTISEMENT_CONFIG = "110087";

    /**
     * Builds an explicit intent to a class inside this app's own package. The title extra is put
     * only when non-null, so the page's own default title stays in place. A context that is not an
     * Activity needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
     */
    private static Intent mmpIntent(Context context, String className, String url, String title,
                                    boolean backKey, int from) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), className);
        intent.putExtra(EXTRA_URL, url);
        if (title != null) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        intent.putExtra(EXTRA_BACK_KEY_EVENT, backKey);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Returns false for a null context or for any exception from startActivity, such as no
     * matching activity. The error is logged only in debug logging and never reaches the caller.
     */
    private static boolean start(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "start " + intent + " failed", e);
            }
            return false;
        }
    }

    /**
     * Opens without a title extra.
     */
    public static void launchMmpActivity(Context context, String url, boolean backKey, int from) {
        launchMmpActivity(context, url, null, backKey, from);
    }

    /**
     * Opens with back-key handling off.
     */
    public static void launchMmpActivity(Context context, String url, String title, int from) {
        launchMmpActivity(context, url, title, false, from);
    }

    /**
     * Does nothing for a null context or an empty url. Every MMP launcher below keeps this rule.
     */
    public static void launchMmpActivity(Context context, String url, String title, boolean backKey, int from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        start(context, mmpIntent(context, MMP_ACTIVITY, url, title, backKey, from));
    }

    /**
     * This overload and the one below differ only in where the int sits. (boolean, boolean, int)
     * sets showTitle, while (boolean, int, boolean) sets showCloseButton, so check the argument
     * order when calling.
     */
    public static void launchMmpActivity(Context context, String url, boolean backKey, boolean showTitle, int from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = mmpIntent(context, MMP_ACTIVITY, url, null, backKey, from);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        start(context, intent);
    }

    public static void launchMmpActivity(Context context, String url, boolean backKey, int from, boolean showCloseButton) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = mmpIntent(context, MMP_ACTIVITY, url, null, backKey, from);
        intent.putExtra(EXTRA_SHOW_CLOSE_BUTTON, showCloseButton);
        start(context, intent);
    }

    public static void launchMmpActivity(Context context, String url, String title, boolean backKey, int from,
                                         boolean showTitle, boolean showCloseButton) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = mmpIntent(context, MMP_ACTIVITY, url, title, backKey, from);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(EXTRA_SHOW_CLOSE_BUTTON, showCloseButton);
        start(context, intent);
    }

    /**
     * The booleans here come in the order showCloseButton, then showTitle. The seven-argument
     * overload above takes them the other way round.
     */
    public static void launchMmpActivity(Context context, String url, boolean backKey, int from,
                                         boolean showCloseButton, boolean showTitle, boolean pushPreempt) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = mmpIntent(context, MMP_ACTIVITY, url, null, backKey, from);
        intent.putExtra(EXTRA_SHOW_CLOSE_BUTTON, showCloseButton);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(EXTRA_PUSH_PREEMPT, pushPreempt);
        start(context, intent);
    }

    public static void launchMmpActivityWithoutTitleBar(Context context, String url, boolean backKey, int from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = mmpIntent(context, MMP_ACTIVITY, url, null, backKey, from);
        intent.putExtra(EXTRA_SHOW_TITLE, false);
        start(context, intent);
    }

    public static void launchMmpActivityWithCloseButton(Context context, String title, String url, boolean backKey, int from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = mmpIntent(context, MMP_ACTIVITY, url, title, backKey, from);
        intent.putExtra(EXTRA_SHOW_CLOSE_BUTTON, true);
        start(context, intent);
    }

    public static void launchMmpPopupActivity(Context context, String url, boolean backKey, int from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        start(context, mmpIntent(context, MMP_POPUP_ACTIVITY, url, null, backKey, from));
    }

    /**
     * Opens the web page of an advertisement slot; the page asks for the ad of the slot itself.
     */
    public static void launchAdMmpActivity(Context context, String adSlot, boolean backKey, int from) {
        if (context == null || TextUtils.isEmpty(adSlot)) {
            return;
        }
        // The url extra is null here. The page is driven by EXTRA_AD_SLOT, so an empty slot opens
        // nothing.
        Intent intent = mmpIntent(context, MMP_ACTIVITY, null, null, backKey, from);
        intent.putExtra(EXTRA_AD_SLOT, adSlot);
        start(context, intent);
    }

    public static void launchMmpPayActivityForResult(Activity activity, String url, int requestCode, Bundle extra) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The pay page gets from -1 and back-key handling off. The Activity context means
        // mmpIntent adds no NEW_TASK. That flag would make startActivityForResult deliver a
        // cancelled result at once.
        Intent intent = mmpIntent(activity, MMP_PAY_ACTIVITY, url, null, false, -1);
        if (extra != null) {
            // The caller's extras go in after the base extras. A key such as "url" in the bundle
            // therefore replaces the value set above.
            intent.putExtras(extra);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "launch pay page failed", e);
            }
        }
    }

    /**
     * Uses action code -1 and no login notify.
     */
    public static void launchLoginActivity(Context context, String url, String title, boolean backKey) {
        launchLoginActivity(context, url, title, backKey, -1, false);
    }

    public static void launchLoginActivity(Context context, String url, String title, boolean backKey, int actionCode) {
        launchLoginActivity(context, url, title, backKey, actionCode, false);
    }

    public static void launchLoginActivity(Context context, String url, String title, boolean backKey, int actionCode,
                                           boolean notify) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Login pages always carry from -1, whatever the caller's page.
        Intent intent = mmpIntent(context, MMP_ACTIVITY, url, title, backKey, -1);
        intent.putExtra(EXTRA_LOGIN, true);
        intent.putExtra(EXTRA_LOGIN_ACTION_CODE, actionCode);
        intent.putExtra(EXTRA_LOGIN_NOTIFY, notify);
        start(context, intent);
    }

    /**
     * Always uses a new task, because the caller may be a service. Returns false when nothing can
     * view the url.
     */
    public static boolean launchBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    /**
     * Opens the url in the browser with the client parameters appended.
     */
    public static void launchBrowserUrl(Context context, String url, IAppConfig appConfig) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String fullUrl = ProtocolParams.buildUrlParams(url, AssistSettings.getUserAccount(),
                context.getPackageName(), appConfig);
        launchBrowser(context, fullUrl);
    }

    /**
     * There is no context check here: start returns false for a null context. A missing market app
     * is caught there too.
     */
    public static void launchMarketGrade(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, intent);
    }

    /**
     * Starts the read-aloud app through its uri.
     */
    public static void launchYSInService(Context context, Uri uri) {
        // The uri is not checked. Null context and start failures are handled by start.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, intent);
    }

    /**
     * Opens the client page of a resource; the expression detail page is the one page type handled.
     */
    public static void openClientDetailPage(Context context, String pageType, String title, String clientId) {
        if (context == null || TextUtils.isEmpty(clientId)) {
            return;
        }
        if ("client_page_type_exp_detail".equals(pageType)) {
            Bundle bundle = new Bundle();
            bundle.putString("Expression_ItemId", clientId);
            // Any page type other than the expression detail is only logged, and only in debug
            // logging.
            SettingLauncher.launch(context, bundle, 8192);
        } else if (Logging.isDebugLogging()) {
            Logging.d(TAG, "openClientDetailPage unknown page type: " + pageType);
        }
    }

    public static boolean lauchExternalActivity(Context context, String packageName, String className,
                                                String action, String[] categories, String data) {
        return SettingLauncher.lauchExternalActivity(context, packageName, className, action, categories, data);
    }

    /**
     * Does nothing for a null intent or an empty package. With a class name the intent becomes
     * explicit. Without one, resolution is limited to that package.
     */
    public static void setPackageSdkHighter3(Intent intent, String packageName, String className) {
        if (intent == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        if (TextUtils.isEmpty(className)) {
            intent.setPackage(packageName);
        } else {
            intent.setClassName(packageName, className);
        }
    }

    public static boolean launchSystemAppManageActivity(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        // An Activity context starts the page in its own task; any other context needs a new one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return start(context, intent);
    }

    public static void openAccessibilitySettingActivity(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, intent);
    }

    /**
     * apkPath must be non-null. Strings starting "content:" or "file:" are parsed as uris, and
     * anything else is taken as a file path. The read-grant flag lets the installer open a content
     * uri.
     */
    public static Intent getInstallAppIntent(Context context, String apkPath) {
        Uri uri = apkPath.startsWith("content:") || apkPath.startsWith("file:")
                ? Uri.parse(apkPath) : Uri.fromFile(new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void installApplication(Context context, String apkPath) {
        PackageUtils.installApplication(context, apkPath);
    }

    /**
     * Hands the apk to the system installer if the file is there.
     */
    public static void startInstallApp(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return;
        }
        // Only plain paths are checked for existence. Uri strings are handed on unchecked.
        if (!apkPath.startsWith("content:") && !apkPath.startsWith("file:") && !new File(apkPath).exists()) {
            return;
        }
        PackageUtils.installApplication(context, apkPath);
    }

    /**
     * @param child SettingViewType.APP_CHILD_REC, APP_CHILD_GAME or APP_CHILD_REQ
     * @return the view type of that child of the app tab
     */
    public static int getViewTypeAPP(int child) {
        // The child is OR-ed into the low bits of TAB_APP, so its bits must not overlap those of
        // TAB_APP.
        return SettingViewType.TAB_APP | child;
    }

    /**
     * Whether a page opened from a notice may go through the splash-screen ad first: only while
     * advertisement is on and the user has not turned the splash ad off.
     */
    public static boolean isShowJumpSplashScreen(AssistProcessService assistService) {
        // The advertisement switch must be exactly 1; any other value counts as off. The service
        // is only null-checked, and a null service means no splash jump.
        return assistService != null
                && BlcConfig.getConfigValue(C_SHOW_ALL_ADVERTISEMENT_CONFIG) == 1
                && !AssistSettings.isCancelAdJumpSplashScreen();
    }

    /**
     * Whether the operation page may show: only while advertisement is on and the user has not
     * turned the operation page off.
     */
    public static boolean isShowOperationPage(AssistProcessService assistService) {
        // Same switch rule as isShowJumpSplashScreen, but with the user's operation-page choice.
        return assistService != null
                && BlcConfig.getConfigValue(C_SHOW_ALL_ADVERTISEMENT_CONFIG) == 1
                && !AssistSettings.isCancelAdOperationPage();
    }
}
