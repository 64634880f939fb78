/*
 * Builds the privacy-policy dialog from the checker each time it runs. It shows the dialog through
 * the supplied display service when one was given, and otherwise shows it directly.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

public class DelayedShowNextDialogRunnable implements Runnable {
    final ImeOemChecker checker;
    final Context context;
    final OnOemDialogActionListener listener;
    final IImeShow show;

    public DelayedShowNextDialogRunnable(ImeOemChecker checker, Context context, OnOemDialogActionListener listener, IImeShow show) {
        this.checker = checker;
        this.context = context;
        this.listener = listener;
        this.show = show;
    }

    @Override
    public void run() {
        Dialog dialog = checker.getPrivacyPolicyDialog(context, this.listener);
        if (show != null) {
            this.show.showDialog(dialog);
        } else if (context instanceof Activity) {
            dialog.show();
        }
    }
}
