/*
 * Exposes one static LogConfiguration and the server-sent parameter configs to the rest of the
 * SDK. init must run first: it creates and registers the config storage, seeds the defaults, adds
 * monitorlog and statlog options when they are absent, and replays the stored configs.
 * updateLogOptions then dispatches each ParamConf by type into global settings, a type-to-code
 * parameter table, per-log options or getdc configs, and can persist the batch. It also keeps
 * static state for the timing-storage countdown and for a daily traffic budget that
 * getTimelyBuckets reads and reduceTrafficBudget spends.
 */
package com.iflytek.statssdk.config;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.statssdk.config.getdc.GetDcConfig;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ParamConf;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$Entry;
import com.iflytek.statssdk.storage.local.StorageManager;
import com.iflytek.statssdk.storage.local.impl.ConfigStorage;
import com.iflytek.statssdk.storage.operate.StorageQuery;
import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;
import com.iflytek.statssdk.upload.TimelyStrategy;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 本地配置controller
 *
 */
public final class LogConfigurationController {
    /**
     * 配置数据
     */
    private static LogConfiguration configuration = new LogConfiguration();
    /**
     * Rebuilt on every non-empty update; null when the latest update held no type 3 config.
     */
    private static Map<String, GetDcConfig> getDcConfigs;

    // 初始化日志生成策略
    public static void init() {
        // configStorage is assigned only here, so updateLogOptions with saveToStorage true needs
        // init to have run first.
        configStorage = new ConfigStorage("config");
        StorageManager.getInstance().register(configStorage);
        configuration.initDefaults();
        // initDefaults sets no options for monitorlog or statlog, so the first init installs them:
        // monitorlog with switch 0, importance 3 and timely 1, and statlog with the builder
        // defaults.
        if (configuration.getLogOptions("monitorlog") == null) {
            LogOptions options = new LogOptions.Builder()
                    .setLogSwitch(0)
                    .setImportanceStrategy(3)
                    .setTimelyStrategy(1)
                    .build();
            configuration.setLogOptions("monitorlog", options);
        }
        if (configuration.getLogOptions("statlog") == null) {
            LogOptions options = new LogOptions.Builder().build();
            configuration.setLogOptions("statlog", options);
        }

        // 从本地读取上次参数设置
        updateLogOptions(configStorage.getConfigs(), false);

    }

    /**
     * isTemp is passed as isDynamicLog: true gives memoryNum (5 by default) and false gives ten
     * times it (50).
     */
    public static int getMaxMemoryNum(boolean isTemp) {
        return configuration.getMemoryNum(isTemp);
    }

    public static int getImportanceInterval(int strategy) {
        return LogConfiguration.getImportanceInterval(strategy);
    }

    /**
     * Five times the base interval; for example, strategy 2 gives 3000 * 5 = 15000.
     */
    public static int getScaledImportanceInterval(int strategy) {
        return LogConfiguration.getImportanceInterval(strategy) * 5;
    }

    public static int getTriggerUploadNum() {
        return configuration.getTriggerUploadNum();
    }

    public static long getUploadInterval() {
        return configuration.getUploadInterval();
    }

    public static long getLimitUploadTimeout() {
        return configuration.getLimitUploadTimeout();
    }

    public static long getStorageWaitTimeout() {
        return configuration.getStorageWaitTimeout();
    }

    public static LogStructure getLogStructure(String logName) {
        return configuration.getLogStructure(logName);
    }

    public static void setLogStructure(String logName, LogStructure structure) {
        configuration.setLogStructure(logName, structure);
    }

    static void setLogOptions(String logtag, LogOptions options) {
        configuration.setLogOptions(logtag, options);
    }

    /**
     * Unlike LogConfiguration.getLogOptions, this never returns null. A missing tag gets default
     * builder options, which are stored so later calls return the same object.
     */
    public static LogOptions getLogOptions(String logtag) {
        LogOptions options = configuration.getLogOptions(logtag);
        if (options == null) {
            options = new LogOptions.Builder().build();
            configuration.setLogOptions(logtag, options);
        }
        return options;
    }

    /**
     * Returns the live map, which a later updateLogOptions may replace or set to null.
     */
    public static synchronized Map<String, GetDcConfig> getDcConfigs() {
        return getDcConfigs;
    }

    /**
     * 按类型存储的参数配置
     */
    private static Map<String, Map<String, Map<String, String>>> paramsByType = new HashMap<String, Map<String, Map<String, String>>>();
    /**
     * Null until init runs.
     */
    private static ConfigStorage configStorage;

