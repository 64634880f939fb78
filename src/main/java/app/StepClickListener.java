/*
 * Handles a tap on a compose step: it prepares the activity for editing, makes this step's index
 * current, then asks the activity to show its edit options. EditTextClickListener starts with the
 * same two calls but launches the text editor instead.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class StepClickListener implements View.OnClickListener {
    final GreetingsVariblessComposeActivity activity;
    final int index;

    public StepClickListener(GreetingsVariblessComposeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        GreetingsVariblessComposeActivity.prepareForEdit(this.activity);
        GreetingsVariblessComposeActivity.setCurrentIndex(this.activity, this.index);
        GreetingsVariblessComposeActivity.showEditOptions(this.activity);
    }
}
