/*
 * Bridge action that hands a record request to the landing activity and ignores the data string
 * and the result callback.
 */
package app;

import com.iflytek.voicead.activity.LandingActivity;

public class StartRecordAction implements ActionHandler {
    final LandingActivity activity;

    public StartRecordAction(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String data, BridgeResultCallback callback) {
        LandingActivity.handleRecordAction(this.activity);
    }
}
