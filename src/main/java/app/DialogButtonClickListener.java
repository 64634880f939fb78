package app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 自定义对话框按钮点击：回调 DialogInterface.OnClickListener，按需关闭对话框
 */
public class DialogButtonClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final DialogInterface.OnClickListener listener;
    private final int which;
    private final boolean dismissDialog;

    public DialogButtonClickListener(Dialog dialog, DialogInterface.OnClickListener listener, int which,
            boolean dismissDialog) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
        this.dismissDialog = dismissDialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the dismiss, so it still sees the dialog showing.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
        // isShowing skips the dismiss when the listener already closed the dialog. With
        // dismissDialog false the dialog stays open.
        if (dismissDialog && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
