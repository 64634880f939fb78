package com.iflytek.inputmethod.depend.datacollect;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录运营配置的定时检查与拉取情况，至多每天一次随拼音云请求以操作日志的形式带出
 */
public class BlcConfigCheckLogCollect {

    /**
     * 24 h in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long CHECK_LOG_INTERVAL = 24 * 60 * 60 * 1000L;

    private static volatile long sLastCheckConfigTime;

    private static volatile long sLastGetConfigTime;

    private static volatile int sLastConfigCount;

    /**
     * Starts at 0, so the first isCanCollectCheckLog call in a process returns true.
     */
    private static volatile long sLastCheckLogTime;

    /**
     * 定时检查配置时调用
     */
    public static void collectCheckConfigOpLog() {
        sLastCheckConfigTime = System.currentTimeMillis();
    }

    /**
     * 拉取到配置时调用
     */
    public static void collectGetConfigOpLog(Map<String, Integer> configs) {
        // A null map is recorded as a count of 0.
        sLastConfigCount = configs == null ? 0 : configs.size();
    }

    public static void setLastGetCopnfigTime(long time) {
        sLastGetConfigTime = time;
    }

    public static boolean isCanCollectCheckLog() {
        // Math.abs also counts a clock moved back by a day or more as elapsed.
        return Math.abs(System.currentTimeMillis() - sLastCheckLogTime) >= CHECK_LOG_INTERVAL;
    }

    /**
     * Call after the check log is sent, to start the next 24 h window.
     */
    public static void setCheckTime() {
        sLastCheckLogTime = System.currentTimeMillis();
    }

    /**
     * Values are written as decimal strings; fields never set report "0".
     */
    public static Map<String, String> getCheckConfigOpLogMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("d_checktime", String.valueOf(sLastCheckConfigTime));
        map.put("d_gettime", String.valueOf(sLastGetConfigTime));
        map.put("d_count", String.valueOf(sLastConfigCount));
        return map;
    }
}
