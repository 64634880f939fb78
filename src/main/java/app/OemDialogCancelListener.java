/*
 * Click handler for the dialog's cancel button. It dismisses the dialog, clears the run-config
 * show-again flag, then reports the cancellation to the action listener.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

public class OemDialogCancelListener implements DialogInterface.OnClickListener {
    final ImeOemChecker checker;
    final OnOemDialogActionListener listener;

    public OemDialogCancelListener(ImeOemChecker checker, OnOemDialogActionListener listener) {
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is cleared to false on cancel, just as the confirm handler does.
        RunConfig.setOplusDialogShowAgain(false);
        listener.onCancel();
    }
}
