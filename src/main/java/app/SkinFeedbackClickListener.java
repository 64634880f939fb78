/*
 * Dialog button handler that opens the skin feedback web page. It builds an AppConfig from the
 * activity's assist service and gets feedback parameters for category "skin" using config value
 * "110087" and the size index given to the constructor. It then builds a URL from those parameters
 * and the feedback address and opens it with a localized title. The button that was pressed is not
 * checked.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

import java.util.Map;

public class SkinFeedbackClickListener implements DialogInterface.OnClickListener {
    final UserDefineHelperActivity activity;
    final int sizeIndex;

    public SkinFeedbackClickListener(UserDefineHelperActivity _this, int i) {
        activity = _this;
        sizeIndex = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Returns without opening anything when the assist service or its app config is missing.
        if (UserDefineHelperActivity.getAssistService(activity) == null || UserDefineHelperActivity.getAssistService(activity).getAppConfig() == null) {
            return;
        }
        AppConfig appConfig = new AppConfig(activity, UserDefineHelperActivity.getAssistService(activity).getAppConfig());
        int isForwardDH = BlcConfig.getConfigValue("110087");
        // Forward mode is on only when the config value is exactly 1; it is passed on as 1 or 0.
        boolean isForward = 1 == isForwardDH ? true : false;
        Map<String, String> feedBackParam = FeedbackUtils.getFeedbackParam(appConfig, isForward ? 1 : 0, "skin", 3, sizeIndex);
        String url = FeedbackUtils.getFeedbackUrl(UrlAddresses.getUrlNonblocking("feedbackaddr"), feedBackParam);
        // No page opens when no URL could be built, for example when the feedback address is not
        // yet available through the non-blocking lookup.
        if (url != null) {
            String title = activity.getResources().getString(R.string.setting_suggestion_feedback);
            CommonSettingUtils.launchMmpActivity(activity, url, title, true, -1, true, false);
        }
    }
}
