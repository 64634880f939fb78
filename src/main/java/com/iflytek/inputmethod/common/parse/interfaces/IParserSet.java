package com.iflytek.inputmethod.common.parse.interfaces;

import java.util.HashMap;

/**
 * 解析器集合：按解析器序号与数据标识取得解析后的数据对象（供解析器解析嵌套数据）
 */
public interface IParserSet {

    /**
     * index is the parser's ordinal and keyTab names the parsed data wanted from it.
     */
    Object getParserData(int index, String keyTab, HashMap<String, String> mergePropData);
}
