package com.iflytek.inputmethod.depend.input.emojinotsticker.interfaces;

/**
 * Registered with INEmoji to hear of changes to the emoji packages.
 */
public interface OnEmojiPackageListener {
}
