/*
 * Read loop for a PcmRecorder that runs until the recorder is flagged destroyed. Each pass reads
 * data under the shared lock and sleeps 5 ms, then checks whether recording has stopped. If it
 * has, the loop schedules one delayed error message and marks that message as pending.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.PcmRecorder;

public class PcmRecorderReadTask implements Runnable {

    final PcmRecorder recorder;

    public PcmRecorderReadTask(PcmRecorder pcmRecorder) {
        super();
        recorder = pcmRecorder;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("PcmRecorder", "startReadThread mRecorderTask");
        }
        while (!recorder.mDestroyed) {
            synchronized (PcmRecorder.SYN_LOCK) {
                recorder.readRecordData();
            }
            try {
                // An interrupt only cuts the sleep short; the loop keeps running until mDestroyed
                // is set.
                Thread.sleep(5L);
            } catch (InterruptedException e) {
            }
            synchronized (PcmRecorder.SYN_LOCK) {
                // Recording state 3 means the recorder is actively recording
                boolean recording = recorder.mRecorder != null && recorder.mRecorder.getRecordingState() == 3;
                if (!recording && !recorder.mDelayHandleError && !recorder.mDestroyed) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("PcmRecorder", "sendEmptyMessageDelayed MSG_ERROR");
                    }
                    recorder.mHandler.sendEmptyMessageDelayed(2, 1000L);
                    // Setting this stops the loop from queueing another error message on each 5 ms
                    // pass; nothing here clears it.
                    recorder.mDelayHandleError = true;
                }
            }
        }
        // Cleared on exit, so PcmRecorderPositionListener can read again while mRecorder is still
        // set.
        recorder.mReadThreadRunning = false;
    }
}
