/*
 * Turns a span of text into a link that opens the privacy policy URL in the in-app web page. The
 * page is titled with the privacy policy string.
 */
package app;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

public class PrivacyPolicyLinkSpan extends ClickableSpan {
    final Activity activity;

    public PrivacyPolicyLinkSpan(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CommonSettingUtils.launchMmpActivity(this.activity, UrlAddresses.getUrlNonblocking("privacy"), this.activity.getString(R.string.privacy_policy), true, -1);
    }

    /**
     * Overriding without calling super keeps the text's own color and drops the underline.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
