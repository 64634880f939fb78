/*
 * Handles a choice in the edit-option dialog: it closes the dialog, then passes the chosen index
 * to the compose activity's onEditOptionSelected.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class SelectClickListener implements DialogInterface.OnClickListener {
    final GreetingsVariblessComposeActivity activity;

    public SelectClickListener(GreetingsVariblessComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the option is handled, whatever index which holds.
        dialog.dismiss();
        GreetingsVariblessComposeActivity.onEditOptionSelected(this.activity, which);
    }
}
