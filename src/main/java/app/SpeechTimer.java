package app;

import android.content.Context;
import android.media.MediaRecorder;

import com.iflytek.inputmethod.common.audio.PcmRecordListener;
import com.iflytek.inputmethod.common.audio.PcmRecorder;

/**
 * The microphone of one AsrInputImpl session: setSampleRate opens a recording at that rate, the
 * audio goes to the owner as it is read, and stop closes it and reports how long it ran.
 */
public class SpeechTimer implements PcmRecordListener {
    private final Context context;
    private final AsrInputImpl owner;
    private PcmRecorder recorder;
    private int sampleRate = PcmRecorder.DEFAULT_SAMPLE_RATE;
    private int level;
    private long startTime;

    public SpeechTimer(Context context, AsrInputImpl owner) {
        this.context = context;
        this.owner = owner;
    }

    /** Opens a new recording at the given rate, closing any recording still open. */
    public synchronized void setSampleRate(int rate) {
        // The old recording is closed first, so the owner gets its stop and duration before the
        // new open, and one timer never holds two recorders.
        stop(false);
        sampleRate = rate;
        recorder = new PcmRecorder(MediaRecorder.AudioSource.MIC, PcmRecorder.DEFAULT_CHANNELS,
                PcmRecorder.DEFAULT_BIT_SAMPLES, rate, 1);
        recorder.setRecordListener(this);
        // The owner hears of the open before startRecording, so it is told even when starting then
        // fails.
        owner.onRecorderOpened(rate);
        if (recorder.startRecording()) {
            startTime = System.currentTimeMillis();
        } else {
            // After a failed start recorder is null, so a later stop returns early and reports no
            // stop or duration.
            recorder.release();
            recorder = null;
        }
    }

    /** The session's recording level: 50 while a session starts, 40 once recognition runs. */
    public void setLevel(int level) {
        this.level = level;
    }

    /** Closes the recording; finished tells an end of input from a user stop. */
    public synchronized void stop(boolean finished) {
        // Calling stop again, or before any recording, does nothing.
        if (recorder == null) {
            return;
        }
        recorder.release();
        recorder = null;
        owner.onRecordStop();
        // Milliseconds since the start, for example 2500 for a recording that ran two and a half
        // seconds.
        owner.onRecorderClosed((int) (System.currentTimeMillis() - startTime));
    }

    /** The session has its final result, so the microphone is no longer needed. */
    public void onResult() {
        stop(true);
    }

    /** The session failed, so the microphone is closed. */
    public void onError() {
        stop(true);
    }

    public void release() {
        stop(false);
    }

    /** The mark the offline engine asks for: 1 while the microphone is recording, else 0. */
    public synchronized int getMark(Context context) {
        // Synchronized with open and close, so the mark matches the recorder's current state.
        return recorder != null ? 1 : 0;
    }

    @Override
    public void startReadData() {
        owner.onRecordStart();
    }

    @Override
    public void hasRecordData(byte[] buffer, int length) {
        owner.onAudioData(buffer, length);
    }

    @Override
    public void onError(int errorCode) {
        owner.onRecorderError(errorCode);
        // The error reaches the owner before the recording is closed. The owner then also gets
        // onRecordStop and onRecorderClosed.
        stop(false);
    }
}
