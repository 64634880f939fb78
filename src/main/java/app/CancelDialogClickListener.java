/*
 * Turns a dialog button click into a cancel event: the clicked dialog goes to the stored cancel
 * listener, the button index is ignored, and a null listener makes the click do nothing.
 */
package app;

import android.content.DialogInterface;

/**
 * 取消按键监听
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final DialogInterface.OnCancelListener cancelListener;

    public CancelDialogClickListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
