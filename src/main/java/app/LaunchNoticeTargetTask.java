/*
 * Runnable that opens a notice target. If the package is installed, an intent is built from the
 * URI for that package and started when it resolves. Otherwise a non-empty backup URL opens in an
 * mmp popup. handleNoticeClick submits it to AsyncExecutor.
 */
package app;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class LaunchNoticeTargetTask implements Runnable {
    final CustomCandNoticeManager owner;
    final String pkgName;
    final String uri;
    final String mmpUrl;

    LaunchNoticeTargetTask(CustomCandNoticeManager owner, String pkgName, String uri, String mmpUrl) {
        this.owner = owner;
        this.pkgName = pkgName;
        this.uri = uri;
        this.mmpUrl = mmpUrl;
    }

    @Override
    public void run() {
        // An installed package whose intent does not resolve opens nothing; the backup URL is used
        // only when the package is missing.
        if (PackageUtils.getInstalledApps(owner.context, false).contains(pkgName)) {
            Intent intent = IntentUtils.getUriIntent(uri, pkgName);
            if (IntentUtils.isExistIntent(owner.context, intent)) {
                owner.context.startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(mmpUrl)) {
            CommonSettingUtils.launchMmpPopupActivity(owner.context, mmpUrl, false, -1);
        }
    }
}
