package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class SpeechCommitListener implements OnEmojiSelectListener {
    final MagicKeyboardController controller;

    SpeechCommitListener(MagicKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onEmojiSelected(ExpressionPack emojiSet, ExpressionFrame emojiElement) {
        LogAgent.collectStatLog("1446", 1);
        // Creates the dialog once, on the first selection, and reuses it after that.
        if (controller.speechDialog == null) {
            controller.speechDialog = new SpeechDialog(controller.softWindowController, controller.imeShow);
        }
        // The emoji is committed against the data source's current data.
        controller.speechDialog.commitEmoji(emojiElement, controller.dataSource.getCurrentText(), null);
    }
}
