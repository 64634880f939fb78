package com.iflytek.inputmethod.depend.input.emojinotsticker.interfaces;

/**
 * Registered with INEmoji to hear that an emoji package was installed or removed.
 */
public interface OnEmojiPackageListener {

    /**
     * Only the package id is passed, for both an install and a removal.
     */
    void onEmojiPackageChanged(String packageId);
}
