/*
 * Decides which settings page to show on entry and opens it. routeEntry tries the new-feature page
 * first, then an experiment page, and otherwise hands off to routeToLaunchViewFromIntent;
 * routeToLaunchView chooses by a launch-source code instead. Each route ends in one of two ways.
 * With a smart bar, the intent's extras go into a Bundle, SettingLauncher opens the page, and the
 * context (which must be an Activity) finishes. Otherwise the extras go into a new Intent and the
 * controller switches to the page in mode 2.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.inputmethod.blc.constants.UserRemainFactor;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.constants.YunYinTypeConstants;
import com.iflytek.inputmethod.depend.settingprocess.utils.EntryViewUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.depend.settingprocess.utils.SmartBarUtils;

public class EntryViewLauncher {
    /**
     * True only when remote config value "110068" equals 1.
     */
    private static boolean isFeatureEnabled(AssistProcessService service) {
        int isForwardDH = BlcConfig.getConfigValue("110068");
        return 1 == isForwardDH;
    }

    /**
     * 根据启动来源选择要显示的页面
     */
    public static void routeToLaunchView(Context context, SettingViewController exchange, IMainProcess mainProcess, AssistProcessService assistService, int desktopFromWhere, Intent intent) {
        // Trace: source 512 goes to 768 when the splash should show, else 1809. Source 768 goes to
        // 16384 for the new feature, stays at 10752 when an operation should show, else 1809.
        // Source 16384 stays at 10752 when an operation should show, else 1809. Any other source
        // goes to 1809.
        int targetView = 10752;
        switch (desktopFromWhere) {
            case 512:
                if (EntryViewUtils.isShowSplash(assistService)) {
                    targetView = 768;
                } else {
                    targetView = 1809;
                }
                break;
            case 768:
                if (EntryViewUtils.isShowNewFeature(context, assistService) && YunYinTypeConstants.isYunYinNewFeature()) {
                    targetView = 16384;
                } else if (EntryViewUtils.isShowOperation(assistService)) {
                    // 保持默认页面
                    if (isFeatureEnabled(assistService)) {
                    }
                } else {
                    targetView = 1809;
                }
                break;
            case 16384:
                if (EntryViewUtils.isShowOperation(assistService)) {
                    // 保持默认页面
                    if (isFeatureEnabled(assistService)) {
                    }
                } else {
                    targetView = 1809;
                }
                break;
            default:
                targetView = 1809;
                break;
        }
        // Only target 1809 on a smart-bar device goes through the launcher; every other target is
        // switched to in place.
        if (targetView == 1809 && SmartBarUtils.hasSmartBar()) {
            Bundle bundle = new Bundle();
            if (intent != null && intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            // 在 bundle 中存入 LAUNCHER_FROM_TYPE 参数
            bundle.putInt("launch_view_from_type", desktopFromWhere);
            // The context is cast to Activity to finish it once the new page is launched, so it
            // must be an Activity here.
            SettingLauncher.launch(context, bundle, targetView);
            ((Activity) context).finish();
        } else {
            Intent targetIntent = new Intent();
            if (intent != null && intent.getExtras() != null) {
                targetIntent.putExtras(intent.getExtras());
            }
            // The source code travels with the intent; routeToLaunchViewFromIntent reads it back
            // as the target when back_view is 12288.
            targetIntent.putExtra("launch_view_from_type", desktopFromWhere);
            exchange.switchTo(targetView, 2, targetIntent);
        }
    }

    /**
     * 根据传入的Intent选择要显示的页面
     */
    public static void routeToLaunchViewFromIntent(Context context, SettingViewController exchange, IMainProcess mainProcess, AssistProcessService assistService, Intent intent) {
        // Defaults to 1810. The target becomes 10752 only when an operation should show, config
        // values "110062" and "110137" both equal 1, and the intent carries
        // extra_prefetch_operation_data.
        int targetView = 1810;
        if (EntryViewUtils.isShowOperation(assistService)) {
            boolean isOver = false;
            int switchVS = BlcConfig.getConfigValue("110062");
            if (1 == switchVS) {
                // The second config value is read only when the first one is 1.
                switchVS = BlcConfig.getConfigValue("110137");
                if (1 == switchVS) {//三层开关都为true
                    isOver = intent != null && intent.hasExtra("extra_prefetch_operation_data");
                }
            }
            if (isOver) {
                if (isFeatureEnabled(assistService)) {
                    targetView = 10752;
                } else {
                    targetView = 10752;
                }
            }
        }

        // Unlike routeToLaunchView, this route uses the launcher on every smart-bar device,
        // whatever the target.
        if (SmartBarUtils.hasSmartBar()) {
            Bundle bundle = new Bundle();
            if (intent != null && intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
                // A back_view of 12288 replaces the chosen target with the stored
                // launch_view_from_type, or 1809 if that extra is absent.
                if (intent.getIntExtra("back_view", -1) == 12288) {
                    targetView = intent.getIntExtra("launch_view_from_type", 1809);
                }
            }
            SettingLauncher.launch(context, bundle, targetView);
            ((Activity) context).finish();
        } else {
            Intent targetIntent = new Intent();
            if (intent != null && intent.getExtras() != null) {
                targetIntent.putExtras(intent.getExtras());
                if (intent.getIntExtra("back_view", -1) == 12288) {
                    targetView = intent.getIntExtra("launch_view_from_type", 1809);
                }
            }
            exchange.switchTo(targetView, 2, targetIntent);
        }
    }

    /**
     * Does nothing when exchange is null. The new-feature page 16384 opens only if the intent has
     * extras, launcher_from_desktop is "default" or "settings", and the feature flag is on; that
     * case passes the original intent.
     */
    public static void routeEntry(Context context, SettingViewController exchange, IMainProcess mainProcess, AssistProcessService assistService, Intent intent) {
        if (exchange != null) {
            if (EntryViewUtils.isShowNewFeature(context, assistService) && intent != null && intent.getExtras() != null) {
                String desktop = intent.getStringExtra("launcher_from_desktop");
                if (!TextUtils.isEmpty(desktop) && (desktop.equals("default") ||
                        desktop.equals("settings")) && YunYinTypeConstants.isYunYinNewFeature()) {
                    exchange.switchTo(16384, 2, intent);
                    return;
                }
            }
            // Experiment case 2 goes straight to 1810 with the original intent and skips every
            // operation check.
            if (UserRemainFactor.getUserRemainTestCase() == 2) {
                exchange.switchTo(1810, 2, intent);
            } else {//默认情况下的策略
                routeToLaunchViewFromIntent(context, exchange, mainProcess, assistService, intent);
            }
        }
    }

}
