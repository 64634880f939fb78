/*
 * Singleton that opens the login screen: getInstance rebinds it to the caller's context on every
 * call, setAssistService supplies the assist-process service, and normalLogin (also reached
 * through autoLogin) builds a login URL from that service's app config, the stored account and the
 * package name, then starts the login activity. All callers share one instance, so the context and
 * service set last are the ones any later login uses.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.support.annotation.NonNull;

import app.AppResources;

import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.lang.ref.WeakReference;

/**
 * @ClassName: LoginHelper
 * @Description: 登录助手类
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    /**
     * Application context, used for string resources, the package name and URL building; unlike
     * the caller's context it lives as long as the application.
     */
    private Context mAppContext;
    /**
     * Caller's context, held weakly so the helper does not keep an activity alive; it is used only
     * to start the login activity, and if it has been collected no screen is opened.
     */
    private WeakReference<Context> mOriginContext;
    private boolean mIsProcess = false;
    private AssistProcessService mAssistService;

    /**
     * @param context
     * @return LoginHelper
     * @Title: getInstance
     * @Description: 获取 LoginHelper 的唯一实例对象
     */
    public static LoginHelper getInstance(@NonNull Context context) {
        final LoginHelper helper = InstanceHolder.instance;
        helper.setContext(context);
        return helper;
    }

    /**
     * Keeps both the application context and a weak reference to the given one; a null context
     * clears both.
     */
    private void setContext(Context context) {
        if (context == null) {
            mAppContext = null;
            mOriginContext = null;
        } else {
            mAppContext = context.getApplicationContext();
            mOriginContext = new WeakReference<>(context);
        }
    }

    public void setAssistService(AssistProcessService assistService) {
        this.mAssistService = assistService;
    }

    /**
     * @param actionCode
     * @Title: autoLogin
     * @Description: 自动登录
     */
    public void autoLogin(int actionCode) {
        normalLogin(actionCode);
    }

    /**
     * @param actionCode
     * @Description: 触发登录
     */
    public void normalLogin(int actionCode) {
        // Without a bound assist service, without its app config, or when no login address is
        // available yet, the method returns without opening anything.
        if (mAssistService == null) {
            mIsProcess = false;
            return;
        }
        AppconfigAidl appconfigAidl = mAssistService.getAppConfig();
        if (appconfigAidl == null) {
            mIsProcess = false;
            return;
        }
        // 获取当前登录address
        String loginAddr = UrlAddresses.getUrlNonblocking("login");
        if (loginAddr == null) {
            mIsProcess = false;
            return;
        }
        AppConfig appConfig = new AppConfig(mAppContext, appconfigAidl);
        // The URL combines the login address, the account stored under "setting_user_account",
        // this package's name and values read through the AppConfig wrapper.
        String url = ProtocolParams.basePackUrl(ProtocolParams.buildLoginUrlParams(mAppContext, loginAddr,
                AssistSettings.getString("setting_user_account"), mAppContext.getPackageName(), null, "1",
                appConfig));
        String title = mAppContext.getString(AppResources.DynamicPermissionStrings.app_name);
        final Context context = mOriginContext.get();
        if (context != null) {
            CommonSettingUtils.launchLoginActivity(context, url, title, false, actionCode, false);
        }
        mIsProcess = false;
    }

    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first
     * getInstance call, and JVM class initialisation runs that creation once.
     */
    static class InstanceHolder {
        private static final LoginHelper instance = new LoginHelper();
    }
}
