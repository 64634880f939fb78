/*
 * Opens the user improvement plan page from the link in the reminder dialog.
 */
package app;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class ExperienceLinkClickListener implements View.OnClickListener {
	final AboutSettingView owner;

	ExperienceLinkClickListener(AboutSettingView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        // Closing the reminder first triggers AboutSettingView.onDismiss, which saves the checkbox
        // value.
        this.owner.dismissReminder();
		String Url = UrlAddresses.getUrlNonblocking("userimprovement");
		String postfix = "?df=01014001";
		// Nothing opens when the configured address is empty; otherwise a fixed query string is
		// appended, and in dark mode pcs=dark is added after an ampersand.
		if (!TextUtils.isEmpty(Url)) {
			Url = Url + postfix;
			if (RunConfig.isDarkModeEnabled()) {
				postfix = "&pcs=dark"; //黑暗模式webview
				Url = Url + postfix;
			}
			CommonSettingUtils.launchMmpActivity(this.owner.context, Url, true, true, -1);
		}
	}
}
