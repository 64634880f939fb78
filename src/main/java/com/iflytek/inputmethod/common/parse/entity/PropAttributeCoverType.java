package com.iflytek.inputmethod.common.parse.entity;

/**
 * 同一标识在多个属性文件中出现时的处理方式：none 取第一个出现的；cover 按登记顺序合并，后面的覆盖前面的
 */
public enum PropAttributeCoverType {
    /**
     * getCorverType in PropFileParseFrame returns this by default.
     */
    none,
    cover
}
