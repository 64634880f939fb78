package com.iflytek.statssdk.config.getdc;

import java.util.Map;

/**
 * getdc 组合策略配置：配置编码及其参数
 */
public final class GetDcConfig {
    private final String code;
    private final Map<String, String> params;

    public GetDcConfig(String code, Map<String, String> params) {
        this.code = code;
        this.params = params;
    }

    public String getCode() {
        return code;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getParam(String key) {
        // A config built with null params answers null for every key, the same as a key that is
        // absent.
        return params != null ? params.get(key) : null;
    }

    @Override
    public String toString() {
        return "GetDcConfig{code=" + code + ", params=" + params + "}";
    }
}
