package com.iflytek.inputmethod.depend.input.emojinotsticker.interfaces;

public interface OnEmojiGroupListener {
}
