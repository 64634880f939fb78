/*
 * Stops the bridge's PCM recorder, converts the recording to a wave file, and uploads the file at
 * unusedPcmPath. The upload code becomes 1 only if the file exists and uploadPcm returns true;
 * otherwise, including when there is no recorder, it becomes -1.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

class RecordStopTask implements Runnable {

    final ShareUploadBridge owner;

    RecordStopTask(ShareUploadBridge web) {
        owner = web;
    }

    @Override
    public void run() {
        boolean success = false;

        if (owner.pcmRecorder != null) {
            owner.pcmRecorder.stopRecord();
            owner.pcmRecorder.convertWaveFile();
            if (FileUtils.isExist(owner.unusedPcmPath) && owner.uploadPcm(owner.unusedPcmPath)) {
                success = true;
            }
        }

        if (success) {
            owner.pcmUploadCode = 1;
        } else {
            owner.pcmUploadCode = -1;
        }
    }

}
