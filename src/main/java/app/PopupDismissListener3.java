/*
 * Routes every dismissal of the popup window, animated or direct, to the manager's
 * onPopupDismissed cleanup.
 */
package app;

import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final SpaceSpeechManager3 manager;

    PopupDismissListener3(SpaceSpeechManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        this.manager.onPopupDismissed();
    }
}
