package com.iflytek.inputmethod.newui.control.impl;

/**
 * 可获得焦点的视图的响应方式
 */
public enum ViewFocusManager$TouchMode {
    /**
     * Only_Touch is the mode returned by ViewFocusManager.getTouchMode.
     */
    No_Touch, //无法操作,仅接受按键响应
    Only_Touch, //仅仅接受普通的触摸屏响应
    Stylus_Touch, //支持执笔识别
}
