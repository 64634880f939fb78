package com.iflytek.mmp.core.componentsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件执行结果：返回给页面的code和message
 */
public class ComponentsResult {

    public static final String OK = "OK";

    private String code;
    private Object message;

    /**
     * A plain result reads as OK.
     */
    public ComponentsResult() {
        this(OK, OK);
    }

    /**
     * message may be a String, a JSONObject or a JSONArray; it goes to the page as is.
     */
    public ComponentsResult(String code, Object message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public Object getMessage() {
        return message;
    }

    public String getJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            // JSONObject.put with null removes the key, so "" keeps "message" always present.
            json.put("message", message == null ? "" : message);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number; then this fixed text is
            // returned.
            return "{ code: 'Error', message: 'Error' }";
        }
        return json.toString();
    }
}
