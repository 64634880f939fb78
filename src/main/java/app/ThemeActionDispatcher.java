/*
 * Routes an ActionItem3 by its numeric action code. The code either hands the param to
 * launchBrowser, launches an activity via launchMmpActivity, or switches the settings view to a
 * theme category; any other code is ignored.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.util.TreeMap;

public class ThemeActionDispatcher {
    public static void dispatch(Context context, ActionItem3 actionItem, SettingViewController callback, AssistProcessService mAssistService) {
        // A null item or an empty param ends the call for every action code.
        if (actionItem == null || TextUtils.isEmpty(actionItem.param)) {
            return;
        }

        switch (actionItem.action) {
            case 100:
                CommonSettingUtils.launchBrowser(context, actionItem.param);
                break;
            case 102:
                CommonSettingUtils.launchMmpActivity(context, actionItem.param, true, -1);
                break;
            case 104:
                // Only an all-digit param proceeds: "25" becomes category id 25L, while "2a"
                // returns silently.
                if (TextUtils.isEmpty(actionItem.param) || !TextUtils.isDigitsOnly(actionItem.param)) {
                    return;
                }
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("opcode", "FT13001");
                treeMap.put("d_assort_detail", "banner");
                LogAgent.collectOpLog(treeMap);
                long categoryId = Long.parseLong(actionItem.param);
                Intent intent = new Intent();
                intent.putExtra("ClassiflyThemeName", actionItem.themeName);
                intent.putExtra("ClassiflyThemeId", categoryId);
                // The parsed category id and the item's themeName reach the target view as intent
                // extras.
                callback.switchTo(8192, 1, intent);
                break;
            default:
                break;
        }
    }
}
