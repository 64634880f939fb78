/*
 * Task that stops the landing activity's recording when run, so the stop can be scheduled as a
 * Runnable.
 */
package app;

import com.iflytek.voicead.activity.LandingActivity;

public class StopRecordingRunnable implements Runnable {
    final LandingActivity activity;

    public StopRecordingRunnable(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LandingActivity.stopRecording(this.activity);
    }
}
