package com.iflytek.inputmethod.common.view.widget;

/**
 * 多点触控事件相关的约定：浮在键盘上的视图据此判断键盘是否处于长按中。
 */
public final class MultiTouchEventHelper {

    /**
     * Holds only the listener interface and cannot be instantiated.
     */
    private MultiTouchEventHelper() {
    }

    /**
     * 由承载键盘 Grid 的视图实现。
     */
    public interface OnMultiTouchEventListener {

        /**
         * 键盘上当前是否有按键处于长按状态。
         */
        boolean isLongClicked();
    }
}
