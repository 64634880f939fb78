/*
 * Carries one error event on top of the shared IFlyLog fields: its code, message, time, session
 * mode, engine type and a session id. It converts to and from JSON, a string map, a
 * semicolon-delimited string and an Android Parcel. toJson, toMap and toString use the same keys
 * and pass the message through patternFilter; fillJson and reverseString read those keys back.
 * Whenever the error time is zero it falls back to the creation time. writeToParcel and the Parcel
 * constructor must handle fields in the same order.
 */
package com.iflytek.inputmethod.depend.datacollect.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ErrorLogCreator;

import com.iflytek.common.util.time.TimeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLog extends IFlyLog  implements Parcelable, Serializable {

    private static final long serialVersionUID = -5506248353246183359L;

    /**
     * Android looks up this static CREATOR field to rebuild ErrorLog objects from a Parcel.
     */
    public static final Parcelable.Creator<ErrorLog> CREATOR = new ErrorLogCreator();

    private static final String KEY_ERROR_TIME = "errortime";

    private static final String KEY_ERRORCODE = "errorcode";

    private static final String KEY_ERRORMSG = "errormsg";

    // 错误触发的时间
    private long mErrorTime;

    // 错误码
    private int mErrorCode;

    // 错误内容
    private String mErrorDetails;

    private String mMscSid;

    private int mSessMode;

    private int mEngineType;

    public ErrorLog() {
        super();
    }

    /**
     * Stamps the current wall-clock time in milliseconds since the epoch.
     */
    public void setErrorTime() {
        mErrorTime = System.currentTimeMillis();
    }

    public void setErrorTime(long time) {
        mErrorTime = time;
    }

    /**
     * Zero means unset, either on a new object or after reset. In that case the creation time is
     * copied in and kept, so later calls return that cached value even if mCreateTime changes
     * afterwards.
     */
    public long getErrorTime() {
        if (mErrorTime == 0) {
            mErrorTime = mCreateTime;
        }
        return mErrorTime;
    }

    public void setErrorCode(int errorcode) {
        this.mErrorCode = errorcode;
    }

    /**
     * Returned as text, so 1001 becomes "1001"; the JSON, map and string outputs all carry it in
     * this form.
     */
    public String getErrorCode() {
        return String.valueOf(mErrorCode);
    }

    public void setErrorDetails(String errmsg) {
        this.mErrorDetails = errmsg;
    }

    public String getErrorDetails() {
        return this.mErrorDetails;
    }

    public void setMscSid(String sid) {
        mMscSid = sid;
    }

    /**
     * Returns null if any put throws JSONException. A null mMscSid leaves the mscsid key out,
     * because JSONObject.put with a null value removes the mapping.
     */
    @Override
    public String toJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("version", getVersion());
            jobj.put("apcode", getApn());
            jobj.put("df", getDf());
            jobj.put("usedapp", getTopActivity());
            jobj.put("action", getAction());
            // The time is written through getFormatTime, and fillJson parses it back with the
            // pattern yyyy-MM-dd HH:mm:ss.SSS, so the two must agree for a round trip.
            jobj.put(KEY_ERROR_TIME, getFormatTime(getErrorTime()));
            jobj.put(KEY_ERRORCODE, getErrorCode());
            jobj.put(KEY_ERRORMSG, patternFilter(mErrorDetails));
            jobj.put("sessmode", mSessMode);
            jobj.put("enginetype", mEngineType);
            jobj.put("mscsid", mMscSid);
        } catch (JSONException e) {
            return null;
        }
        return jobj.toString();
    }

    /**
     * Null or empty input leaves the object unchanged. Malformed text throws in the JSONObject
     * constructor before any field is assigned, so the early return leaves the fields as they
     * were. Missing keys read as an empty string or 0 through optString and optInt.
     */
    @Override
    public void fillJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                mVersion = jobj.optString("version");
                mApn = jobj.optString("apcode");
                mDf = jobj.optString("df");
                mTopActivity = jobj.optString("usedapp");
                mAction = jobj.optString("action");
                mCreateTime = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss.SSS",
                        jobj.optString(KEY_ERROR_TIME));
                mErrorCode = jobj.optInt(KEY_ERRORCODE);
                mErrorDetails = jobj.optString(KEY_ERRORMSG);
                mSessMode = jobj.optInt("sessmode");
                mEngineType = jobj.optInt("enginetype");
                // The single errortime value sets both the creation time and the error time, so
                // they are equal after a round trip.
                mErrorTime = mCreateTime;
                mMscSid = jobj.optString("mscsid");
            } catch (JSONException e) {
                return;
            }
        }
    }

    /**
     * Uses the same keys as toJson, but every value is a string. HashMap keeps null values, so a
     * null session id appears as an entry with a null value instead of being left out.
     */
    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", getVersion());
        map.put("apcode", getApn());
        map.put("df", getDf());
        map.put("usedapp", getTopActivity());
        map.put("action", getAction());
        map.put(KEY_ERROR_TIME, getFormatTime(getErrorTime()));
        map.put(KEY_ERRORCODE, getErrorCode());
        map.put(KEY_ERRORMSG, patternFilter(mErrorDetails));
        map.put("sessmode", String.valueOf(mSessMode));
        map.put("enginetype", String.valueOf(mEngineType));
        map.put("mscsid", mMscSid);
        return map;
    }

    @Override
    public String toString() {
        return super.toString() + "action" + ":" + getAction() + ";" + KEY_ERROR_TIME + ":"
                + getFormatTime(getErrorTime()) + ";" + KEY_ERRORCODE + ":" + getErrorCode() + ";"
                + KEY_ERRORMSG + ":" + patternFilter(mErrorDetails) + ";" + "sessmode"
                + ":" + mSessMode + ";" + "enginetype" + ":" + mEngineType + ";"
                + "mscsid" + ":" + mMscSid;
    }

    /**
     * Takes the sorted map that the superclass builds from str and restores the action, error code
     * and message from it. A null or empty map leaves these fields as they were.
     */
    @Override
    public TreeMap<String, String> reverseString(String str) {
        TreeMap<String, String> map = super.reverseString(str);
        if (map != null && !map.isEmpty()) {
            mAction = map.get("action");
            mErrorCode = Integer.valueOf(map.get(KEY_ERRORCODE));
            mErrorDetails = map.get(KEY_ERRORMSG);
        }
        return map;
    }

    @Override
    public void setAction(String action) {
        mAction = action;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    public void setSessMode(int mode) {
        mSessMode = mode;
    }

    public int getSessMode() {
        return mSessMode;
    }

    /**
     * Setting mErrorTime to 0 makes the next getErrorTime fall back to the creation time. Session
     * mode, engine type and session id are not cleared here.
     */
    @Override
    public void reset() {
        super.reset();
        mErrorCode = 0;
        mErrorDetails = null;
        mErrorTime = 0;
    }

    public int getEngineType() {
        return mEngineType;
    }

    public void setEngineType(int type) {
        mEngineType = type;
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these ten writes defines the parcel layout; the Parcel constructor reads the
     * same values in the same order, and any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mCreateTime);
        dest.writeLong(mSQLId);
        dest.writeString(mTopActivity);
        dest.writeString(mVersion);
        dest.writeString(mApn);
        dest.writeString(mDf);
        dest.writeString(mAction);
        dest.writeInt(mErrorCode);
        dest.writeString(mErrorDetails);
        dest.writeLong(mErrorTime);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Fields that are not in the
     * parcel keep their default values.
     */
    public ErrorLog(Parcel src) {
        mCreateTime = src.readLong();
        mSQLId = src.readLong();
        mTopActivity = src.readString();
        mVersion = src.readString();
        mApn = src.readString();
        mDf = src.readString();
        mAction = src.readString();
        mErrorCode = src.readInt();
        mErrorDetails = src.readString();
        mErrorTime = src.readLong();
    }
}
