package com.iflytek.inputmethod.depend.input.emojinotsticker;

/**
 * An emoticon combined from parts, over one or more lines; each part is text or an image.
 */
public class EmojiCombineItem {

    /**
     * A piece of a combined emoticon: the text mStr, or the image at mSrc when mSrc is set.
     */
    public static class Part {

        public String mStr;
        public String mSrc;

        public Part(String str, String src) {
            mStr = str;
            mSrc = src;
        }
    }

    private final Part[][] mLines;

    public EmojiCombineItem(Part[][] lines) {
        // Null becomes no lines, so getMultiLine returns 0 instead of throwing.
        mLines = lines == null ? new Part[0][] : lines;
    }

    /**
     * Number of lines the emoticon takes.
     */
    public int getMultiLine() {
        return mLines.length;
    }

    public Part[] getParts(int line) {
        // line must be from 0 to getMultiLine() - 1, or an ArrayIndexOutOfBoundsException is
        // thrown; the row may be null if one was passed in.
        return mLines[line];
    }
}
