package com.iflytek.inputmethod.common.parse.interfaces;

import java.util.HashMap;

/**
 * 把一组属性（key=value）解析成数据对象
 */
public interface IBaseDataParser<T> {

    /**
     * @param propMap 本标识的属性
     * @param tagMap  合并所需的附加属性，可为null
     */
    T getParserResult(HashMap<String, String> propMap, HashMap<String, String> tagMap);

    /**
     * The abstract parsers keep this set for reaching nested data.
     */
    void setParserSet(IParserSet parserSet);
}
