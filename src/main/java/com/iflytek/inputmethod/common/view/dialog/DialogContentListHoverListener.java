package com.iflytek.inputmethod.common.view.dialog;

/**
 * 对话框列表项悬停（无障碍触摸浏览）监听
 */
public interface DialogContentListHoverListener {

    /**
     * Receives the text of the item being hovered.
     */
    void onContentListHover(String content);
}
