package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;
import com.iflytek.libversionupdate.VersionUpdate;
import com.iflytek.libversionupdate.data.UpdateInfo;

/**
 * Starts the update download once storage permission is granted.
 */
public class UpdateStoragePermissionGranted implements OnPermissionGranted {

    final VersionUpdate versionUpdate;
    final UpdateInfo updateInfo;

    public UpdateStoragePermissionGranted(VersionUpdate update, UpdateInfo info) {
        this.versionUpdate = update;
        this.updateInfo = info;
    }

    @Override
    public void doWork() {
        // updateInfo is the one captured at construction; false is passed unchanged to
        // startNormalDownload.
        versionUpdate.startNormalDownload(updateInfo, false);
    }
}
