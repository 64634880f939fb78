/*
 * Turns card clicks into controller actions. Open and never-show call straight through. Close
 * replaces any pending auto-dismiss with an immediate message 2, and the settings toggle cancels
 * the timer so the card stays until the user acts.
 */
package app;

class FloatActionListener implements FloatViewListener {

    final AppUpdFloatController controller;

    FloatActionListener(AppUpdFloatController controller) {
        this.controller = controller;
    }

    @Override
    public void onOpenDetail() {
        controller.openDetail();
    }

    @Override
    public void onAutoDismiss() {

        // Removing first ensures only one message 2 runs for this close.
        controller.handler.removeMessages(2);
        controller.handler.sendEmptyMessage(2);
    }

    @Override
    public void onCancelAutoDismiss() {
        controller.handler.removeMessages(2);
    }

    @Override
    public void onNeverShow() {
        controller.disableNotification();
    }
}
