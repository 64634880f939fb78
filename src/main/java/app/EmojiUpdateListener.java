/*
 * Listens for emoji changes and posts message 2 to the owner's handler when a single emoji is
 * added or updated; every other callback, including the list form of onEmojiAdd, does nothing.
 * Because of the null check on handler, events that arrive while the handler is null are dropped.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;

import java.util.List;

class EmojiUpdateListener implements OnEmojiOperationListener {
    final ShareUploadBridge owner;

    EmojiUpdateListener(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void onStatus(boolean status) {
    }

    public void onQQExpressionLoaded() {
    }

    public void onEmojiAdd(List<EmojiConfigItem> items) {
    }

    public void onEmojiAdd(EmojiConfigItem item) {
        if (this.owner.handler != null) {
            this.owner.handler.sendEmptyMessage(2);
        }

    }

    public void onEmojiUpdate(EmojiConfigItem item) {
        if (this.owner.handler != null) {
            this.owner.handler.sendEmptyMessage(2);
        }

    }

    public void onEmojiDelete(String id, int type) {
    }

    public void onLoadFinish() {
    }
}
