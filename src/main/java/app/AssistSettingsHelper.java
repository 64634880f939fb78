/*
 * Collects information about installed apps and writes it into assist settings.
 * buildAppVersionList turns a comma-separated package list from a notification item into one
 * descriptor string for each package whose version can be read. syncAssistSettings stores the
 * package path, the input method states and the versions of fixed packages. It then clears the
 * recorded initial version and download channel when they no longer match the current channel.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.entity.NotifyItem;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

import java.util.ArrayList;

public class AssistSettingsHelper {

    /**
     * Requires item.mPrompt to be non-null. Example: a prompt of "a.b,c.d" where only a.b reports
     * version "2.1" yields the single entry "type:thirdapp;pkgname:a.b;version:2.1". Packages
     * whose version lookup returns null are left out, so the list may be empty.
     */
    public static ArrayList<String> buildAppVersionList(NotifyItem item, Context mContext) {
        ArrayList<String> appVersionList = new ArrayList<>();

        StringBuilder sb = new StringBuilder();

        String[] pkgList = item.mPrompt.split(",");
        if (pkgList != null && pkgList.length > 0) {
            for (String pkg : pkgList) {
                String version = PackageUtils.getAppVersion(pkg, mContext);
                if (version != null) {
                    // The builder is reused across iterations, so it is emptied before each entry
                    // is built.
                    sb.delete(0, sb.length());
                    sb.append("type");
                    sb.append(":");
                    sb.append("thirdapp");
                    sb.append(";");
                    sb.append("pkgname");
                    sb.append(":");
                    sb.append(pkg);
                    sb.append(";");
                    sb.append("version");
                    sb.append(":");
                    sb.append(version);
                    appVersionList.add(sb.toString());
                }
            }
        }
        return appVersionList;
    }

    public static void syncAssistSettings(Context context, IAppConfig appConfig) {

        AssistSettings.setImePath(appConfig.getPackagePath());
        AssistSettings.setImeState(String.valueOf(ImeUtils.getInputMethodState(context, context
                .getPackageName())));
        AssistSettings.setSgImeState(String.valueOf(ImeUtils.getInputMethodState(context, "com" +
                ".sohu" +
                ".inputmethod.sogou")));
        AssistSettings.setBdImeState(String.valueOf(ImeUtils.getInputMethodState(context, "com" +
                ".baidu" +
                ".input")));
        AssistSettings.setLxVersion(PackageUtils.getAppVersion("com.iflytek.cmcc", context));
        AssistSettings.setSgVersion(PackageUtils.getAppVersion("com.sohu.inputmethod.sogou",
                context));
        AssistSettings.setBdVersion(PackageUtils.getAppVersion("com.baidu.input", context));
        String initialVersion = AssistSettings.getInitialVersion();
        String initialDownFrom = AssistSettings.getInitialDownFrom();
        // Resets only when both stored values exist and the recorded channel is neither already
        // "-1" nor the current channel id. For example, recorded "12" against current "34" sets
        // both to "-1", and a later call then leaves them alone.
        if (initialVersion != null && initialDownFrom != null && !initialDownFrom.equals("-1") &&
                !initialDownFrom.equals(appConfig.getChannelId())) {
            initialDownFrom = "-1";
            initialVersion = "-1";
            AssistSettings.setInitialDownFrom(initialDownFrom);
            AssistSettings.setInitialVersion(initialVersion);
        }
    }

}
