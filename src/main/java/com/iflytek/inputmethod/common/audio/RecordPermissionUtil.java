package com.iflytek.inputmethod.common.audio;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.iflytek.common.util.log.Logging;

import java.lang.ref.WeakReference;

/**
 * Brings up the system's record permission prompt before the first real recording.
 */
public final class RecordPermissionUtil {

    private static final String TAG = "RecordPermissionUtil";

    private static final int SAMPLE_RATE = 16000;

    private RecordPermissionUtil() {
    }

    /**
     * An activity still held by the reference asks for the permission when it lacks it; otherwise
     * a short recording is opened and closed at once, which makes systems that guard the
     * microphone on first use show their prompt.
     */
    public static void triggerRecordPermission(WeakReference reference) {
        Object target = reference == null ? null : reference.get();
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 0);
                return;
            }
        }
        AudioRecord record = null;
        try {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize <= 0) {
                return;
            }
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.startRecording();
                record.read(new byte[bufferSize], 0, bufferSize);
                record.stop();
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "triggerRecordPermission failed", e);
            }
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }
}
