package com.iflytek.inputmethod.common.view.dialog;

/**
 * 对话框分组列表项悬停监听
 */
public interface ExpandListHoverListener {

    /**
     * Receives the text of the item being hovered.
     */
    void onExpandListHover(String content);
}
