/*
 * Confirm-button handler for the update dialog. It fills the app_official_url format with the
 * "websiteaddr" address, opens the result in a browser, then dismisses the dialog, which makes the
 * owning page navigate back.
 */
package app;

import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class OfficialSiteClickListener implements DialogInterface.OnClickListener {
    final LingXiHandleView owner;
    final Context context;

    OfficialSiteClickListener(LingXiHandleView LingXiHandleView, Context context) {
        this.owner = LingXiHandleView;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The address comes from the nonblocking lookup, so the click is not held up waiting for
        // it.
        CommonSettingUtils.launchBrowser(this.context, String.format(this.context.getString(R.string.app_official_url), new Object[]{UrlAddresses.getUrlNonblocking("websiteaddr")}));
        dialogInterface.dismiss();
    }
}
