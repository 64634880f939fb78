/*
 * Holds the SDK's logging and upload settings: timing and size limits, a traffic cap, per-log-name
 * LogStructure and LogOptions tables, rush hours per URL name and load thresholds per (timely,
 * importance) pair. initDefaults seeds the tables. updateGlobalConfig overwrites selected numeric
 * fields, and the rush hours, from server key/value strings, keeping the current value when a
 * string does not parse. Rush-hour lists for a few URL names are filled in lazily on first lookup,
 * and the remaining members are plain getters and setters used by LogConfigurationController.
 */
package com.iflytek.statssdk.config;

import android.util.Pair;

import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 本地SDK配置项
 */
final class LogConfiguration {

    /**
     * Created lazily by getLogOptions or setLogOptions, so it is never read while null.
     */
    private Map<String,LogOptions>// 针对不同的logtype，存储不同的开关
                                   logOptionsByName;

    private long sendInterval = 1000 * 60;// 上传log时间间隔，默认是1分钟
    private long longSendInterval = 1000 * 60 * 30;// 上传log时间间隔，默认是30分钟
    private long maxSendInterval = 1000 * 60 * 60 * 6;// 上传log时间间隔，默认是6小时
    private int memoryNum = 5;// 缓存中log最大数量，默认是5条
    /**
     * Three minutes; can be overridden through the timing_storage_max_wait key.
     */
    private long timingStorageMaxWait = 1000*60*3;
    /**
     * Three minutes; can be overridden through the mrlog_max_upload_wait key.
     */
    private long mrlogMaxUploadWait = 1000*60*3;
    private int triggerUploadNum = 50;// 触发上传log数量，默认是50条
    private long uploadInterval = 1000 * 60 * 60 * 3;// 默认3小时
    /**
     * Thirty seconds; no update key changes it.
     */
    private long storageWaitTimeout = 30000;

    private int uploadCapacity = 100;// 每次上传的条数
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private int uploadCapacityBytes = 2 * 1024 * 1024;// 每次上传最大的传输量
    private long limitUploadWaitTime = 10 * 60 * 1000;// 延迟上传时间
    /**
     * Returned as is by getLoadRatio; no update key changes it.
     */
    private double loadRatio = 0.7;
    private long limitUploadInterval = 4 * 60 * 60 * 1000;// 延迟上传间隔
    private long limitUploadPeriod = 2 * 60 * 60 * 1000;// 限制上传周期
    private long limitUploadTimeout = 20 * 1000;// 延迟上传超时
    private int importanceFactor = 1;// 日志记录原则
    /**
     * Stored in megabytes and converted by getMaxDataBytes, so 10 gives 10,485,760 bytes.
     */
    private int maxDataTraffic = 10; /*流量使用限制，单位MB*/
    private long rushHourInterval = 7200000;/*高峰时段请求间隔*/
    /**
     * Maps a URL name to its hour list. Lists are filled by putRushHours and, for a few names,
     * lazily by getRushHours.
     */
    private Map<String, List<Integer>> rushHoursByName = new HashMap<String, List<Integer>>();//单独处理流量时段信息

    // 清理策略（默认5天）
    private int storeDays = 5;

    /**
     * The share of getMaxDataBytes that getMaxDataTraffic returns.
     */
    private static float defaultLoadRatio = 0.2f;

    /**
     * Keyed by (timely, importance). getTimelyBuckets includes a pair only when the load ratio
     * exceeds its value, and a pair with no entry is never included.
     */
    private Map<Pair<Integer, Integer>, Float> timelyRatios = new HashMap<Pair<Integer, Integer>, Float>();

    private Map<String, LogStructure> logStructures = new HashMap<String, LogStructure>();

