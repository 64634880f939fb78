package com.iflytek.inputmethod.depend.datacollect.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.SpeechLogCreator;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次语音输入的监控日志：会话参数、各阶段时间点、结果与错误，以及各识别引擎的跟踪子日志。
 * 未设置的时间点（0）不写入输出。
 */
public class SpeechLog extends IFlyLog implements Parcelable {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<SpeechLog> CREATOR = new SpeechLogCreator();

    private int mLanguage;
    private long mStartTime;
    private long mEndTime;
    private int mProgressive;
    private int mSpeechType;
    private String mNetStrength;
    private int mSessMode;
    private String mMscSid;
    private int mSpeechAddressType;
    private int mStartFrom;
    private String mErrorDetail;
    private int mErrorCode;
    private int mWeakNetType;
    private String mWeakNetLogId;
    private int mWeakNetTrigger;
    private String mEngineType;
    private int mAitalkMode;
    private int mUserCancle;
    private long mSessionBeginTime;
    private long mRecordStart;
    private long mRecorderOpenSuccess;
    private long mFirstAudioDataTime;
    private long mAddDataToMscTime;
    private long mRecordEnd;
    private long mVadFrontTime;
    private long mVadCheckTime;
    private long mSpeechResultTime;
    private long mResultShowTime;
    private int mResultCount;

    private boolean mExpired;

    /**
     * 网络类型，1 为移动网络，此时 mDBm 为信号强度
     */
    public int mNetworkClass;

    public int mDBm;

    private LinkedHashMap<String, SpeechEngineSublog> mEngineTraceLogs = new LinkedHashMap<String, SpeechEngineSublog>();

    public SpeechLog() {
        super();
    }

    public int getLanguage() {
        return mLanguage;
    }

    public void setLanguage(int value) {
        mLanguage = value;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long value) {
        mStartTime = value;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long value) {
        mEndTime = value;
    }

    public int getProgressive() {
        return mProgressive;
    }

    public void setProgressive(int value) {
        mProgressive = value;
    }

    public int getSpeechType() {
        return mSpeechType;
    }

    public void setSpeechType(int value) {
        mSpeechType = value;
    }

    public String getNetStrength() {
        return mNetStrength;
    }

    public void setNetStrength(String value) {
        mNetStrength = value;
    }

    public int getSessMode() {
        return mSessMode;
    }

    public void setSessMode(int value) {
        mSessMode = value;
    }

    public String getMscSid() {
        return mMscSid;
    }

    public void setMscSid(String value) {
        mMscSid = value;
    }

    public int getSpeechAddressType() {
        return mSpeechAddressType;
    }

    public void setSpeechAddressType(int value) {
        mSpeechAddressType = value;
    }

    public int getStartFrom() {
        return mStartFrom;
    }

    public void setStartFrom(int value) {
        mStartFrom = value;
    }

    public String getErrorDetail() {
        return mErrorDetail;
    }

    public void setErrorDetail(String value) {
        mErrorDetail = value;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int value) {
        mErrorCode = value;
    }

    public int getWeakNetType() {
        return mWeakNetType;
    }

    public void setWeakNetType(int value) {
        mWeakNetType = value;
    }

    public String getWeakNetLogId() {
        return mWeakNetLogId;
    }

    public void setWeakNetLogId(String value) {
        mWeakNetLogId = value;
    }

    public int getWeakNetTrigger() {
        return mWeakNetTrigger;
    }

    public void setWeakNetTrigger(int value) {
        mWeakNetTrigger = value;
    }

    public String getEngineType() {
        return mEngineType;
    }

    public void setEngineType(String value) {
        mEngineType = value;
    }

    public int getAitalkMode() {
        return mAitalkMode;
    }

    public void setAitalkMode(int value) {
        mAitalkMode = value;
    }

    public int getUserCancle() {
        return mUserCancle;
    }

    public void setUserCancle(int value) {
        mUserCancle = value;
    }

    public long getSessionBeginTime() {
        return mSessionBeginTime;
    }

    public void setSessionBeginTime(long value) {
        mSessionBeginTime = value;
    }

