package com.iflytek.common.util.data;

import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * JSON 工具：读写出错时返回默认值而不抛异常
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Empty or malformed text gives null rather than throwing.
     */
    public static JSONObject getJsonObjectFromString(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray getJsonArrayFromString(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJsonObjectFromFile(String path) {
        return getJsonObjectFromString(FileUtils.readStringFromFile(path));
    }

    public static JSONObject getJsonObjectFromJsonObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static JSONArray getJsonArrayFromJsonObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONArray(key);
    }

    public static Object getObjectFromJsonObject(JSONObject obj, String key) {
        return obj == null ? null : obj.opt(key);
    }

    public static String getStringFromJsonObject(JSONObject obj, String key) {
        // The has/isNull checks make a JSON null return null rather than the text "null".
        // Non-string values come back in their string form, so 5 gives "5".
        if (obj == null || !obj.has(key) || obj.isNull(key)) {
            return null;
        }
        return obj.optString(key, null);
    }

    public static int getIntFromJsonObject(JSONObject obj, String key) {
        // A missing key or a non-numeric value gives 0. optInt also converts numeric strings.
        return obj == null ? 0 : obj.optInt(key, 0);
    }

    public static long getLongFromJsonObject(JSONObject obj, String key) {
        return obj == null ? 0L : obj.optLong(key, 0L);
    }

    public static boolean getBoolFromJsonObject(JSONObject obj, String key) {
        // Only true, or the string "true" in any case, counts as true.
        return obj != null && obj.optBoolean(key, false);
    }

    /**
     * 新建一个只含一项的 JSONObject
     */
    public static JSONObject putValueToJson(String key, Object value) {
        // Always returns a new object, which is empty when the key is null.
        JSONObject obj = new JSONObject();
        putValueToJson(obj, key, value);
        return obj;
    }

    public static JSONObject putValueToJson(JSONObject obj, String key, Object value) {
        // A null key is skipped silently. With org.json, putting a null value removes the key.
        if (obj == null || key == null) {
            return obj;
        }
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            // ignore a value JSON cannot hold
        }
        return obj;
    }

    public static JSONObject putArrayValueToJson(JSONObject obj, String key, Collection<?> values) {
        if (obj == null || key == null || values == null) {
            return obj;
        }
        // Elements are added as they are, and null elements stay in the array.
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value);
        }
        return putValueToJson(obj, key, array);
    }
}
