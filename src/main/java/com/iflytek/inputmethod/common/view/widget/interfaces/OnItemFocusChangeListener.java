package com.iflytek.inputmethod.common.view.widget.interfaces;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;

/**
 * 容器内焦点项变化监听
 */
public interface OnItemFocusChangeListener {

    /**
     * position is the place of view within group.
     */
    void onItemFocus(GridGroup group, Grid view, int position);
}