    /**
     * A null or empty list changes nothing. Otherwise paramsByType is cleared first, so type 1
     * parameters missing from this batch disappear, while per-log options and global settings are
     * only overwritten key by key. init passes false because it replays configs read from storage.
     */
    public synchronized static void updateLogOptions(List<ActiveProtos$ParamConf> configs, boolean saveToStorage) {
        if (configs != null && !configs.isEmpty()) {
            paramsByType.clear();
            List<ActiveProtos$ParamConf> getDcConfigsList = new ArrayList<ActiveProtos$ParamConf>();

            for (ActiveProtos$ParamConf config : configs) {
                String type = config.type;
                String code = config.code;
                List<CommonProtos$Entry> ctrlParams = Arrays.asList(config.ctrls);

                // Type 1 with code log_global feeds LogConfiguration.updateGlobalConfig; other
                // type 1 codes become lookup tables for getParams and the flagged-parameter
                // queries.
                if ("1".equals(type)) {// 1、全局配置项
                    if ("log_global".equals(code)) {
                        processLogGlobalConfig(ctrlParams);
                    } else {// 其他参数
                        storeParams(type, code, ctrlParams);
                    }
                } else if ("2".equals(type)) {// 2、私有配置
                    // For type 2, the code names the log whose options are changed.
                    updateSwitchOptions(code, ctrlParams);
                } else if ("3".equals(type)) {
                    // getdc 组合策略数据
                    getDcConfigsList.add(config);
                }
            }
            // Runs even when no type 3 config arrived, and in that case it clears getDcConfigs.
            storeDcConfigs(getDcConfigsList);
            if (saveToStorage) {
                // Clearing first leaves storage holding only this batch.
                configStorage.clear();
                configStorage.save(configs);
            }
        } else {
            if (LogX.isDebug()) LogX.d("LogConfigurationController", "updateLogOptions()，configs is null!");
        }
    }

    /**
     * An empty code is stored under the type itself, so type "1" with code "" becomes
     * paramsByType["1"]["1"]. A repeated code replaces the earlier map, and a repeated key within
     * one list keeps the last value.
     */
    private synchronized static void storeParams(String type, String code, List<CommonProtos$Entry> ctrlParams) {
        Map<String, Map<String, String>> param = paramsByType.get(type);
        if (null == param) {
            param = new HashMap<String, Map<String, String>>();
            paramsByType.put(type, param);
        }
        // code为空时以type为键
        if (StringUtils.isEmpty(code)) {
            code = type;
        }
        Map<String, String> data = new HashMap<String, String>();
        for (CommonProtos$Entry e : ctrlParams) {
            data.put(e.key, e.value);
        }
        param.put(code, data);
    }

    /**
     * 将getdc组合策略信息封装
     */
    private static void storeDcConfigs(List<ActiveProtos$ParamConf> getDcConfigsList) {
        // When two configs share a code, the later one is the one left in the map.
        if (getDcConfigsList.isEmpty()) {
            getDcConfigs = null;
        } else {
            getDcConfigs = new HashMap<String, GetDcConfig>();
            for (ActiveProtos$ParamConf getdc : getDcConfigsList) {
                String code = getdc.code;
                CommonProtos$Entry[] configs = getdc.ctrls;
                Map<String, String> params = new HashMap<String, String>();
                for (int i = 0; i < configs.length; i++) {
                    CommonProtos$Entry config = configs[i];
                    params.put(config.key, config.value);
                }
                GetDcConfig getDcConfig = new GetDcConfig(code, params);
                getDcConfigs.put(code, getDcConfig);
            }
        }
    }

    /**
     * 开关运营配置
     */
    private static void updateSwitchOptions(String method, List<CommonProtos$Entry> ctrlParams) {
        if (LogX.isDebug()) {
        }
        // Keys missing from ctrlParams leave -1 for the switch and 0 for importance and timely,
        // and these values are still passed to the builder.
        int logSwitch = -1;
        int importance = 0;
        int timely = 0;
        // A value that is not an integer skips only that entry. For example, switch=1 and timely=2
        // build options with switch 1, importance 0 and timely 2 on top of the log's current
        // options.
        for (CommonProtos$Entry ctrl : ctrlParams) {
            try {
                String key = ctrl.key;
                int value = Integer.parseInt(ctrl.value);
                if ("switch".equals(key)) {
                    logSwitch = value;
                } else if ("importance".equals(key)) {
                    importance = value;
                } else if ("timely".equals(key)) {
                    timely = value;
                }
            } catch (Exception e) {
            }
        }
        // getLogOptions creates and stores default options for an unseen method, so the builder
        // always starts from existing options.
        LogOptions options = getLogOptions(method).newBuilder().setLogSwitch(logSwitch)
                .setImportanceStrategy(importance)
                .setTimelyStrategy(timely)
                .build();

        configuration.setLogOptions(method, options);
    }

