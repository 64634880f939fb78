/*
 * Opens a fixed help page through the settings launcher with code 2008, closes the dialog and
 * records operation FT11003. The order means the page launch is requested before the dialog goes
 * away.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class HelpLinkListener implements DialogInterface.OnClickListener {
    final InputFilter2 owner;

    HelpLinkListener(InputFilter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = "http://c.tb.cn/c.0Z90Rd";
        CommonSettingUtils.launchMmpActivity(this.owner.context, url, false, 2008);
        dialog.dismiss();
        LogAgent.collectOpLog("FT11003", null, "oplog_settle");
    }
}
