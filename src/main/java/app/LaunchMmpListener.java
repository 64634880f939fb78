/*
 * Dismisses the dialog and counts the click in stat log 1436. When the BlcConfig value under key
 * 300019 is non-empty, it also opens the MMP activity at a URL the controller builds from that
 * value.
 */
package app;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class LaunchMmpListener implements DialogInterface.OnClickListener {
    final DialogController controller;

    LaunchMmpListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        LogAgent.collectStatLog("1436", 1);
        String client = BlcConfig.getConfigValueString("300019");
        // An empty or missing config value leaves the click with only the dismissal and the stat
        // count.
        if (!TextUtils.isEmpty(client)) {
            String url = this.controller.buildMmpUrl(client);
            CommonSettingUtils.launchMmpActivity(this.controller.context, url, true, -1);
        }
    }
}
