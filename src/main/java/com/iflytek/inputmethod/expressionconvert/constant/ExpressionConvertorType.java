/*
 * Four converter kinds, told apart only by constant; the enum holds no data or behavior.
 */
package com.iflytek.inputmethod.expressionconvert.constant;

/**
 * 表情转换器类型.
 */
public enum ExpressionConvertorType {
    Wx2iFlyek_ExpressionConvertor, // 微信表情转换器
    Bd2iFlyek_ExpressionConvertor, // 百度表情转换器
    Sg2iFlyek_ExpressionConvertor, // 搜狗表情转换器
    QQ2iFlyek_ExpressionConvertor, // QQ表情转换器
}
