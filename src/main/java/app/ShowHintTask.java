/*
 * Shows the float-keyboard hint popup unless a dialog is showing, creating the popup on first use.
 * PopupCallback cancels this task when input finishes or the window hides.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class ShowHintTask implements Runnable {
    final PopupCallback popupCallback;

    ShowHintTask(PopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    @Override
    public void run() {
        if (this.popupCallback.popupChecker == null || !this.popupCallback.popupChecker.isDialogShowing()) {
            if (this.popupCallback.floatPanel == null) {
                this.popupCallback.floatPanel = new FloatPopupWindow(this.popupCallback.service,
                        this.popupCallback, this.popupCallback.floatSettings);
            }

            this.popupCallback.floatPanel.showPopup(this.popupCallback.floatView);
            // Cleared only after the popup is shown, so a skipped run leaves the flag set.
            RunConfig.setFirstSwitchToFloatMode(false);
        }
    }
}
