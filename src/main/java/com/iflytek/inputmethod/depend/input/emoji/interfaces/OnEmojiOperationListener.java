package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.List;

/**
 * Callbacks of the emoji data service: load state, emoji packages added, updated and deleted.
 */
public interface OnEmojiOperationListener {

    /**
     * Whether the data loaded.
     */
    void onStatus(boolean success);

    void onEmojiAdd(EmojiConfigItem item);

    /**
     * Batch form of the single onEmojiAdd.
     */
    void onEmojiAdd(List<EmojiConfigItem> items);

    void onEmojiUpdate(EmojiConfigItem item);

    void onEmojiDelete(String id, int retCode);

    void onLoadFinish();

    /**
     * Sent once the QQ expressions have been loaded.
     */
    void onQQExpressionLoaded();
}
