/*
 * Handles the choice made in the owner's list dialog for one image path: item 0 saves the image
 * and item 1 shares it. The dialog is dismissed afterwards whatever was chosen, including any
 * other index.
 */
package app;

import android.content.DialogInterface;
import android.os.Bundle;

class SaveOrShareClickListener implements DialogInterface.OnClickListener {
    final ShareUploadBridge owner;
    final String path;

    SaveOrShareClickListener(ShareUploadBridge owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // These are the keys MmpExternalDownloader.startDownload reads. is_picture_download
            // selects its picture path with the duplicate check and toasts, and title and desc
            // both use the save-to-SD string.
            Bundle options = new Bundle();
            options.putString("title", this.owner.activity.getResources().getString(StringResources.mmp_save_to_sd));
            options.putString("desc", this.owner.activity.getResources().getString(StringResources.mmp_save_to_sd));
            options.putBoolean("is_picture_download", true);
            this.owner.downloader.startDownload(this.path, options);
        } else if (which == 1) {
            this.owner.shareHelper.launchFriendShare(this.owner.activity, null, null, null, null, this.path, null, null, false, -1);
        }

        this.owner.listDialog.dismiss();
    }
}
