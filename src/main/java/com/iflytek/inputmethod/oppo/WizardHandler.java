package com.iflytek.inputmethod.oppo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Messages of the wizard: 1 shows the hint in obj as a toast; 2 (the input method is running)
 * goes on to the authority dialog and the settings; 3 and 4 refresh the wizard for the current
 * state of the input method. Nothing is done once the activity is destroyed.
 */
class WizardHandler extends Handler {
    final WizardActivity activity;

    WizardHandler(WizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.destroyed) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                activity.showAuthorityDialog();
                break;
            case 3:
            case 4:
                activity.onWindowFocusChanged(activity.hasWindowFocus());
                break;
            default:
                break;
        }
    }
}
