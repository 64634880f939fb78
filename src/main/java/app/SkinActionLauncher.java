/*
 * Turns an ActionItem2 into navigation. launchAction switches on the numeric action and then
 * either calls CommonSettingUtils itself or hands off to launchTypedAction and DetailJumpUtils.
 * The controller and source are passed through unchanged.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

public class SkinActionLauncher {

    /**
     * Nothing is launched when param is empty. Actions 1 and 4 use param as the target, 2
     * dispatches on the string type, 115 and 116 hand off to DetailJumpUtils, and any other action
     * is ignored.
     */
    public static void launchAction(Context context, ActionItem2 item, SettingViewController iask, int source) {
        if (item == null || TextUtils.isEmpty(item.param)) return;
        switch (item.action) {
            case 1:
                CommonSettingUtils.launchBrowser(context, item.param);
                break;
            case 2:
                launchTypedAction(item, iask, source);
                break;
            case 4:
                CommonSettingUtils.launchMmpActivity(context, item.param, true, -1);
                break;
            case 115: {
                if (item != null) {
                    String type = item.getType();
                    String param = item.getParam();
                    DetailJumpUtils.dispatchJump(type, param, iask, source);
                }
                break;
            }
            case 116: {
                if (item != null) {
                    String type = item.getType();
                    String ActionPar = item.extra;
                    String param = item.getParam();
                    DetailJumpUtils.dispatchJumpWithExtra(type, ActionPar, param, source, iask);
                }
                break;
            }
        }
    }

    /**
     * Type "0" opens the theme classify page with extra and param, and type "1" opens the theme
     * named by param. Any other type does nothing. item.type must not be null, because a switch on
     * a null String throws NullPointerException.
     */
    private static void launchTypedAction(ActionItem2 item, SettingViewController iask, int source) {
        if (item == null) return;

        switch (item.type) {
            case "0":
                // Only an all-digit param goes through: "35" passes, while "35a" or "-3" returns
                // without jumping.
                if (TextUtils.isEmpty(item.param) || !TextUtils.isDigitsOnly(item.param)) {
                    return;
                }
                DetailJumpUtils.jumpToThemeClassify(item.extra, item.param, source, iask);
                break;
            case "1":
                DetailJumpUtils.jumpToTheme(item.param, iask, source);
                break;
        }
    }

}
