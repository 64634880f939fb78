package com.iflytek.inputmethod.depend.input.emoji.entities;

/**
 * What an emoji package holds: emoji pictures, or emoticons (text faces). The ordinal travels in
 * parcels, so the order must stay.
 */
public enum EmojiDataType {
    /**
     * Ordinal 0; add values only at the end, so the ordinals already in parcels keep their
     * meaning.
     */
    EMOJI,
    Emoticon
}
