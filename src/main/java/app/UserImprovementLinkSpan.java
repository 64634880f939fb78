/*
 * A clickable link inside the opt-in consent text: a click builds the user-improvement page URL
 * and opens it with the about page's context, and the link is drawn in a fixed blue without an
 * underline.
 */
package app;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class UserImprovementLinkSpan extends ClickableSpan {
    final AboutSettingsDialog page;

    UserImprovementLinkSpan(AboutSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onClick(View widget) {
        String mmpUrl = UrlAddresses.getUrlNonblocking("userimprovement");
        // Nothing opens when no URL is configured; otherwise the df parameter is appended, plus
        // pcs=dark in dark mode.
        if (!TextUtils.isEmpty(mmpUrl)) {
            mmpUrl = mmpUrl + "?df=" + "01014001";
            if (RunConfig.isDarkModeEnabled()) {
                mmpUrl = mmpUrl + "&pcs=dark";
            }
            CommonSettingUtils.launchMmpActivity(page.context, mmpUrl, false, -1);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base styling is applied first so the color and underline settings below override it.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007AFF"));
        ds.setUnderlineText(false);
    }
}
