package app;

/**
 * Forwards top float window events (content, close, menu and confirm clicks) to its owner.
 */
class FloatWindowEventAdapter implements TopFloatWindowListener {

    final FloatWindowOwner owner;

    FloatWindowEventAdapter(FloatWindowOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onContentClick() {
        owner.handleContentClick();
    }

    @Override
    public void onCloseClicked() {
        owner.handleCloseClick();
    }

    @Override
    public void onMenuToggled(boolean isMenuOpening) {
        // Any menu toggle, opening or closing, restarts the message-2 timer rather than stacking a
        // second one.
        owner.timeoutHandler.removeMessages(2);
        // Zero means the default delay of 60 seconds
        int delayMillis = owner.settings.getDelaySeconds() == 0 ? 60000 : owner.settings.getDelaySeconds() * 1000;
        owner.timeoutHandler.sendMessageDelayed(
                owner.timeoutHandler.obtainMessage(2), delayMillis);
    }

    @Override
    public void onConfirmClicked() {
        owner.handleConfirmClick();
        // Confirm always hides the window after the owner has handled it, whatever the handler
        // did.
        owner.hideWindow();
    }
}
