package com.iflytek.inputmethod.common.view.widget.interfaces;

import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * 带扩展项（列表末尾附加的子项）的适配器
 */
public abstract class ExtendBaseAdapter extends BaseAdapter {

    /**
     * @param convertGrid 可复用的旧扩展项，可为null；没有扩展项时返回null
     */
    public abstract Grid getExtend(Grid convertGrid);

    /**
     * By default the extend is left unmeasured. Override this when its size depends on the specs.
     */
    public void measureExtend(Grid extend, int widthMeasureSpec, int heightMeasureSpec) {
    }

    /**
     * This places the extend at the given edges, as layoutChild does for items.
     */
    public abstract void layoutExtend(Grid extend, int left, int top, int right, int bottom);
}
