package com.iflytek.inputmethod.depend.datacollect.entity;

import java.util.TreeMap;

/**
 * 输入法业务日志的公共字段：版本、接入点、渠道、当前应用、动作
 */
public abstract class IFlyLog extends BaseLog {

    private static final long serialVersionUID = 1L;

    protected String mVersion;

    protected String mApn;

    protected String mDf;

    protected String mTopActivity;

    protected String mAction;

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getApn() {
        return mApn;
    }

    public void setApn(String apn) {
        mApn = apn;
    }

    public String getDf() {
        return mDf;
    }

    public void setDf(String df) {
        mDf = df;
    }

    public String getTopActivity() {
        return mTopActivity;
    }

    public void setTopActivity(String topActivity) {
        mTopActivity = topActivity;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    @Override
    public TreeMap<String, String> reverseString(String str) {
        TreeMap<String, String> map = super.reverseString(str);
        // On a null or empty parse the fields keep their previous values.
        if (map != null && !map.isEmpty()) {
            // A key missing from the string sets its field to null; mAction is never read back.
            mVersion = map.get("version");
            mApn = map.get("apcode");
            mDf = map.get("df");
            mTopActivity = map.get("usedapp");
        }
        return map;
    }

    /**
     * 版本、接入点、渠道、当前应用保留，由调用方重新设置
     */
    @Override
    public void reset() {
        super.reset();
        mAction = null;
    }

    @Override
    public String toString() {
        // Null fields are written as the text "null".
        return super.toString() + "version:" + mVersion + ";apcode:" + mApn + ";df:" + mDf
                + ";usedapp:" + mTopActivity + ";";
    }
}
