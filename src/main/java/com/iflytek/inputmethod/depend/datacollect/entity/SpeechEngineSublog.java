package com.iflytek.inputmethod.depend.datacollect.entity;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次语音会话中单个识别引擎的跟踪日志。公共字段之外的取值（由子类设置）保存在 extras 中，
 * 一并写入 json。
 */
public class SpeechEngineSublog implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mEngineName;

    private String mAddressType;

    private long mSpeechResultTime;

    private int mResultCount;

    private boolean mHasResult;

    private int mErrorCode;

    private int mUserCancle;

    /**
     * TreeMap keeps extras sorted by key, so they are written to json in key order, after the
     * common fields. An extra whose key matches a common field name replaces that field's value.
     */
    protected final Map<String, String> mExtras = new TreeMap<String, String>();

    public SpeechEngineSublog() {
    }

    public SpeechEngineSublog(String engineName) {
        mEngineName = engineName;
    }

    public String getEngineName() {
        return mEngineName;
    }

    public void setEngineName(String engineName) {
        mEngineName = engineName;
    }

    public String getAddressType() {
        return mAddressType;
    }

    public void setAddressType(String addressType) {
        mAddressType = addressType;
    }

    public long getSpeechResultTime() {
        return mSpeechResultTime;
    }

    public void setSpeechResultTime(long time) {
        mSpeechResultTime = time;
    }

    public int getResultCount() {
        return mResultCount;
    }

    public void addResultCount(int count) {
        // Adds to the running total rather than setting it, so a negative count lowers the total.
        mResultCount += count;
    }

    public boolean hasResult() {
        return mHasResult;
    }

    public void setHasResult(boolean hasResult) {
        mHasResult = hasResult;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getUserCancle() {
        return mUserCancle;
    }

    public void setUserCancle(int userCancle) {
        mUserCancle = userCancle;
    }

    /**
     * A null value removes the key, so clearing a field drops it from the json instead of writing
     * it as null.
     */
    protected void putExtra(String key, String value) {
        if (value == null) {
            mExtras.remove(key);
        } else {
            mExtras.put(key, value);
        }
    }

    /**
     * A null engine name or address type leaves that key out, because JSONObject.put removes a key
     * when the value is null. Any JSONException throws away the whole object and null is returned.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("engine", mEngineName);
            json.put("addresstype", mAddressType);
            json.put("resulttime", mSpeechResultTime);
            json.put("resultcount", mResultCount);
            json.put("hasresult", mHasResult);
            json.put("errorcode", mErrorCode);
            json.put("usercancel", mUserCancle);
            for (Map.Entry<String, String> entry : mExtras.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * Null when toJsonObject fails, so toString can return null as well.
     */
    public String toJson() {
        JSONObject json = toJsonObject();
        return json == null ? null : json.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
