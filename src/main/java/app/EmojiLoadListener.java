/*
 * Passes a fetched emoji pack to the data listener, which it reaches through the operation
 * listener and its loader, but only when the pack has children. An empty pack is only logged in
 * debug builds.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class EmojiLoadListener implements OnIdFinishListener {
    final EmojiOperationListener owner;

    EmojiLoadListener(EmojiOperationListener emojiOperationListener) {
        this.owner = emojiOperationListener;
    }

    @Override
    public void onFinish(String id, boolean success, Object data) {
        onEmojiLoaded(id, success, (ExpressionPack) data);
    }

    public void onEmojiLoaded(String id, boolean success, ExpressionPack pack) {
        // The success flag is not checked. The data is cast to ExpressionPack and dereferenced at
        // once, so a null pack throws here.
        if (pack.getChildren() != null && !pack.getChildren().isEmpty()) {
            this.owner.owner.listener.onEmojiChosen(pack);
        } else if (Logging.isDebugLogging()) {
            Logging.d(MagicBoardDataLoader.TAG, "magic board loaded emoji is null, emoji content id = " + id);
        }
    }
}
