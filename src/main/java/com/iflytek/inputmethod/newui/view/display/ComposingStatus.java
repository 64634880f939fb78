package com.iflytek.inputmethod.newui.view.display;

/**
 * 输入状态
 *
 */
public enum ComposingStatus {
    // 默认状态
    SHOW_DEFAULT,  
    // 显示拼音
    SHOW_PINYIN,   
    // 编辑拼音
    EDIT_PINYIN
}