    public long getRecordStart() {
        return mRecordStart;
    }

    public void setRecordStart(long value) {
        mRecordStart = value;
    }

    public long getRecorderOpenSuccess() {
        return mRecorderOpenSuccess;
    }

    public void setRecorderOpenSuccess(long value) {
        mRecorderOpenSuccess = value;
    }

    public long getFirstAudioDataTime() {
        return mFirstAudioDataTime;
    }

    public void setFirstAudioDataTime(long value) {
        mFirstAudioDataTime = value;
    }

    public long getAddDataToMscTime() {
        return mAddDataToMscTime;
    }

    public void setAddDataToMscTime(long value) {
        mAddDataToMscTime = value;
    }

    public long getRecordEnd() {
        return mRecordEnd;
    }

    public void setRecordEnd(long value) {
        mRecordEnd = value;
    }

    public long getVadFrontTime() {
        return mVadFrontTime;
    }

    public void setVadFrontTime(long value) {
        mVadFrontTime = value;
    }

    public long getVadCheckTime() {
        return mVadCheckTime;
    }

    public void setVadCheckTime(long value) {
        mVadCheckTime = value;
    }

    public long getSpeechResultTime() {
        return mSpeechResultTime;
    }

    public void setSpeechResultTime(long value) {
        mSpeechResultTime = value;
    }

    public long getResultShowTime() {
        return mResultShowTime;
    }

    public void setResultShowTime(long value) {
        mResultShowTime = value;
    }

    public int getResultCount() {
        return mResultCount;
    }

    public void addResultCount(int count) {
        mResultCount += count;
    }

    public boolean isExpired() {
        return mExpired;
    }

    public void setExpired(boolean expired) {
        mExpired = expired;
    }

    public SpeechEngineSublog getEngineTraceLog(String engineName) {
        return mEngineTraceLogs.get(engineName);
    }

    public void addEngineTraceLog(String engineName, SpeechEngineSublog sublog) {
        mEngineTraceLogs.put(engineName, sublog);
    }

    /**
     * 清空一次识别会话内的时间点、结果、错误与引擎子日志，会话参数保留
     */
    public void resetSessionInfo() {
        mErrorDetail = null;
        mErrorCode = 0;
        mSessionBeginTime = 0;
        mRecordStart = 0;
        mRecorderOpenSuccess = 0;
        mFirstAudioDataTime = 0;
        mAddDataToMscTime = 0;
        mRecordEnd = 0;
        mVadFrontTime = 0;
        mVadCheckTime = 0;
        mSpeechResultTime = 0;
        mResultShowTime = 0;
        mResultCount = 0;
        mEngineTraceLogs.clear();
    }

