/*
 * On dismissal of a PopupWindow it is attached to, logs the stored state with a cancel suffix and
 * restores full window alpha.
 */
package app;

import android.widget.PopupWindow;

class ShareDismissListener implements PopupWindow.OnDismissListener {
    final String state;
    final ShareDialog owner;

    ShareDismissListener(ShareDialog shareDialog, String state) {
        this.owner = shareDialog;
        this.state = state;
    }

    @Override
    public void onDismiss() {
        owner.logOpEvent("FT96003", "d_state", this.state + "_cancel");
        owner.setWindowAlpha(1.0f);
    }
}
