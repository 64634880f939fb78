package com.iflytek.inputmethod.depend.input.emojinotsticker;

/**
 * One emoji of an emoji group: its unicode text, the image drawn for it (null to draw the text),
 * and its description.
 */
public class EmojiNormalItem {

    private String mUnicode;
    /**
     * Null means the unicode text is drawn instead.
     */
    private String mSrc;
    private String mDesc;

    /**
     * No setters exist, so the values never change after construction.
     */
    public EmojiNormalItem(String unicode, String src, String desc) {
        mUnicode = unicode;
        mSrc = src;
        mDesc = desc;
    }

    public String getUnicode() {
        return mUnicode;
    }

    public String getSrc() {
        return mSrc;
    }

    public String getDesc() {
        return mDesc;
    }
}
