/*
 * Click handler that opens the face-translate guide page: it takes a context from the given
 * translate activity and a URL looked up without blocking, and hands both to the settings
 * launcher.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.input.process.translate.TranslateDetailActivity;

public class FaceTranslateGuideClickListener implements View.OnClickListener {
    final TranslateDetailActivity activity;

    public FaceTranslateGuideClickListener(TranslateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonSettingUtils.launchMmpActivity(TranslateDetailActivity.getActivityContext(this.activity), UrlAddresses.getUrlNonblocking("facetranslateguide"), true, -1);
    }
}
