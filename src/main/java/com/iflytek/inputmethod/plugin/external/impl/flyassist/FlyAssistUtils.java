// Stand-in for the fly-assist sign-in token service (out of reach): no token is fetched.
package com.iflytek.inputmethod.plugin.external.impl.flyassist;

import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.plugin.PluginUtils;

/**
 * Sign-in steps before the fly-assist plug-in opens. The assistant's own token service is out of
 * reach here, so no extra token is fetched: needGetToken is false and the plug-in opens with the
 * account's login alone.
 */
public final class FlyAssistUtils {
    private static final String PLUGIN_ID = "com.iflytek.inputmethod.flyassist";

    private FlyAssistUtils() {
    }

    /**
     * Opens the account login page; the plug-in is opened again by the user after login.
     */
    public static void launchLoginForFlyOSAssist(Context context, AssistProcessService assistService) {
        // The assist service argument is not used. Only the account login page opens, and the
        // plug-in must be opened again afterwards.
        CommonSettingUtils.launchLoginActivity(context, UrlAddresses.getUrlNonblocking("accountstath5"), null, false);
    }

    public static boolean needGetToken() {
        // This is always false, so callers skip the token step and open the plug-in directly.
        return false;
    }

    /**
     * Opens the plug-in's default page.
     */
    public static void getTokenAndOpenFlyOSAssistPlugin(Context context) {
        Intent intent = new Intent();
        // The plug-in runs in stub activity 0. The two extras tell the stub which plug-in and
        // which page to show.
        intent.setClassName(context, PluginUtils.getDefaultActivityStubClassName(0));
        intent.putExtra("key_plugin_package", PLUGIN_ID);
        intent.putExtra("key_view_type", "DefaultView");
        // The context may not be an Activity, and Android refuses to start an activity from one
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
