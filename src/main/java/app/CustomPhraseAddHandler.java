/*
 * Main-thread Handler for the phrase add screen that turns a posted result code into a shown
 * result. handleMessage passes msg.arg1 and the strongly held activity's custom phrase to
 * showResult on the weakly held activity.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseAddActivity;

import java.lang.ref.WeakReference;

public class CustomPhraseAddHandler extends Handler
{
    /**
     * Held weakly so a queued message does not keep the parent activity alive; if it has been
     * cleared, the message is dropped.
     */
    private WeakReference<CustomPhraseAddActivity> activityRef;
    final CustomPhraseAddActivity activity;

    public CustomPhraseAddHandler(CustomPhraseAddActivity activity, CustomPhraseAddActivity parent) {
        this.activity = activity;
        activityRef = new WeakReference<CustomPhraseAddActivity>(parent);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        CustomPhraseAddActivity parent = activityRef.get();
        if (null != parent) {
            CustomPhraseAddActivity.showResult(parent, msg.arg1, CustomPhraseAddActivity.getCustomPhrase(activity));
        }
    }
};
