/*
 * Holds one contact value with its numeric and text type, and writes it as a JSON object for
 * PhoneDbContactItem; a failed put yields null rather than a partly filled object.
 */
package com.iflytek.libcontact.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneDbContactSubItem {
    public String mValue;
    public int mTypeInt;
    public String mTypeString;

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", mValue);
            jsonObject.put("type_int", mTypeInt);
            jsonObject.put("type_string", mTypeString);
        } catch (JSONException e) {
            jsonObject = null;
        }
        return jsonObject;
    }
}