    /**
     * @param params 全局日志参数配置
     */
    private static void processLogGlobalConfig(List<CommonProtos$Entry> params) {
        if (LogX.isDebug()) LogX.d("LogConfigurationController", "processLogGlobalConfig()");
        // Entries are applied in order, so a repeated key keeps its last value.
        for (CommonProtos$Entry cfg : params) {
            configuration.updateGlobalConfig(cfg.key, cfg.value);
        }
    }


    public static void setMaxDataTraffic(int maxDataTraffic) {
        configuration.setMaxDataTraffic(maxDataTraffic);
    }


    /**
     * Returns null for an unknown type or code; otherwise returns the stored map itself, not a
     * copy.
     */
    public synchronized static Map<String, String> getParams(String type, String code) {
        Map<String, Map<String, String>> params = paramsByType.get(type);
        if (null != params) {
            return params.get(code);
        }
        return null;
    }

    public static long getMaxDataBytes() {
        return configuration.getMaxDataBytes();
    }

    public static long getSendInterval() {
        return configuration.getSendInterval();
    }

    public static long getLongSendInterval() {
        return configuration.getLongSendInterval();
    }

    public static long getMaxSendInterval() {
        return configuration.getMaxSendInterval();
    }

    /**
     * Time of the last budget reload; 0 before the first one.
     */
    private static long lastBudgetTime = 0;
    /**
     * Bytes left today for importance 3 buckets. getTimelyBuckets reloads it on a new day and
     * reduceTrafficBudget lowers it, with no floor at zero.
     */
    private static long trafficBudget;
    /**
     * Set once a strategy 1 call starts the countdown, and cleared when the countdown runs out or
     * by resetTimingWait.
     */
    private static boolean timingWaitStarted = false;
    private static long timingWaitStart = 0;

    // 返回定时存储剩余的等待时间，strategy为1时开始计时
    public static long getTimingStorageWait(int strategy) {
        long ret;
        long now = System.currentTimeMillis();
        if (!timingWaitStarted) {
            timingWaitStart = now;
        }
        // The OR keeps the countdown running when later calls pass other strategies.
        timingWaitStarted |= strategy == 1;
        ret = configuration.getTimingStorageMaxWait();
        if (timingWaitStarted) {
            ret -= now - timingWaitStart;
        }
        if (ret <= 0) {
            timingWaitStarted = false;
            ret = 0;
        }
        return ret;
    }

    public static int getUploadCapacityCount() {
        return configuration.getUploadCapacityCount();
    }

    public static long getTimingStorageMaxWait() {
        return configuration.getTimingStorageMaxWait();
    }

    public static long getMrlogMaxUploadWait(){
        return configuration.getMrlogMaxUploadWait();
    }

    public static int getUploadCapacityBytes() {
        return configuration.getUploadCapacityBytes();
    }

    public static long getLimitUploadInterval() {
        return configuration.getLimitUploadInterval();
    }

    public static double getLoadRatio() {
        return configuration.getLoadRatio();
    }

    public static long getLimitUploadPeriod() {
        return configuration.getLimitUploadPeriod();
    }

    public static int getImportanceFactor() {
        return configuration.getImportanceFactor();
    }

    public static long getRushHourInterval() {
        return configuration.getRushHourInterval();
    }

    public static long getLimitUploadWaitTime() {
        return configuration.getLimitUploadWaitTime();
    }

    public static List<Integer> getRushHours(String urlName) {
        return configuration.getRushHours(urlName);
    }

    static void setRushHours(String urlName, Integer... hours) {
        configuration.setRushHours(urlName, hours);
    }

    public static void setStoreDays(int days) {
        configuration.setStoreDays(days);
    }

    /**
     * 获得数据保留的起始时间
     */
    public static long getStoreStartTime() {
        // now - now % day truncates to midnight UTC, because days are counted from the epoch, and
        // then steps back storeDays days. With 5 days at 15:00 UTC on day D, the result is 00:00
        // UTC on day D-5.
        int days = configuration.getStoreDays();
        long now = System.currentTimeMillis();
        long daysMilloSec = 86400000L;
        return now - now % daysMilloSec - days * daysMilloSec;
    }

