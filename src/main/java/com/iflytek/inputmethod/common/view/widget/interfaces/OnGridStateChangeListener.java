package com.iflytek.inputmethod.common.view.widget.interfaces;

import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * Grid 挂载与可见性变化监听
 */
public interface OnGridStateChangeListener {

    void onAttachedToWindow(Grid grid);

    void onDetachedFromWindow(Grid grid);

    /**
     * This reports the grid's own visibility. onWindowVisibilityChanged reports its window's.
     */
    void onGridVisibilityChanged(Grid grid, int visibility);

    void onWindowVisibilityChanged(Grid grid, int visibility);
}
