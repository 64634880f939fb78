package com.iflytek.inputmethod.common.view.widget.interfaces;

import com.iflytek.inputmethod.common.view.widget.GridGroup;

/**
 * 列表滚动到边缘的状态变化监听
 */
public interface OnListGridScrollListener {

    /**
     * @param edge   0 左，1 上，2 右，3 下
     * @param atEdge 是否处于该边缘
     */
    void onScrollEdgeChange(GridGroup group, int edge, boolean atEdge);
}
