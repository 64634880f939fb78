/*
 * Task that sends its stored result string to the page's recordResult bridge handler when run.
 */
package app;

import com.iflytek.voicead.activity.LandingActivity;

public class RecordResultRunnable implements Runnable {
    final LandingActivity activity;
    final String result;

    public RecordResultRunnable(LandingActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // A new reply callback is made on each run.
        LandingActivity.getJsBridge(this.activity).callHandler("recordResult", this.result, new RecordResultCallback(this));
    }
}
