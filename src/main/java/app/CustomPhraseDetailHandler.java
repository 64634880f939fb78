/*
 * Main-thread Handler that receives import and export results for the detail screen. For what=1 it
 * closes the activity's progress dialog if one is showing, then shows the result code from arg1.
 * Other codes are ignored, and every message is dropped once the weakly held activity is gone.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

import java.lang.ref.WeakReference;

public class CustomPhraseDetailHandler extends Handler
{
    private WeakReference<CustomPhraseDetailActivity> activityRef;
    final CustomPhraseDetailActivity activity;

    public CustomPhraseDetailHandler(CustomPhraseDetailActivity activity, CustomPhraseDetailActivity parent) {
        this.activity = activity;
        activityRef = new WeakReference<CustomPhraseDetailActivity>(parent);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        CustomPhraseDetailActivity parent = activityRef.get();
        if (null != parent) {
            switch (msg.what) {
            // 1: import or export finished, arg1 holds the result code
            case 1:
                // Checked for null and isShowing so that a result arriving with no dialog open is
                // still shown.
                if(CustomPhraseDetailActivity.getProgressDialog(activity) != null && CustomPhraseDetailActivity.getProgressDialog(activity).isShowing())
                {
                    CustomPhraseDetailActivity.getProgressDialog(activity).dismiss();
                }
                CustomPhraseDetailActivity.showImportResult(parent, msg.arg1);
                break;
            default:
                break;
            }
        }
    }
};
