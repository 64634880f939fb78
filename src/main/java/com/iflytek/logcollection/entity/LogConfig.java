package com.iflytek.logcollection.entity;

import android.util.SparseIntArray;

import com.iflytek.business.operation.entity.BlcConfig;

/**
 * 日志收集配置：各日志类型是否收集（在线参数），以及上传时按类型抽取日志的比例
 */
public class LogConfig {

    /**
     * 抽取比例，按优先级 crash、errorlog、voicelog、stat 由高到低
     */
    private static final SparseIntArray logRatios = new SparseIntArray();

    /**
     * 类型是否收集：在线参数为 C_NOT_COLLECT(-1) 时不收集
     */
    public static boolean isCollect(int logType) {
        return BlcConfig.getCUpLog(logType) != BlcConfig.C_NOT_COLLECT;
    }

    /**
     * 初始化各类型的抽取比例；未列出的类型比例为 1
     */
    public static synchronized void initPriorityAndRatio() {
        // Cleared first so calling init again leaves no earlier entries behind.
        logRatios.clear();
        logRatios.put(4, 4); // crash
        logRatios.put(2, 3); // errorlog
        logRatios.put(0, 2); // voicelog
        logRatios.put(3, 1); // stat
    }

    /**
     * Before initPriorityAndRatio runs, and for unlisted types, the ratio is 1.
     */
    public static synchronized int getLogRatio(int logType) {
        return logRatios.get(logType, 1);
    }
}
