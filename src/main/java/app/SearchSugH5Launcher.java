package app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

/**
 * Opens what a search suggestion points at: the named app through its link when it is installed,
 * otherwise the link as a web page.
 */
public class SearchSugH5Launcher {

    /**
     * The extras go to the app intent. Returns false when there is nothing to open or it could not
     * be started.
     */
    public static boolean launch(Context context, IImeShow imeShow, AssistProcessService assistService,
            SearchSugProtos.Item item, Bundle extras) {
        if (context == null || item == null || TextUtils.isEmpty(item.actionparam)) {
            return false;
        }
        // The app route is tried only when a package is named. If that app is not installed, the
        // link falls through to the web check.
        if (!TextUtils.isEmpty(item.pkgname)) {
            Intent intent = IntentUtils.getUriIntent(item.actionparam, item.pkgname);
            if (intent != null && IntentUtils.isExistIntent(context, intent)) {
                // Needed because the context need not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                try {
                    context.startActivity(intent);
                    return true;
                } catch (RuntimeException e) {
                    return false;
                }
            }
        }
        // Only http and https links open as a web page; other schemes open nothing.
        if (item.actionparam.startsWith("http://") || item.actionparam.startsWith("https://")) {
            CommonSettingUtils.launchMmpActivity(context, item.actionparam, item.title, true, 0);
            return true;
        }
        return false;
    }
}