    @Override
    public void reset() {
        super.reset();
        mVersion = null;
        mApn = null;
        mDf = null;
        mTopActivity = null;
        mLanguage = 0;
        mStartTime = 0;
        mEndTime = 0;
        mProgressive = 0;
        mSpeechType = 0;
        mNetStrength = null;
        mSessMode = 0;
        mMscSid = null;
        mSpeechAddressType = 0;
        mStartFrom = 0;
        mErrorDetail = null;
        mErrorCode = 0;
        mWeakNetType = 0;
        mWeakNetLogId = null;
        mWeakNetTrigger = 0;
        mEngineType = null;
        mAitalkMode = 0;
        mUserCancle = 0;
        mSessionBeginTime = 0;
        mRecordStart = 0;
        mRecorderOpenSuccess = 0;
        mFirstAudioDataTime = 0;
        mAddDataToMscTime = 0;
        mRecordEnd = 0;
        mVadFrontTime = 0;
        mVadCheckTime = 0;
        mSpeechResultTime = 0;
        mResultShowTime = 0;
        mResultCount = 0;
        mExpired = false;
        mNetworkClass = 0;
        mDBm = 0;
        mEngineTraceLogs.clear();
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", mVersion);
        map.put("apcode", mApn);
        map.put("df", mDf);
        map.put("usedapp", mTopActivity);
        map.put("action", mAction);
        map.put("language", String.valueOf(mLanguage));
        if (mStartTime != 0) {
            map.put("starttime", getFormatTime(mStartTime));
        }
        if (mEndTime != 0) {
            map.put("endtime", getFormatTime(mEndTime));
        }
        map.put("progressive", String.valueOf(mProgressive));
        map.put("speechtype", String.valueOf(mSpeechType));
        if (mNetStrength != null) {
            map.put("netstrength", mNetStrength);
        }
        map.put("sessmode", String.valueOf(mSessMode));
        if (mMscSid != null) {
            map.put("mscsid", mMscSid);
        }
        map.put("addresstype", String.valueOf(mSpeechAddressType));
        map.put("startfrom", String.valueOf(mStartFrom));
        if (mErrorDetail != null) {
            map.put("errordetail", patternFilter(mErrorDetail));
        }
        map.put("errorcode", String.valueOf(mErrorCode));
        map.put("weaknettype", String.valueOf(mWeakNetType));
        if (mWeakNetLogId != null) {
            map.put("weaknetlogid", mWeakNetLogId);
        }
        map.put("weaknettrigger", String.valueOf(mWeakNetTrigger));
        if (mEngineType != null) {
            map.put("enginetype", mEngineType);
        }
        map.put("aitalkmode", String.valueOf(mAitalkMode));
        map.put("usercancel", String.valueOf(mUserCancle));
        if (mSessionBeginTime != 0) {
            map.put("sessionbegin", getFormatTime(mSessionBeginTime));
        }
        if (mRecordStart != 0) {
            map.put("recordstart", getFormatTime(mRecordStart));
        }
        if (mRecorderOpenSuccess != 0) {
            map.put("recorderopen", getFormatTime(mRecorderOpenSuccess));
        }
        if (mFirstAudioDataTime != 0) {
            map.put("firstaudio", getFormatTime(mFirstAudioDataTime));
        }
        if (mAddDataToMscTime != 0) {
            map.put("adddatatomsc", getFormatTime(mAddDataToMscTime));
        }
        if (mRecordEnd != 0) {
            map.put("recordend", getFormatTime(mRecordEnd));
        }
        if (mVadFrontTime != 0) {
            map.put("vadfront", getFormatTime(mVadFrontTime));
        }
        if (mVadCheckTime != 0) {
            map.put("vadcheck", getFormatTime(mVadCheckTime));
        }
        if (mSpeechResultTime != 0) {
            map.put("resulttime", getFormatTime(mSpeechResultTime));
        }
        if (mResultShowTime != 0) {
            map.put("resultshow", getFormatTime(mResultShowTime));
        }
        map.put("resultcount", String.valueOf(mResultCount));
        map.put("networkclass", String.valueOf(mNetworkClass));
        if (mNetworkClass == 1) {
            map.put("dbm", String.valueOf(mDBm));
        }
        String engineLog = engineTraceLogJson();
        if (engineLog != null) {
            map.put("enginelog", engineLog);
        }
        return map;
    }

