package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

/**
 * 候选中的表情信息
 */
public interface IEmojiInfo {

    /**
     * 内置表情表：候选中的表情按首个码位匹配（图片在 assets 的 emoji/res/ 下；softbank 为数字串或空）。
     * 本工程未附带表情表与图片，故为空表
     */
    EmojiEntry[] ALL_EMOJIS = new EmojiEntry[0];

    /**
     * 内置表情表的一项
     */
    class EmojiEntry {

        /**
         * The code point is held as an int, so it can be above U+FFFF, which a single Java char
         * cannot hold.
         */
        public final int unicode;

        public final String imagePath;

        public final String softbank;

        public EmojiEntry(int unicode, String imagePath, String softbank) {
            this.unicode = unicode;
            this.imagePath = imagePath;
            this.softbank = softbank;
        }
    }

    /**
     * 表情图片绘制元素及其是否正被某个候选使用（供候选栏复用绘制元素）
     */
    class EmojiDataInfo {

        private boolean mInUsed;

        private final MyBitmapDrawable mDrawable;

        /**
         * The drawable is fixed for the life of this object and only the in-use flag changes, so
         * reusing an entry means flipping the flag.
         */
        public EmojiDataInfo(boolean inUsed, MyBitmapDrawable drawable) {
            mInUsed = inUsed;
            mDrawable = drawable;
        }

        public boolean isInUsed() {
            return mInUsed;
        }

        public void setInUsed(boolean inUsed) {
            mInUsed = inUsed;
        }

        public MyBitmapDrawable getDrawable() {
            return mDrawable;
        }
    }
}
