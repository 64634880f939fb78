package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * The privacy guide the keyboard shows before a function that needs the user's consent: the
 * input view's consent dialog, shown in the keyboard window. While one is up, another show does
 * nothing, so the guide is on screen once.
 */
public class PrivacyGuideDialog {
    private final Context context;
    private final IImeShow imeShow;
    private final OnOemDialogActionListener actionListener;
    private final DialogInterface.OnDismissListener dismissListener;
    private Dialog dialog;

    /**
     * A null action listener keeps the input view's own consent handling.
     */
    public PrivacyGuideDialog(Context context, IImeShow imeShow, OnOemDialogActionListener actionListener,
                              DialogInterface.OnDismissListener dismissListener, AssistProcessService assistService) {
        this.context = context;
        this.imeShow = imeShow;
        this.actionListener = actionListener;
        this.dismissListener = dismissListener;
    }

    /**
     * primaryCode is the key that asked for consent.
     */
    public void show(int primaryCode) {
        // The key code is only turned into the from text.
        show(String.valueOf(primaryCode));
    }

    public void show(String from) {
        // Without imeShow there is no window to show the dialog in. A guide still on screen blocks
        // a second one.
        if (imeShow == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        ImeOemChecker checker = ImeOemChecker.getInstance();
        // The field keeps the last created dialog after it is dismissed. isShowing is what lets
        // the next call through.
        dialog = actionListener == null ? checker.createOemDialogForInputView(context, imeShow)
                : checker.createOemDialog(context, actionListener, imeShow);
        // When the checker returns null, nothing is shown and the next show tries again.
        if (dialog != null) {
            if (dismissListener != null) {
                // The dismiss listener is attached before showing, so even a quick dismissal
                // reaches it.
                dialog.setOnDismissListener(dismissListener);
            }
            imeShow.showDialog(dialog);
        }
    }
}
