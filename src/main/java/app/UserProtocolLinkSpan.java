package app;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.wizard.PrivacyPolicyActivity;

/**
 * Clickable text span that opens the user protocol page, titled with the protocol string.
 */
public class UserProtocolLinkSpan extends ClickableSpan {
    final PrivacyPolicyActivity activity;

    public UserProtocolLinkSpan(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CommonSettingUtils.launchMmpActivity(this.activity, UrlAddresses.getUrlNonblocking("userprotocol"), this.activity.getString(BundleRes.StringResources.privacy_policy_protocol), true, -1);
    }

    /**
     * Underline is suppressed to match the privacy policy link.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