    /**
     * 从加载的参数中，获取标签为flag的参数
     *
     * @param flag
     * @return
     */
    public static List<Map<String, String>> getFlaggedParams(String flag) {

        // Only type 1 parameters are searched. The flag is compared, ignoring case, against each
        // map's flag entry, and copies are returned. An empty flag, or no type 1 parameters,
        // yields an empty list.
        Map<String, Map<String, String>> configMap = paramsByType.get("1");
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();

        if (configMap != null && !TextUtils.isEmpty(flag)) {
            for (String key : configMap.keySet()
                    ) {
                Map<String, String> map = configMap.get(key);
                if(LogX.isDebug()){
                }
                if (flag.equalsIgnoreCase(map.get("flag"))) {
                    params.add(new HashMap<String, String>(map));
                }
            }
        }
        return params;
    }

    /**
     * 根据flag的set, 批量得到flaggedParams
     *
     * @param set
     * @return
     */
    public static synchronized Map<String, List<Map<String, String>>> getFlaggedParamsBySet(Set<String> set) {
        // Returns null when there are no type 1 parameters or the set is empty. Empty flags are
        // skipped and flags with no match get no key; for example, {a, b} where two maps carry
        // flag A gives {a: [copy, copy]}.
        Map<String, Map<String, String>> paramMap = paramsByType.get("1");
        Map<String, List<Map<String, String>>> typedParams = new HashMap<String, List<Map<String, String>>>();

        if (paramMap != null && !set.isEmpty()) {
            for (String flag : set) {
                if(!TextUtils.isEmpty(flag)) {
                    List<Map<String, String>> params = new ArrayList<Map<String, String>>();
                    for (Map<String, String> map : paramMap.values()) {
                        if (flag.equalsIgnoreCase(map.get("flag"))) {
                            params.add(new HashMap<String, String>(map));
                        }
                    }
                    if (!params.isEmpty()) {
                        typedParams.put(flag, params);
                    }
                }
            }
            return typedParams;
        }
        return null;
    }

    /**
     * Walks the timely values from TimelyStrategy.TIMELY_SORT_LIST that appear in priorities, and
     * for each one the values of ImportanceStrategy.IMPORTANCE_SORT_LIST. A pair is kept only when
     * it has a ratio and loadRatio exceeds that ratio.
     */
    public static Map<Pair<Integer, Integer>, StorageQuery> getTimelyBuckets(float loadRatio, Set<Integer> priorities) {
        Map<Pair<Integer, Integer>, StorageQuery> buckets = new HashMap<Pair<Integer, Integer>, StorageQuery>();
        StorageQuery generalQuery = null;
        Map<Pair<Integer, Integer>, Float> timelyRatios = configuration.getTimelyRatios();
        for (int timely : TimelyStrategy.TIMELY_SORT_LIST) {
            if (priorities.contains(timely)) {
                for (int imp : ImportanceStrategy.IMPORTANCE_SORT_LIST) {
                    Pair<Integer, Integer> timelyImpPair = new Pair<Integer, Integer>(timely, imp);
                    if (timelyRatios.containsKey(timelyImpPair) && loadRatio > timelyRatios.get(timelyImpPair)) {
                        StorageQuery curQuery;
                        // All importance 3 pairs in one call share a single query built from the
                        // remaining traffic budget, so they draw on one daily budget; other
                        // importances each get a default query.
                        if (imp == 3) {
                            // 按天重置的流量预算
                            if (generalQuery == null) {
                                long now = System.currentTimeMillis();
                                // On a new day the budget is reloaded to getMaxDataTraffic, which
                                // is 20% of the data cap: 2,097,152 bytes with the 10 MB default.
                                if (TimeUtils.getDayInterval(lastBudgetTime, now) > 0) {
                                    lastBudgetTime = now;
                                    trafficBudget = configuration.getMaxDataTraffic();
                                }
                                generalQuery = new StorageQuery(trafficBudget);
                            }
                            curQuery = generalQuery;
                        } else {
                            curQuery = StorageQuery.createDefault();
                        }
                        if(LogX.isDebug()){
                        }
                        // Queries whose limit is not positive are left out of the result.
                        if(curQuery.getLimit() > 0){
                            buckets.put(timelyImpPair, curQuery);
                        }
                    }
                }
            }
        }
        return buckets;
    }

    /**
     * Not bounded below, so the budget can turn negative until the next daily reload.
     */
    public static void reduceTrafficBudget(long patch) {
        trafficBudget -= patch;
    }

    /**
     * The next getTimingStorageWait call restarts its start time from that moment.
     */
    public static void resetTimingWait() {
        timingWaitStarted = false;
    }
}
