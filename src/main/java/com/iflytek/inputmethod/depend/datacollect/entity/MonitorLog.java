/*
 * Records one network request for monitoring. It holds the ids, the return code and status, the
 * payload sizes, four timestamps and three durations derived from them; every field except the
 * timestamps is a string. Callers set the raw values first and then call buildDefault, which fills
 * absent strings with placeholders and computes the durations from the timestamps. toJson and
 * toMap emit only non-empty strings and non-zero times under the same keys, and fillJson reads the
 * JSON form back. writeToParcel and the Parcel constructor carry the object across processes in
 * one fixed field order.
 */
package com.iflytek.inputmethod.depend.datacollect.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.MonitorLogCreator;

import com.iflytek.common.util.time.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorLog extends IFlyLog implements Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android looks up this static CREATOR field to rebuild MonitorLog objects from a Parcel.
     */
    public static final Parcelable.Creator<MonitorLog> CREATOR = new MonitorLogCreator();

    /**
     * buildDefault puts this placeholder in place of a null trace id, command, status or return
     * code; STR_ZERO stands in for null request and response sizes.
     */
    private static final String STR_NULL = "NULL";

    private static final String STR_ZERO = "0";

    public static final String STATUS_SUCCESS = "success";

    public static final String STATUS_FAILED = "failure";

    private String mTraceId;//请求的唯一标识

    private String mCmd;//请求的命令字

    private String mRetCode;//请求返回码

    private String mRetStatus;//请求结果   成功是  success 失败是 failure

    private String mReqSize;//请求报文大小

    private String mRespSize;//返回报文大小

    private long mStartTime;//网络请求开始时间

    private long mStartRespTime;//网络请求返回开始时间

    private long mEndTime;//网络请求返回结束时间

    private long mEndRequestTime;//网络请求结束时间

    private String mUseTime;//用时

    private String mDut;//返回用时

    private String mTut;//整体传输用时

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        this.mTraceId = traceId;
    }

    public String getCmd() {
        return mCmd;
    }

    public void setCmd(String cmd) {
        this.mCmd = cmd;
    }

    public String getRetCode() {
        return mRetCode;
    }

    public void setRetCode(String retCode) {
        this.mRetCode = retCode;
    }

    public String getRetStatus() {
        return mRetStatus;
    }

    public void setRetStatus(String retStatus) {
        this.mRetStatus = retStatus;
    }

    public String getReqSize() {
        return mReqSize;
    }

    public void setReqSize(String reqSize) {
        this.mReqSize = reqSize;
    }

    public String getRespSize() {
        return mRespSize;
    }

    public void setRespSize(String respSize) {
        this.mRespSize = respSize;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getStartRespTime() {
        return mStartRespTime;
    }

    public void setStartRespTime(long startRespTime) {
        this.mStartRespTime = startRespTime;
    }

    public long getEndRequestTime() {
        return mEndRequestTime;
    }

    public void setEndRequestTime(long endRequestTime) {
        this.mEndRequestTime = endRequestTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public String getUseTime() {
        return mUseTime;
    }

    public void setUseTime(String useTime) {
        this.mUseTime = useTime;
    }

    public String getDut() {
        return mDut;
    }

    public void setDut(String dut) {
        this.mDut = dut;
    }

    public void setDut(long dut) {
    }

    public String getTut() {
        return mTut;
    }

    public void setTut(String tut) {
        this.mTut = tut;
    }

    /**
     * Only null string fields are replaced; an empty string, which is what fillJson produces for a
     * missing key, is kept as it is. The three durations are always recomputed, overwriting any
     * value set earlier through setUseTime, setDut or setTut, so this must run after all
     * timestamps are set.
     */
    public void buildDefault() {
        if (mTraceId == null) {
            mTraceId = STR_NULL;
        }
        if (mCmd == null) {
            mCmd = STR_NULL;
        }
        if (mRetStatus == null) {
            mRetStatus = STR_NULL;
        }
        if (mRetCode == null) {
            mRetCode = STR_NULL;
        }
        if (mReqSize == null) {
            mReqSize = STR_ZERO;
        }
        if (mRespSize == null) {
            mRespSize = STR_ZERO;
        }
        // Example: start 1000, response start 1300, end 1500 and request end 1200 give usetime
        // "500", dut "200" and tut "200". An unset timestamp counts as 0, so with no start time
        // usetime equals the raw end time.
        mUseTime = String.valueOf(mEndTime - mStartTime);
        mDut = String.valueOf(mEndTime - mStartRespTime);
        mTut = String.valueOf(mEndRequestTime - mStartTime);
    }

    /**
     * Keys whose string is null or empty, and times that are zero, are left out, so at most these
     * ten keys appear. Returns null if a put throws JSONException.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mTraceId)) {
                json.put("traceid", mTraceId);
            }

            if (!TextUtils.isEmpty(mCmd)) {
                json.put("cmd", mCmd);
            }

            if (!TextUtils.isEmpty(mRetCode)) {
                json.put("retcode", mRetCode);
            }

            if (!TextUtils.isEmpty(mReqSize)) {
                json.put("reqsize", mReqSize);
            }

            if (!TextUtils.isEmpty(mRespSize)) {
                json.put("respsize", mRespSize);
            }

            if (mStartTime != 0) {
                // Times are written as formatted text through TimeUtils, and fillJson parses them
                // back with the pattern yyyy-MM-dd HH:mm:ss.SSS.
                json.put("starttime", TimeUtils.getSimpleDateMillisFormatTime(mStartTime));
            }

            if (mEndTime != 0) {
                json.put("endtime", TimeUtils.getSimpleDateMillisFormatTime(mEndTime));
            }

            if (!TextUtils.isEmpty(mUseTime)) {
                json.put("usetime", mUseTime);
            }

            if (!TextUtils.isEmpty(mDut)) {
                json.put("dut", mDut);
            }

            if (!TextUtils.isEmpty(mTut)) {
                json.put("tut", mTut);
            }

        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    /**
     * Null or empty input does nothing. Malformed JSON throws in the JSONObject constructor before
     * any field is set, and the exception is swallowed. optString returns an empty string for a
     * missing key, so those string fields become "" rather than null; toJson then skips them, and
     * buildDefault will not replace them.
     */
    public void fillJson(String jsonstr) {
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject json = new JSONObject(jsonstr);
                mTraceId = json.optString("traceid");
                mCmd = json.optString("cmd");
                mRetCode = json.optString("retcode");
                mReqSize = json.optString("reqsize");
                mRespSize = json.optString("respsize");
                mStartTime = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss.SSS", json.optString("starttime"));
                mEndTime = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss.SSS", json.optString("endtime"));
                mUseTime = json.optString("usetime");
                mDut = json.optString("dut");
                mTut = json.optString("tut");
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Mirrors toJson key for key, with the same checks for empty strings and zero times, so both
     * outputs carry the same entries.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(mTraceId)) {
            map.put("traceid", mTraceId);
        }

        if (!TextUtils.isEmpty(mCmd)) {
            map.put("cmd", mCmd);
        }

        if (!TextUtils.isEmpty(mRetCode)) {
            map.put("retcode", mRetCode);
        }

        if (!TextUtils.isEmpty(mReqSize)) {
            map.put("reqsize", mReqSize);
        }

        if (!TextUtils.isEmpty(mRespSize)) {
            map.put("respsize", mRespSize);
        }

        if (mStartTime != 0) {
            map.put("starttime", TimeUtils.getSimpleDateMillisFormatTime(mStartTime));
        }

        if (mEndTime != 0) {
            map.put("endtime", TimeUtils.getSimpleDateMillisFormatTime(mEndTime));
        }

        if (!TextUtils.isEmpty(mUseTime)) {
            map.put("usetime", mUseTime);
        }

        if (!TextUtils.isEmpty(mDut)) {
            map.put("dut", mDut);
        }

        if (!TextUtils.isEmpty(mTut)) {
            map.put("tut", mTut);
        }
        return map;
    }

    /**
     * Delegates to toJson, so it returns null when building the JSON fails.
     */
    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these eleven writes defines the parcel layout, and the Parcel constructor reads
     * them back in the same order; any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTraceId);
        dest.writeString(mCmd);
        dest.writeString(mRetCode);
        dest.writeString(mReqSize);
        dest.writeString(mRespSize);
        dest.writeLong(mStartTime);
        dest.writeLong(mStartRespTime);
        dest.writeLong(mEndTime);
        dest.writeString(mUseTime);
        dest.writeString(mDut);
        dest.writeString(mTut);
    }

    public MonitorLog() {
        super();
    }

    /**
     * Reads values in the order writeToParcel wrote them. Fields that are not written to the
     * parcel keep their default values.
     */
    public MonitorLog(Parcel src) {
        mTraceId = src.readString();
        mCmd = src.readString();
        mRetCode = src.readString();
        mReqSize = src.readString();
        mRespSize = src.readString();
        mStartTime = src.readLong();
        mStartRespTime = src.readLong();
        mEndTime = src.readLong();
        mUseTime = src.readString();
        mDut = src.readString();
        mTut = src.readString();
    }
}
