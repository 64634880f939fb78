/*
 * Click handler for the dialog's confirm button. It dismisses the dialog, clears the run-config
 * show-again flag, then reports the confirmation to the action listener.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

public class OemDialogConfirmListener implements DialogInterface.OnClickListener {
    final ImeOemChecker checker;
    final OnOemDialogActionListener listener;

    public OemDialogConfirmListener(ImeOemChecker checker, OnOemDialogActionListener listener) {
        this.checker = checker;
        this.listener = listener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RunConfig.setOplusDialogShowAgain(false);
        // The listener hears of the confirm only after the dismissal and the flag write.
        listener.onConfirm();
    }
}
