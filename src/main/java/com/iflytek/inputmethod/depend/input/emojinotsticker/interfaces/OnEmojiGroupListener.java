package com.iflytek.inputmethod.depend.input.emojinotsticker.interfaces;

/**
 * Registered with INEmoji to hear that an emoji group was added, changed or removed.
 */
public interface OnEmojiGroupListener {

    /**
     * Only the group's name is passed, not its contents.
     */
    void onEmojiGroupChanged(String groupName);
}
