/*
 * Starts PCM recording for the owner. It sets pcmUploadCode to 1, creates the owner's
 * PcmRecorderHelper if there is none, creates the output file, and records its name in
 * unusedPcmPath before recording begins.
 */
package app;

import com.iflytek.inputmethod.common.audio.PcmRecorderHelper;

class PcmRecordStarter implements Runnable {
    final ShareUploadBridge owner;

    PcmRecordStarter(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.pcmUploadCode = 1;
        // The recorder is stored on the owner, so later runs reuse the same helper.
        if (this.owner.pcmRecorder == null) {
            this.owner.pcmRecorder = new PcmRecorderHelper();
        }

        if (this.owner.pcmRecorder != null) {
            this.owner.pcmRecorder.createFile();
            this.owner.unusedPcmPath = this.owner.pcmRecorder.mOutFileName;
            this.owner.pcmRecorder.startRecord();
        }

    }
}
