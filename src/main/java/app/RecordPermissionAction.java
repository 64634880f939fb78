/*
 * Bridge action that starts recording when none is running and permission is held, and otherwise
 * shows a toast. While a recording is running it does nothing.
 */
package app;

import android.widget.Toast;

import com.iflytek.voicead.activity.LandingActivity;

public class RecordPermissionAction implements ActionHandler {
    final LandingActivity activity;

    public RecordPermissionAction(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String data, BridgeResultCallback callback) {
        // The data string and the callback are not read.
        if (!LandingActivity.isRecording(this.activity)) {
            if (LandingActivity.hasRecordPermission(this.activity)) {
                LandingActivity.startRecording(this.activity);
            } else {
                Toast.makeText(this.activity, "您没有授权录音和存储卡读写权限，无法使用语音", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
