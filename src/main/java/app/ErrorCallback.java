/*
 * Shows a message passed back from SpeechDialog.handleFrame as a tip, but only while the panel's
 * content view exists.
 */
package app;

class ErrorCallback implements StringCallback2 {
    final EmojiPanel owner;

    ErrorCallback(EmojiPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onResult(String message) {
        if (owner.contentView != null) {
            owner.contentView.showTip(message);
        }
    }
}
