/*
 * Bound to the compose activity, but does nothing when the dialog is cancelled, so a cancel has
 * only the dialog's own dismissal as its effect.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class CancelListener implements DialogInterface.OnCancelListener {
    final GreetingsVariblessComposeActivity activity;

    public CancelListener(GreetingsVariblessComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
