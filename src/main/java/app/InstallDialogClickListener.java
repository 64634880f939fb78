package app;

import android.content.DialogInterface;

import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.libversionupdate.VersionUpdate;
import com.iflytek.libversionupdate.VersionUpdateLogUtils;
import com.iflytek.libversionupdate.data.UpdateInfo;

/**
 * The install dialog's confirm button: logs the click and installs the downloaded apk.
 */
public class InstallDialogClickListener implements DialogInterface.OnClickListener {

    final VersionUpdate versionUpdate;
    final UpdateInfo updateInfo;
    final String apkFile;

    public InstallDialogClickListener(VersionUpdate update, UpdateInfo info, String apkFile) {
        this.versionUpdate = update;
        this.updateInfo = info;
        this.apkFile = apkFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The click is logged before the install starts, so the log is written even if
        // installPackage throws.
        VersionUpdateLogUtils.collectImmediatelyUpdateButtonClickLog(updateInfo, versionUpdate.mCallFrom);
        // which is not checked, so every button given this listener installs.
        IntentUtils.installPackage(versionUpdate.mContext, apkFile);
    }
}
