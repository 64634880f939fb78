/*
 * Forwards a popup window's dismissal to the owner's onPopupDismissed handler and does nothing
 * else.
 */
package app;

import android.widget.PopupWindow;

class PopupDismissListener4 implements PopupWindow.OnDismissListener{
    final PopupMenuHelper owner;

    PopupDismissListener4(PopupMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.onPopupDismissed();
    }
}
