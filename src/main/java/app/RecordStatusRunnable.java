/*
 * Task that sends its stored status string to the page's recordStatus bridge handler when run.
 */
package app;

import com.iflytek.voicead.activity.LandingActivity;

public class RecordStatusRunnable implements Runnable {
    final LandingActivity activity;
    final String status;

    public RecordStatusRunnable(LandingActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        // A new reply callback is made on each run.
        LandingActivity.getJsBridge(this.activity).callHandler("recordStatus", this.status, new RecordStatusCallback(this));
    }
}
