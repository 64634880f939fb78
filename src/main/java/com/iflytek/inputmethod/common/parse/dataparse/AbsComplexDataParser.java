package com.iflytek.inputmethod.common.parse.dataparse;

import com.iflytek.inputmethod.common.parse.interfaces.IBaseDataParser;
import com.iflytek.inputmethod.common.parse.interfaces.IParserSet;

import java.util.HashMap;
import java.util.Map;

/**
 * 复合数据解析器：可通过 mParserSet 取得其它解析器解析的嵌套数据。
 * 流程：newPreParser（按属性选子解析器等准备）→ newParserData → handleParserProp（默认逐项 parserProperty）→ obtainResult
 */
public abstract class AbsComplexDataParser<T> implements IBaseDataParser<T> {

    /**
     * Stays null until setParserSet is called. It is used to reach nested data from other parsers.
     */
    protected IParserSet mParserSet;

    @Override
    public void setParserSet(IParserSet parserSet) {
        mParserSet = parserSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getParserResult(HashMap<String, String> propMap, HashMap<String, String> tagMap) {
        // A null propMap returns null without calling any hook. tagMap is not used here.
        if (propMap == null) {
            return null;
        }
        // Hooks pass state through fields, since obtainResult takes no arguments. One instance
        // should not parse two maps at once.
        newPreParser();
        newParserData();
        handleParserProp(propMap);
        return (T) obtainResult();
    }

    /**
     * 解析前的准备
     */
    public abstract void newPreParser();

    /**
     * 新建本次解析的数据对象
     */
    public abstract void newParserData();

    /**
     * 处理全部属性：默认逐项交给 parserProperty
     */
    public void handleParserProp(HashMap<String, String> propMap) {
        // HashMap order is arbitrary, so parserProperty must not rely on key order. Its return
        // value is ignored.
        for (Map.Entry<String, String> entry : propMap.entrySet()) {
            parserProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 解析一项属性，返回是否识别
     */
    public abstract boolean parserProperty(String key, String value);

    /**
     * 本次解析的结果（类型为 T）
     */
    protected abstract Object obtainResult();

    /**
     * "1,0,1" 形式的各状态可变色标志
     */
    protected boolean[] getColorChangeArray(String value) {
        // Example: "1, 0,true" gives [true, false, true]. Any other part counts as false, and
        // split drops trailing empty parts.
        if (value == null || value.length() == 0) {
            return null;
        }
        String[] parts = value.split(",");
        boolean[] result = new boolean[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            result[i] = "1".equals(part) || "true".equalsIgnoreCase(part);
        }
        return result;
    }
}
