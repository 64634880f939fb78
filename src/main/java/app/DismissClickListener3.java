/*
 * Dismisses the dialog it belongs to, whichever button index is passed; the click has no other
 * effect.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class DismissClickListener3 implements DialogInterface.OnClickListener {
    final GreetingsVariblessComposeActivity activity;

    public DismissClickListener3(GreetingsVariblessComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
