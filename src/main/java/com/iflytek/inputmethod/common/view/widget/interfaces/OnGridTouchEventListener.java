package com.iflytek.inputmethod.common.view.widget.interfaces;

import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * Grid 触摸事件监听
 */
public interface OnGridTouchEventListener {

    /**
     * Returning true marks the event as handled.
     */
    boolean onTouchEvent(Grid grid, MotionEvent event);
}
