/*
 * Listens for emoji configuration changes and, for each added item whose id contains "emoji9",
 * fetches that emoji pack. Fetches start only when the callback arrives on the UI thread. Each
 * fetch hands its pack to a new EmojiLoadListener. Status, update, delete, load-finish and QQ
 * expression events are ignored.
 */
package app;

import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;

import java.util.List;

class EmojiOperationListener implements OnEmojiOperationListener {
    final MagicBoardDataLoader owner;

    EmojiOperationListener(MagicBoardDataLoader magicBoardDataLoader) {
        this.owner = magicBoardDataLoader;
    }

    @Override
    public void onStatus(boolean success) {
    }

    @Override
    public void onEmojiAdd(EmojiConfigItem emojiConfigItem) {
        // Additions reported off the UI thread are dropped, not deferred, and a null item or null
        // id is skipped.
        if (ThreadUtils.isUiThread() && emojiConfigItem != null && emojiConfigItem.getId() != null && emojiConfigItem.getId().contains("emoji9")) {
            loadEmojiItem(emojiConfigItem);
        }
    }

    /**
     * Fetches one pack from the item's id, the manager's current language name and the item's
     * asset flag, so a language change between calls changes which pack is fetched.
     */
    private void loadEmojiItem(EmojiConfigItem emojiConfigItem) {
        String id = emojiConfigItem.getId();
        String path = this.owner.emojiManager.getLanguageName();
        boolean asserts = emojiConfigItem.isAsserts();
        this.owner.emojiManager.getEmojiSettings().fetchEmojiId(id, path, asserts, new EmojiLoadListener(this));
    }

    @Override
    public void onEmojiUpdate(EmojiConfigItem emojiConfigItem) {
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onEmojiDelete(String id, int retCode) {
    }

    @Override
    public void onEmojiAdd(List<EmojiConfigItem> items) {
        if (ThreadUtils.isUiThread() && items != null) {
            for (EmojiConfigItem config : items) {
                // Every matching item in the list starts its own fetch, so several packs can reach
                // the data listener in turn.
                if (config.getId().contains("emoji9")) {
                    loadEmojiItem(config);
                }
            }
        }
    }

    @Override
    public void onQQExpressionLoaded() {
    }
}
