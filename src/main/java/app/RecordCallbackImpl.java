/*
 * Receives recorder events for the landing activity, reports each event to it as a status string,
 * and writes the captured audio into the activity's data output stream. Preparation reports "200"
 * or "201", an error reports "202", and each audio chunk reports its volume. Release and error
 * both flush and close the stream.
 */
package app;

import android.util.Log;

import com.iflytek.voicead.activity.LandingActivity;

import java.io.IOException;

public class RecordCallbackImpl implements RecordCallback {
    final LandingActivity activity;

    public RecordCallbackImpl(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordPrepared(boolean success) {
        // The recording flag is set only on success, after the status is posted.
        if (success) {
            LandingActivity.postRecordStatus(this.activity, "200");
            LandingActivity.setRecording(this.activity, true);
        } else {
            LandingActivity.postRecordStatus(this.activity, "201");
        }

    }

    @Override
    public void onRecordReleased() {
        // The null check covers a release when no stream was opened; flushing before closing
        // pushes any buffered bytes out.
        if (LandingActivity.getDataOutputStream(this.activity) != null) {
            try {
                LandingActivity.getDataOutputStream(this.activity).flush();
                LandingActivity.getDataOutputStream(this.activity).close();
            } catch (IOException e) {
                Log.e("ContentValues", "onRecordReleased dos flush failed");
            }
        }

    }

    @Override
    public void onVoiceData(byte[] data, int offset, int length, int volume) {
        Log.d("ContentValues", data.toString() + "  voice-  " + volume);
        // The volume becomes the status text, so a volume of 37 posts "37".
        LandingActivity.postRecordStatus(this.activity, "" + volume);

        // Any write failure, including a missing stream, is logged and that chunk is dropped.
        try {
            LandingActivity.getDataOutputStream(this.activity).write(data, offset, length);
        } catch (Exception e) {
            Log.e("ContentValues", "write data error:" + e);
        }

    }

    @Override
    public void onRecordError(String error) {
        // The error status is posted before cleanup, so the page hears of it even if the flush or
        // close fails.
        LandingActivity.postRecordStatus(this.activity, "202");
        Log.e("ContentValues", "onError:" + error);
        if (LandingActivity.getDataOutputStream(this.activity) != null) {
            try {
                LandingActivity.getDataOutputStream(this.activity).flush();
                LandingActivity.getDataOutputStream(this.activity).close();
            } catch (IOException e) {
                Log.e("ContentValues", "onError dos flush failed");
            }
        }

    }
}
