package com.iflytek.inputmethod.common.view.widget.extend;

import java.util.ArrayList;

/**
 * 一行待绘制文字的位置与内容（对象池复用）
 */
public class TextInfo {

    /**
     * The pool keeps at most 16 instances, and any more recycled ones are dropped for the
     * collector.
     */
    private static final int MAX_POOL_SIZE = 16;
    private static final ArrayList<TextInfo> sPool = new ArrayList<TextInfo>(MAX_POOL_SIZE);

    public float x;
    public float y;
    public String text;

    private TextInfo() {
    }

    /**
     * The last pooled instance is taken first, with fields already cleared by recycle. A new one
     * is made when the pool is empty.
     */
    public static TextInfo obtain() {
        synchronized (sPool) {
            int size = sPool.size();
            if (size > 0) {
                return sPool.remove(size - 1);
            }
        }
        return new TextInfo();
    }

    /**
     * The object must not be used after this call, since a later obtain may hand it out again.
     */
    public void recycle() {
        x = 0;
        y = 0;
        text = null;
        synchronized (sPool) {
            if (sPool.size() < MAX_POOL_SIZE) {
                sPool.add(this);
            }
        }
    }
}
