package com.iflytek.inputmethod.common.parse.dataparse;

import com.iflytek.inputmethod.common.parse.interfaces.IBaseDataParser;
import com.iflytek.inputmethod.common.parse.interfaces.IParserSet;

import java.util.HashMap;
import java.util.Map;

/**
 * 简单数据解析器：新建数据对象，逐项交给 parserProperty，最后取出结果
 */
public abstract class AbsSimpleDataParser<T> implements IBaseDataParser<T> {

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
        newParserData();
        // Keys come in arbitrary order. Unrecognised keys are simply skipped, since the return
        // value is ignored.
        for (Map.Entry<String, String> entry : propMap.entrySet()) {
            parserProperty(entry.getKey(), entry.getValue());
        }
        return (T) obtainResult();
    }

    /**
     * 新建本次解析的数据对象
     */
    public abstract void newParserData();

    /**
     * 解析一项属性，返回是否识别
     */
    public abstract boolean parserProperty(String key, String value);

    /**
     * 本次解析的结果（类型为 T）
     */
    protected abstract Object obtainResult();
}