    // 初始化默认配置
    final void initDefaults() {
        // These entries go straight into the map, so unlike setLogStructure they are not
        // registered with LogTypeRegistry.
        logStructures.put("oplog", new LogStructure("oplog", 1, false, 0, null));
        logStructures.put("operationabtestlog", new LogStructure("operationabtestlog", 1, false, 0, null));
        logStructures.put("newuserlog", new LogStructure("newuserlog", 3, false, 0, null));
        logStructures.put("voicelog", new LogStructure("voicelog", 1, false, 0, null));
        logStructures.put("errorlog", new LogStructure("errorlog", 1, false, 0, null));
        logStructures.put("monitorlog", new LogStructure("monitorlog", 5, false, 0, null));
        logStructures.put("statlog", new LogStructure("statlog", 2, false, 0, null));
        logStructures.put("crashlognew", new LogStructure("crashlognew", 1, true, 0, null));
        logStructures.put("sonarlog", new LogStructure("sonarlog", 1, true, 0, null));
        logStructures.put("xmLog", new LogStructure("xmLog", 1, false, 0, null));
        // One shared LogOptions instance is stored for each of the names below.
        LogOptions defaultOptions = new LogOptions.Builder().setTimelyStrategy(2).setImportanceStrategy(3).build();

        setLogStructure("mmlog", new LogStructure("mmlog", 1, true, 0, null));
        setLogOptions("mmlog", defaultOptions);

        setLogStructure("vitallog", new LogStructure("vitallog", 1, true, 0, null));
        setLogOptions("vitallog", defaultOptions);

        setLogStructure("atlog", new LogStructure("atlog", 1, true, 0, null));
        setLogOptions("atlog", defaultOptions);

        setLogStructure("metriclog", new LogStructure("metriclog", 1, true, 0, null));
        setLogOptions("metriclog", defaultOptions);

        setLogStructure("httptrans", new LogStructure("httptrans", 1, true, 0, null));
        setLogOptions("httptrans", defaultOptions);

        setLogStructure("httperrors", new LogStructure("httperrors", 1, true, 0, null));
        setLogOptions("httperrors", defaultOptions);

        setLogStructure("bilog", new LogStructure("bilog", 1, true, 0, null));
        setLogOptions("bilog", defaultOptions);

        setLogStructure("afslog", new LogStructure("afslog", 1, true, 0, null));
        setLogOptions("afslog", defaultOptions);

        setLogStructure("lklog", new LogStructure("lklog", 1, true, 0, null));
        setLogOptions("lklog", defaultOptions);

        setLogStructure("smlog", new LogStructure("smlog", 1, true, 0, null));
        setLogOptions("smlog", defaultOptions);

        // Replaces the sonarlog structure put above, this time registering the name, and gives it
        // options with only the timely strategy set.
        setLogStructure("sonarlog", new LogStructure("sonarlog", 1, true, 0, null));
        setLogOptions("sonarlog", new LogOptions.Builder().setTimelyStrategy(1).build());

        // With a load ratio of 0.4, (1,1) and (1,2) pass because 0.4 > 0 and 0.4 > 0.2, while
        // (1,3) fails because 0.4 < 0.5.
        timelyRatios.put(new Pair<Integer, Integer>(1, 1), 0f);
        timelyRatios.put(new Pair<Integer, Integer>(1, 2), 0.2f);
        timelyRatios.put(new Pair<Integer, Integer>(1, 3), 0.5f);
        timelyRatios.put(new Pair<Integer, Integer>(2, 1), 0f);
        timelyRatios.put(new Pair<Integer, Integer>(2, 2), 0.3f);
        timelyRatios.put(new Pair<Integer, Integer>(2, 3), 0.5f);
    }

    /**
     * Dynamic logs get memoryNum itself and other logs ten times it; with the default of 5, that
     * is 5 versus 50.
     */
    final int getMemoryNum(boolean isDynamicLog) {
        if (isDynamicLog) {
            return memoryNum;
        } else {
            // 放入内存中10倍于memoryNum
            return 10 * memoryNum;
        }
    }

    /**
     * Strategies 1, 2 and 3 map to 5000, 3000 and 2000; any other value, including 0 or a
     * negative, gets 1000.
     */
    static int getImportanceInterval(int strategy) {
        int importanceInterval = 1000;
        switch (strategy) {
            case 1:
                importanceInterval = 5000;
                break;
            case 2:
                importanceInterval = 3000;
                break;
            case 3:
                importanceInterval = 2000;
                break;
        }
        return importanceInterval;
    }

    final int getTriggerUploadNum() {
        return triggerUploadNum;
    }

    final long getUploadInterval() {
        return uploadInterval;
    }

    final long getMaxDataBytes() {
        // The cast to long comes before the multiplication, so large values do not overflow int:
        // 3000 MB gives 3,145,728,000 bytes, which is above Integer.MAX_VALUE.
        return (long) maxDataTraffic * 1024 * 1024;
    }

    final void setMaxDataTraffic (int max) {
        this.maxDataTraffic = max;
    }

    final int getStoreDays() {
        return storeDays;
    }

    final void setStoreDays(int days) {
        storeDays = days;
    }

    final LogStructure getLogStructure(String logName) {
        return logStructures.get(logName);
    }

    /**
     * Registers the name first, so every structure set this way is known to LogTypeRegistry.
     */
    final void setLogStructure(String logName, LogStructure logStructure) {
        LogTypeRegistry.registerLogName(logName);
        logStructures.put(logName, logStructure);
    }

    /**
     * Returns null for a tag that was never set.
     */
    final LogOptions getLogOptions(String logtag) {
        if (logOptionsByName == null) {
            logOptionsByName = new HashMap<String, LogOptions>();
        }
        return logOptionsByName.get(logtag);
    }

    final void setLogOptions(String logtag, LogOptions options) {
        if (logOptionsByName == null) {
            logOptionsByName = new HashMap<String, LogOptions>();
        }
        logOptionsByName.put(logtag, options);
    }

    final long getSendInterval() {
        return sendInterval;
    }

    final long getLongSendInterval() {
        return longSendInterval;
    }

    final long getMaxSendInterval() {
        return maxSendInterval;
    }

    public final long getTimingStorageMaxWait(){
        return this.timingStorageMaxWait;
    }

    final int getUploadCapacityCount() {
        return uploadCapacity;
    }

    public final int getUploadCapacityBytes() {
        return uploadCapacityBytes;
    }

