package com.iflytek.inputmethod.depend.input.emojinotsticker;

public class EmojiNormalItem {
}
