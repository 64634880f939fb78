package com.iflytek.inputmethod.newui.entity.data;

/**
 * 子项排列方式 名称：layoutType
 */
public enum AreaData$LayoutType {
    VERTICAL, // 纵向排列
    HORIZONTAL, // 横向排列
    ABSOLUTE, // 绝对定位
}
