package com.iflytek.inputmethod.common.entity;

import org.json.JSONObject;

/**
 * An object that can be written to JSON and read back from JSON text.
 */
public interface JsonParcelObject {
    JSONObject toJson();

    void fromJson(String jsonStr);
}
