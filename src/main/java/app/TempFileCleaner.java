/*
 * Deletes the PCM recording at the bridge's unusedPcmPath, reached through the PcmUploadListener's
 * owner, and clears the path once the file is gone.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

class TempFileCleaner implements Runnable {
    final PcmUploadListener owner;

    TempFileCleaner(PcmUploadListener owner) {
        this.owner = owner;
    }

    public void run() {
        if (FileUtils.isExist(this.owner.owner.unusedPcmPath)) {
            FileUtils.deleteFile(this.owner.owner.unusedPcmPath);
            this.owner.owner.unusedPcmPath = null;
        }
    }
}
