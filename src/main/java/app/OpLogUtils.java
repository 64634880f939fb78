package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.TreeMap;

/**
 * 操作日志统计工具类
 */
public class OpLogUtils {

    /**
     * 收集操作日志（单键值对，带 oplog_rt_sec_impt 标记）
     * key-value 任一为空则不写入扩展数据
     *
     * @param logType 日志类型
     * @param key     扩展数据 key
     * @param value   扩展数据 value
     */
    /**
     * Counts a statistic: eventName is the stat id (e.g. "1266"), count what to add to it.
     */
    public static void collect(String eventName, int count) {
        LogAgent.collectStatLog(eventName, count);
    }

    public static void collectLog(String logType, String key, String value) {
        // Nothing is logged without a log type.
        if (TextUtils.isEmpty(logType)) return;
        TreeMap<String, String> map = new TreeMap<>();
        // The pair is added only when both key and value are non-empty, so a half-filled pair is
        // dropped silently.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
        // The map is still sent when empty, so the event is counted even without extra data.
        LogAgent.collectOpLog(logType, map, "oplog_rt_sec_impt");
    }

    /**
     * 收集操作日志（双键值对，带 oplog_rt_sec_impt 标记）
     *
     * @param logType 日志类型
     * @param key1    扩展数据 key1
     * @param value1  扩展数据 value1
     * @param key2    扩展数据 key2
     * @param value2  扩展数据 value2
     */
    public static void collectLogPair(String logType, String key1, String value1,
                                       String key2, String value2) {
        if (TextUtils.isEmpty(logType)) return;
        TreeMap<String, String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value1)) {
            map.put(key1, value1);
        }
        // Each pair is checked on its own; one valid pair is logged even if the other is empty.
        if (!TextUtils.isEmpty(key2) && !TextUtils.isEmpty(value2)) {
            map.put(key2, value2);
        }
        LogAgent.collectOpLog(logType, map, "oplog_rt_sec_impt");
    }

    /**
     * 收集操作日志（单键值对，无标记）
     *
     * @param logType 日志类型
     * @param key     扩展数据 key
     * @param value   扩展数据 value
     */
    public static void collectOpLog(String logType, String key, String value) {
        if (TextUtils.isEmpty(logType)) return;
        TreeMap<String, String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
        // Same as collectLog but without the "oplog_rt_sec_impt" marker.
        LogAgent.collectOpLog(logType, map);
    }

    /**
     * 收集简单操作日志（无扩展数据）
     *
     * @param logType 日志类型
     */
    public static void collectSimpleLog(String logType) {
        collectOpLog(logType, null, null);
    }

    /**
     * 收集统计日志
     *
     * @param logType 统计项
     * @param value   统计值（需 > 0）
     */
    public static void collectStat(String logType, int value) {
        // Zero or negative values are dropped, as is a missing stat name.
        if (TextUtils.isEmpty(logType) || value <= 0) return;
        LogAgent.collectStatLog("x-spread", logType, value);
    }
}
