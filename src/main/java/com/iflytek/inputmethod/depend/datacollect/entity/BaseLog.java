package com.iflytek.inputmethod.depend.datacollect.entity;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.datacollect.LogUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

/**
 * 日志数据结构的基类：生成时间、数据库序号，以及 json / map / 文本三种输出形式
 */
public abstract class BaseLog implements Serializable {

    private static final long serialVersionUID = 1L;

    protected static final String KEY_CREATE_TIME = "createtime";

    /**
     * 数据库中的序号
     */
    protected long mSQLId;

    /**
     * 生成时间
     */
    protected long mCreateTime = System.currentTimeMillis();

    public abstract String toJson();

    public abstract void fillJson(String json);

    public abstract Map<String, String> toMap();

    public long getSQLId() {
        return mSQLId;
    }

    public void setSQLId(long id) {
        mSQLId = id;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    /**
     * 将时间戳格式化为 yyyy-MM-dd HH:mm:ss.SSS
     */
    public String getFormatTime(long time) {
        try {
            // A new SimpleDateFormat per call, since that class is not thread-safe; the long is
            // read as epoch millis in the local zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(time);
        } catch (IllegalArgumentException e) {
            // On failure this returns null, and toString then writes "createtime:null;".
            return null;
        }
    }

    /**
     * 将字符串中的<>:;替换为空格
     */
    protected String patternFilter(String str) {
        return LogUtils.patternFilter(str);
    }

    /**
     * 将 "key:value;key:value" 形式的字符串转换成TreeMap，不是两段的项被丢弃
     */
    public TreeMap<String, String> reverseString(String str) {
        // Null or empty input returns null, not an empty map.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        TreeMap<String, String> result = new TreeMap<String, String>();
        for (String member : TextUtils.split(str, ";")) {
            if (member == null) {
                continue;
            }
            String[] desc = TextUtils.split(member, ":");
            // Only exact key:value items are kept, e.g. "a:1;b;c:2:3" gives {a=1}; a repeated key
            // overwrites the earlier one.
            if (desc.length == 2) {
                result.put(desc[0], desc[1]);
            }
        }
        return result;
    }

    /**
     * 重置，生成时间重新记为当前时间
     */
    public void reset() {
        mCreateTime = System.currentTimeMillis();
        mSQLId = 0;
    }

    @Override
    public String toString() {
        // Subclasses append their own "key:value;" items after this one.
        return KEY_CREATE_TIME + ":" + getFormatTime(mCreateTime) + ";";
    }
}
