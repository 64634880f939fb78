/*
 * Prepares a fresh amr directory under the activity's files dir and starts AMR recording into a
 * new UUID-named file. It stores that path in the owner's unusedPath so that the stopper and the
 * upload listener can find the file.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;

import java.io.File;

class AmrRecordStarter implements Runnable {
    final ShareUploadBridge owner;

    AmrRecordStarter(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void run() {
        String amrDir = FileUtils.getFilesDirStr(this.owner.activity) + File.separator + "amr";
        // Deleting the old directory drops earlier recordings, and the next check recreates it
        // empty.
        if (FileUtils.isHasFile(amrDir)) {
            FileUtils.deleteFile(amrDir);
        }

        if (!FileUtils.isExist(amrDir)) {
            FileUtils.mkDirs(amrDir);
        }

        this.owner.unusedPath = amrDir + File.separator + StringUtils.getRandomUUid() + ".amr";
        this.owner.mediaRecorder.startRecordAmr(this.owner.unusedPath);
    }
}
