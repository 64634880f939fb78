/*
 * Reads recorded PCM data during AudioRecord's periodic notifications, but only while the
 * recorder's own read thread is not running. Marker events are ignored.
 */
package app;

import android.media.AudioRecord;

import com.iflytek.inputmethod.common.audio.PcmRecorder;

public class PcmRecorderPositionListener implements AudioRecord.OnRecordPositionUpdateListener {

    final PcmRecorder recorder;

    public PcmRecorderPositionListener(PcmRecorder pcmRecorder) {
        super();
        recorder = pcmRecorder;
    }

    @Override
    public void onMarkerReached(AudioRecord audioRecord) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord audioRecord) {
        // Only read here while no dedicated read thread is running
        if (recorder.mRecorder != null && !recorder.mReadThreadRunning) {
            // Takes the same lock as PcmRecorderReadTask, so the two read paths never call
            // readRecordData at the same time.
            synchronized (PcmRecorder.SYN_LOCK) {
                recorder.readRecordData();
            }
        }
    }
}
