package com.iflytek.inputmethod.depend.input.customcand.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config part of a custom candidate bar: the resolutions its images come in and its version;
 * kept as the "config" object of the saved JSON.
 */
public class CustomCandInfo {

    private static final String TAG_RESOLUTION = "resolution";
    private static final String TAG_VERSION = "version";

    private String[] mResolution;
    private int mVersion;

    public CustomCandInfo() {
    }

    public CustomCandInfo(JSONObject json) throws JSONException {
        // The version is required: getInt throws JSONException when it is missing or not a number,
        // and the object is not built.
        mVersion = json.getInt(TAG_VERSION);
        // The resolutions are optional; when absent mResolution stays null, and toJsonObject then
        // leaves the key out, so a round trip keeps it absent.
        JSONArray array = json.optJSONArray(TAG_RESOLUTION);
        if (array != null) {
            mResolution = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mResolution[i] = array.getString(i);
            }
        }
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(TAG_VERSION, mVersion);
        if (mResolution != null) {
            JSONArray array = new JSONArray();
            for (String resolution : mResolution) {
                array.put(resolution);
            }
            json.put(TAG_RESOLUTION, array);
        }
        return json;
    }

    public String[] getResolution() {
        // Returns the stored array itself, so changing its elements changes this object.
        return mResolution;
    }

    public void setResolution(String[] resolution) {
        mResolution = resolution;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }
}
