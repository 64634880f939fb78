/*
 * Wraps the security alert dialog's selection listener, forwarding each selection's index and
 * checked state unchanged and ignoring selections when the wrapped listener is null.
 */
package app;

import com.garberex.appcompat.dialog.app.COUISecurityAlertDialog;

/**
 * 包装安全dialog SelectedListener
 *
 */
public final class SelectedListenerWrapper implements COUISecurityAlertDialog.OnSelectedListener {

    final COUISecurityAlertDialog.OnSelectedListener listener;

    public SelectedListenerWrapper(COUISecurityAlertDialog.OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int which, boolean isChecked) {
        if(listener != null) {
            listener.onSelected(which, isChecked);
        }
    }
}
