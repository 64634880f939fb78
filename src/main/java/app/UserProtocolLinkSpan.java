/*
 * Turns a span of text into a link that opens the user agreement URL in the in-app web page. The
 * page is titled with the user agreement string.
 */
package app;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

public class UserProtocolLinkSpan extends ClickableSpan {
    final Activity activity;

    public UserProtocolLinkSpan(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CommonSettingUtils.launchMmpActivity(this.activity, UrlAddresses.getUrlNonblocking("userprotocol"), this.activity.getString(R.string.user_agreement), true, -1);
    }

    /**
     * Overriding without calling super keeps the text's own color and drops the underline.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
