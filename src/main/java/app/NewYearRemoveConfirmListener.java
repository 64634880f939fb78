package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * Confirms removing the new-year greeting entry: the guide state moves on to 2 (removed).
 */
class NewYearRemoveConfirmListener implements DialogInterface.OnClickListener {
    final FunctionKeyHandler owner;

    NewYearRemoveConfirmListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 2 marks the entry removed; the key must match wherever the guide state is read.
        RunConfig.setInt("key_greeting_newyear_dismiss_guide_state", 2);
        dialog.dismiss();
    }
}
