package com.iflytek.inputmethod.common.parse.fileparse;

import java.util.HashMap;

/**
 * 属性值函数：按属性名与参数算出属性值
 */
public interface PropertyFunction {

    /**
     * IniFile.mergeAndApply stores the section under a non-null return as its new name. params may
     * be edited in place.
     */
    String apply(String propertyKey, HashMap<String, String> params);
}
