package com.iflytek.inputmethod.newui.entity.newparser.impl.preparser;

/**
 * Map数据覆盖的模式
 */
public enum CoverPattern {
    /**
     * 覆盖已有的值
     */
    UP_DOWM,
    /**
     * 保留已有的值
     */
    DOWN_UP,
}
