/*
 * Stops the AMR recorder and sets the owner's amrUploadCode to 1 when the recorded file exists and
 * uploadAmr returns something other than -1; otherwise it sets -1.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

class AmrRecordStopper implements Runnable {
    final ShareUploadBridge owner;

    AmrRecordStopper(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.mediaRecorder.stopRecord();
        if (FileUtils.isExist(this.owner.unusedPath) && this.owner.uploadAmr(this.owner.unusedPath) != -1L) {
            this.owner.amrUploadCode = 1;
        } else {
            this.owner.amrUploadCode = -1;
        }

    }
}
