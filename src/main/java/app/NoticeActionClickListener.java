/*
 * Turns a notice item's action id into a launch when the dialog's positive button is pressed, and
 * dismisses the dialog for any other button. The item and browser URL are fixed at construction.
 * The owner supplies the context, IME handle, input config and download helper. An action id that
 * matches no branch does nothing on the positive button.
 */
package app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * Runs the action of a notice item when the positive button is clicked.
 */
class NoticeActionClickListener implements DialogInterface.OnClickListener {

    final DefaultAlertManager owner;

    final NoticeItem item;

    final String browserUrl;

    /**
     * Instantiates a new notice action click listener.
     *
     * @param owner the owner
     * @param item the notice item
     * @param browserUrl the browser url
     */
    NoticeActionClickListener(DefaultAlertManager owner, NoticeItem item, String browserUrl) {

        this.owner = owner;
        this.item = item;
        this.browserUrl = browserUrl;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so negative and neutral clicks go to dismiss.
        if (-1 == which) {
            if (this.item.mActionId == 3019) {

                try {
                    // mCilentId must parse as a long. Otherwise the exception is swallowed and
                    // nothing launches; for example, "12a" yields no launch.
                    long id = Long.parseLong(this.item.mCilentId);
                    Intent intent = new Intent();
                    // The Intent is used only to build a Bundle holding the id, which is then
                    // taken back through getExtras.
                    intent.putExtra("ClassiflyThemeId", id);
                    SettingLauncher.launch(this.owner.context, intent.getExtras(), 8192);
                } catch (NumberFormatException nfe) {
                }
            } else if (this.item.mActionId == 3020) {
                Bundle data = new Bundle();
                data.putString("view_source", String.valueOf(-101));
                SettingLauncher.launch(this.owner.context, data, 1888);
            } else if (this.item.mActionId == 3002) {
                SettingLauncher.launch(this.owner.context, 1810);
            } else if (this.item.mActionId == 3001) {

                // A null or empty URL skips the browser launch.
                if (!TextUtils.isEmpty(this.browserUrl)) {
                    CommonSettingUtils.launchBrowser(this.owner.context, this.browserUrl);
                }
            } else if (this.item.mActionId == 3005) {
                this.owner.downloadMmpApp(this.owner.context, this.item.mDownUrl);
            } else if (this.item.mActionId == 3036) {
                // Here the client id is passed on as a string, without parsing.
                PluginLaunchHelper.launchPlugin(this.owner.context, this.owner.imeShow, this.owner.inputConfig.getPluginWrapper(), this.item.mCilentId);
            }
        } else {
            dialog.dismiss();
        }
    }
}
