package app;

import android.content.Intent;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSkipActivity;

/**
 * Starts the forwarded intent from the skip activity and closes the skip activity, which only
 * serves as a hop.
 */
public class StartActivityTask implements Runnable {
    final UserPhraseSkipActivity activity;
    final Intent intent;

    public StartActivityTask(UserPhraseSkipActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The target starts first; then this hop finishes, so Back does not return to it.
        activity.startActivity(intent);
        activity.finish();
    }
}