    final long getLimitUploadInterval() {
        return limitUploadInterval;
    }

    final long getLimitUploadPeriod() {
        return limitUploadPeriod;
    }

    final double getLoadRatio() {
        return loadRatio;
    }

    final long getLimitUploadTimeout() {
        return limitUploadTimeout;
    }

    final long getStorageWaitTimeout() {
        return storageWaitTimeout;
    }

    /**
     * Unknown keys are ignored, and a value that fails to parse leaves its field unchanged.
     */
    final void updateGlobalConfig(String key, String value) {
        if ("max_memory_num".equals(key)) {
            memoryNum = parseIntOr(value, memoryNum);
        }
        else if("timing_storage_max_wait".equals(key)){
            this.timingStorageMaxWait = parseLongOr(value, this.timingStorageMaxWait);
        }
        else if ("trigger_upload_num".equals(key)) {
            triggerUploadNum = parseIntOr(value, triggerUploadNum);
        } else if ("upload_interval".equals(key)) {
            uploadInterval = parseLongOr(value, uploadInterval);
        } else if ("limit_upload_interval".equals(key)) {
            limitUploadPeriod = parseLongOr(value, limitUploadPeriod);
        } else if ("upload_capacity".equals(key)) {
            uploadCapacity = parseIntOr(value, uploadCapacity);
        } else if ("max_data_traffic".equals(key)) {
            maxDataTraffic = parseIntOr(value, maxDataTraffic);
        } else if ("rush_hours".equals(key)) {
            try {
                // Expects an object mapping each URL name to an array of integer hours, e.g.
                // {"1018":[8,20]}; the hours for each listed name replace its old ones.
                JSONObject hours = new JSONObject(value);
                for (Iterator<String> iterator = hours.keys(); iterator.hasNext(); ) {
                    String k = iterator.next();
                    // A non-array value throws ClassCastException and ends the loop, but names
                    // handled before it keep their new hours.
                    JSONArray jsonArray = (JSONArray) hours.get(k);
                    List<Integer> times = new ArrayList<Integer>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        times.add(jsonArray.getInt(i));
                    }
                    putRushHours(k, times);
                }
            } catch (Exception e) {
                if (LogX.isDebug()) LogX.e("LogConfiguration", "parseRushHourCfg fail:" + e.getMessage());
            }
        }
        else if("mrlog_max_upload_wait".equals(key)){
            this.mrlogMaxUploadWait = parseLongOr(value, this.mrlogMaxUploadWait);
        }
    }

    /**
     * Any parse failure, including a null string, returns the fallback unchanged.
     */
    private static int parseIntOr(String numberString, int or) {
        try {
            or = Integer.parseInt(numberString);
        } catch (Exception e) { }
        return or;
    }

    private static long parseLongOr(String numberString, long or) {
        try {
            or = Long.parseLong(numberString);
        } catch (Exception e) {
        }
        return or;
    }

    final int getImportanceFactor() {
        return importanceFactor;
    }

    final long getLimitUploadWaitTime() {
        return limitUploadWaitTime;
    }

    final long getRushHourInterval() {
        return rushHourInterval;
    }

    /**
     * On first lookup, 1018 gets [8] and 1002 or 9003 get [0, 12, 24]; any other unset name
     * returns null. The returned list is the stored one, so changing it changes the configuration.
     */
    final List<Integer> getRushHours(String urlName) {
        if (rushHoursByName.get(urlName) == null) {
            if ("1018".equals(urlName)) {
                setRushHours(urlName, 8);
            } else if ("1002".equals(urlName) || "9003".equals(urlName)) {
                setRushHours(urlName, 0, 12, 24);
            }
        }
        return rushHoursByName.get(urlName);
    }

    final void setRushHours(String urlName, Integer... hours) {
        if (hours != null && hours.length > 0) {
            // Arrays.asList gives a fixed-size view, and putRushHours copies it into its own
            // ArrayList.
            putRushHours(urlName, Arrays.asList(hours));
        }
    }

    /**
     * Null or empty lists are ignored, so the old hours stay. An existing list is cleared and
     * refilled in place, so a list returned earlier by getRushHours sees the new hours.
     */
    private void putRushHours(String urlName, List<Integer> hours) {
        if (hours != null && !hours.isEmpty()) {
            List<Integer> rushHours = rushHoursByName.get(urlName);
            if (rushHours == null) {
                rushHours = new ArrayList<Integer>();
                rushHoursByName.put(urlName, rushHours);
            } else {
                rushHours.clear();
            }
            rushHours.addAll(hours);
        }
    }

	public final long getMrlogMaxUploadWait() {
		return this.mrlogMaxUploadWait;
	}
	/**
	 * Returns the live map, not a copy.
	 */
	public final Map<Pair<Integer, Integer>, Float> getTimelyRatios() {
		return this.timelyRatios;
	}
    /**
     * Returns bytes, not megabytes: 0.2 of getMaxDataBytes, so 10 MB gives 2,097,152 bytes.
     */
    public final long getMaxDataTraffic(){
        return (long)(defaultLoadRatio * getMaxDataBytes());
    }

}
