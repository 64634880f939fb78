package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 表情数据变化的通知
 */
public interface OnEmoticonChangeListener {

    /**
     * 收藏表情变化
     */
    void onCustomEmoticonChanged();

    /**
     * 常用表情变化
     */
    void onCommonEmoticonChanged();

    /**
     * 全部表情重新加载
     */
    void onAllEmoticonChanged();
}