    private String engineTraceLogJson() {
        if (mEngineTraceLogs.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, SpeechEngineSublog> entry : mEngineTraceLogs.entrySet()) {
                if (entry.getValue() != null) {
                    json.put(entry.getKey(), entry.getValue().toJsonObject());
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    @Override
    public String toJson() {
        return new JSONObject(toMap()).toString();
    }

    @Override
    public void fillJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            mVersion = json.optString("version", null);
            mApn = json.optString("apcode", null);
            mDf = json.optString("df", null);
            mTopActivity = json.optString("usedapp", null);
            mAction = json.optString("action", null);
            mLanguage = json.optInt("language");
            mProgressive = json.optInt("progressive");
            mSpeechType = json.optInt("speechtype");
            mNetStrength = json.optString("netstrength", null);
            mSessMode = json.optInt("sessmode");
            mMscSid = json.optString("mscsid", null);
            mSpeechAddressType = json.optInt("addresstype");
            mStartFrom = json.optInt("startfrom");
            mErrorDetail = json.optString("errordetail", null);
            mErrorCode = json.optInt("errorcode");
            mWeakNetType = json.optInt("weaknettype");
            mWeakNetLogId = json.optString("weaknetlogid", null);
            mWeakNetTrigger = json.optInt("weaknettrigger");
            mEngineType = json.optString("enginetype", null);
            mAitalkMode = json.optInt("aitalkmode");
            mUserCancle = json.optInt("usercancel");
            mResultCount = json.optInt("resultcount");
        } catch (JSONException e) {
            return;
        }
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 顺序必须与 SpeechLog(Parcel) 一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mCreateTime);
        dest.writeLong(mSQLId);
        dest.writeString(mVersion);
        dest.writeString(mApn);
        dest.writeString(mDf);
        dest.writeString(mTopActivity);
        dest.writeString(mAction);
        dest.writeInt(mLanguage);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
        dest.writeInt(mProgressive);
        dest.writeInt(mSpeechType);
        dest.writeString(mNetStrength);
        dest.writeInt(mSessMode);
        dest.writeString(mMscSid);
        dest.writeInt(mSpeechAddressType);
        dest.writeInt(mStartFrom);
        dest.writeString(mErrorDetail);
        dest.writeInt(mErrorCode);
        dest.writeInt(mWeakNetType);
        dest.writeString(mWeakNetLogId);
        dest.writeInt(mWeakNetTrigger);
        dest.writeString(mEngineType);
        dest.writeInt(mAitalkMode);
        dest.writeInt(mUserCancle);
        dest.writeLong(mSessionBeginTime);
        dest.writeLong(mRecordStart);
        dest.writeLong(mRecorderOpenSuccess);
        dest.writeLong(mFirstAudioDataTime);
        dest.writeLong(mAddDataToMscTime);
        dest.writeLong(mRecordEnd);
        dest.writeLong(mVadFrontTime);
        dest.writeLong(mVadCheckTime);
        dest.writeLong(mSpeechResultTime);
        dest.writeLong(mResultShowTime);
        dest.writeInt(mResultCount);
        dest.writeInt(mExpired ? 1 : 0);
        dest.writeInt(mNetworkClass);
        dest.writeInt(mDBm);
        dest.writeSerializable(mEngineTraceLogs);
    }

    @SuppressWarnings("unchecked")
    public SpeechLog(Parcel src) {
        mCreateTime = src.readLong();
        mSQLId = src.readLong();
        mVersion = src.readString();
        mApn = src.readString();
        mDf = src.readString();
        mTopActivity = src.readString();
        mAction = src.readString();
        mLanguage = src.readInt();
        mStartTime = src.readLong();
        mEndTime = src.readLong();
        mProgressive = src.readInt();
        mSpeechType = src.readInt();
        mNetStrength = src.readString();
        mSessMode = src.readInt();
        mMscSid = src.readString();
        mSpeechAddressType = src.readInt();
        mStartFrom = src.readInt();
        mErrorDetail = src.readString();
        mErrorCode = src.readInt();
        mWeakNetType = src.readInt();
        mWeakNetLogId = src.readString();
        mWeakNetTrigger = src.readInt();
        mEngineType = src.readString();
        mAitalkMode = src.readInt();
        mUserCancle = src.readInt();
        mSessionBeginTime = src.readLong();
        mRecordStart = src.readLong();
        mRecorderOpenSuccess = src.readLong();
        mFirstAudioDataTime = src.readLong();
        mAddDataToMscTime = src.readLong();
        mRecordEnd = src.readLong();
        mVadFrontTime = src.readLong();
        mVadCheckTime = src.readLong();
        mSpeechResultTime = src.readLong();
        mResultShowTime = src.readLong();
        mResultCount = src.readInt();
        mExpired = src.readInt() != 0;
        mNetworkClass = src.readInt();
        mDBm = src.readInt();
        LinkedHashMap<String, SpeechEngineSublog> logs = (LinkedHashMap<String, SpeechEngineSublog>) src.readSerializable();
        if (logs != null) {
            mEngineTraceLogs = logs;
        }
    }
}
