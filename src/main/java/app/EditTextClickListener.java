/*
 * Handles a tap on one editable text slot of the compose activity. It marks the activity as about
 * to edit, records this slot as current, and opens GreetingsComposeEditTextActivity for a result
 * with request code 1, passing a one-based slot number, the item's length limit, and the shown
 * text only when the slot was already edited.
 */
package app;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.VariBlessDetailMediaItem;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsComposeEditTextActivity;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class EditTextClickListener implements View.OnClickListener {
    final GreetingsVariblessComposeActivity activity;
    final int index;
    final VariBlessDetailMediaItem item;
    final TextView view;

    public EditTextClickListener(GreetingsVariblessComposeActivity activity, int index, VariBlessDetailMediaItem item, TextView textView) {
        this.activity = activity;
        this.index = index;
        this.item = item;
        this.view = textView;
    }

    @Override
    public void onClick(View v) {
        GreetingsVariblessComposeActivity.prepareForEdit(this.activity);
        GreetingsVariblessComposeActivity.setCurrentIndex(this.activity, this.index);
        Intent intent = new Intent();
        intent.setClass(this.activity, GreetingsComposeEditTextActivity.class);
        // The slot number is one-based, so index 0 is sent as edit_number 1.
        intent.putExtra("edit_number", this.index + 1);
        intent.putExtra("edit_limit", this.item.mMax);
        // Edited texts are keyed by slot index as a string, for example "0" for the first slot;
        // the lookup uses the current index set just above.
        if (GreetingsVariblessComposeActivity.getEditedTexts(this.activity).containsKey(String.valueOf(GreetingsVariblessComposeActivity.getCurrentIndex(this.activity)))) {
            intent.putExtra("edit_text", this.view.getText().toString());
        }
        this.activity.startActivityForResult(intent, 1);
    }
}
