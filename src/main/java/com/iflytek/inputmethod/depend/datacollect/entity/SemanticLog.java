package com.iflytek.inputmethod.depend.datacollect.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 语义理解的一次日志：由语音引擎按字段填写，随语音日志一起上报
 */
public class SemanticLog implements Serializable {

    private static final long serialVersionUID = 1L;

    private final HashMap<String, String> mFields = new HashMap<String, String>();

    public void put(String key, String value) {
        mFields.put(key, value);
    }

    public String get(String key) {
        return mFields.get(key);
    }

    /**
     * Returns a copy, so callers can change the map without touching this log's fields.
     */
    public Map<String, String> toMap() {
        return new HashMap<String, String>(mFields);
    }
}
