/*
 * Dialog button handler that logs the click and then calls checkNewVersionExistAndInstall. It
 * starts a normal download for the same offer, with flag true, only when that call returns false.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.libversionupdate.VersionUpdate;
import com.iflytek.libversionupdate.VersionUpdateLogUtils;
import com.iflytek.libversionupdate.data.UpdateInfo;

public class VersionUpdateClickListener implements DialogInterface.OnClickListener
{
    final UpdateInfo updateInfo;
    final VersionUpdate versionUpdate;

    public VersionUpdateClickListener(VersionUpdate update, UpdateInfo info)
    {
        versionUpdate = update;
        updateInfo = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        VersionUpdateLogUtils.collectImmediatelyUpdateButtonClickLog(updateInfo, versionUpdate.mCallFrom);
        if (!versionUpdate.checkNewVersionExistAndInstall(updateInfo))
        {
            versionUpdate.startNormalDownload(updateInfo, true);
        }
    }
}
