package com.iflytek.inputmethod.depend.input.emojinotsticker;

/**
 * One picture of a QQ expression package: its name and the path of its image.
 */
public class EmojiQQPkgItem {

    private final String mName;
    private final String mPath;

    /**
     * Both values are stored as given, and null is accepted. Neither can change after
     * construction.
     */
    public EmojiQQPkgItem(String name, String path) {
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }
}
