package app;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.wizard.PrivacyPolicyActivity;

/**
 * Clickable text span that opens the privacy policy page, titled with the declaration string.
 */
public class PrivacyPolicyLinkSpan extends ClickableSpan {
    final PrivacyPolicyActivity activity;

    public PrivacyPolicyLinkSpan(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CommonSettingUtils.launchMmpActivity(this.activity, UrlAddresses.getUrlNonblocking("privacy"), this.activity.getString(BundleRes.StringResources.privacy_policy_declare), true, -1);
    }

    /**
     * Underline is removed so the link keeps the surrounding text style.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
