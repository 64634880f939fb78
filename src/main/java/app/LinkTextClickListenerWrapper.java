/*
 * Wraps a link-text click listener of the security alert dialog and forwards each link click to
 * it, doing nothing when the wrapped listener is null.
 */
package app;

import com.garberex.appcompat.dialog.app.COUISecurityAlertDialog;

/**
 * 包装安全dialog LinkTextClickListener
 *
 */
public final class LinkTextClickListenerWrapper implements COUISecurityAlertDialog.OnLinkTextClickListener {

    final COUISecurityAlertDialog.OnLinkTextClickListener listener;

    public LinkTextClickListenerWrapper(COUISecurityAlertDialog.OnLinkTextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLinkTextClick() {
        if(listener != null) {
            listener.onLinkTextClick();
        }
    }
}
