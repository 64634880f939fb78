/*
 * Wraps the storage backend from StorageFactory for saving, counting, flushing, querying and
 * deleting cached logs. Saving, counting, flushing and both queries treat a null backend as empty
 * storage and return 0, null or do nothing. Both queries walk importance levels in the order of
 * ImportanceStrategy.IMPORTANCE_SORT_LIST. They share a byte budget taken from the upload capacity
 * and a row limit, and they return as soon as either is used up. queryLogsByImportance also walks
 * timeliness levels in TimelyStrategy order and can track per-level byte budgets in a caller map.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.util.Pair;

import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.operate.DbOperate;
import com.iflytek.statssdk.storage.operate.StorageQuery;
import com.iflytek.statssdk.storage.store.StorageFactory;
import com.iflytek.statssdk.storage.impl.StorageInterface;
import com.iflytek.statssdk.storage.cache.CachedStorage;
import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;
import com.iflytek.statssdk.upload.TimelyStrategy;
import com.iflytek.statssdk.upload.UploadTask;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 日志缓存存取控制类
 */
final class LogStorageController {
    /**
     * Chosen once at construction and possibly null.
     */
    private StorageInterface mStorage;
    private Context mContext;

    /**
     * 构造函数。
     *
     * @param context 上下文。
     */
    LogStorageController(Context context) {
        mContext = context;
        mStorage = StorageFactory.getStorage();
    }

    /**
     * 保存日志到缓存
     *
     * @param table 日志表。
     * @param logs  日志内容。
     * @return 日志总条数。
     */
    final int saveLogs(String table, List<LogEntity> logs) {
        final int size;
        if (null == mStorage) {
            size = 0;
        } else {
            mStorage.save(table, logs);
            // Returns the total count in storage after saving, not the number of rows just saved.
            size = getLogCount();
            if (LogX.isDebugging()) {
            }
        }
        return size;
    }

    /**
     * 读取存储日志总条数。
     *
     * @return 日志总条数。
     */
    final int getLogCount() {
        return mStorage != null ? mStorage.size() : 0;
    }

    /**
     * 清空内存中的内容，写入数据库
     */
    final void flushStorage() {
        // Only a CachedStorage buffers rows in memory; any other backend is left untouched.
        if (null != mStorage && mStorage instanceof CachedStorage) {
            ((CachedStorage) mStorage).flush();
        }
    }

    /**
     * 从存储器中获取日志按优先级返回。
     *
     * @param persistentSet 用于指定查询符合该集合持久化值的日志。
     * @param timelySet     用于指定查询符合该集合性质的日志，如 实时、即时等。
     * @param limit         最多查询的条数。
     * @param queryMap      记录各（即时等级, 重要等级）查询条件下的可用字节数；不为null时，
     *                      只查询其中可用字节数大于0的条件，并把每次查询使用的字节数记入其中。
     * @return 返回查询到的日志。
     */
    final List<LogEntity> queryLogsByImportance(Set<Integer> persistentSet,
                                                Set<Integer> timelySet, int limit, Map<Pair<Integer, Integer>, StorageQuery> queryMap) {
        // 本次可上传的字节数
        long q = LogConfigurationController.getUploadCapacityBytes();
        // q, declared just above, is the overall byte budget for this call. It shrinks by the
        // bytes each load reports and caps every per-level query.
        List<LogEntity> logs = null;
        // Null sets return null rather than an empty list, and so does a search that matches
        // nothing.
        if (null == mStorage || null == persistentSet || null == timelySet) {
            return null;
        }

        // 根据即时等级逐次查询日志缓存是否有记录。
        for (int timely : TimelyStrategy.TIMELY_SORT_LIST) {
            if (!timelySet.contains(timely)) {
                continue;
            }
            // A one-element set limits each load to the current timeliness level, so
            // higher-priority levels are read first.
            HashSet<Integer> tempTimelySet = new HashSet<Integer>(1);
            tempTimelySet.add(timely);

            // 创建各等级查询。
            for (Integer level : ImportanceStrategy.IMPORTANCE_SORT_LIST) {
                // Without a queryMap a level has no budget of its own, so only q limits it.
                long n = Long.MAX_VALUE;
                final Pair<Integer, Integer> pair;

                if (queryMap != null) {
                    pair = new Pair<>(timely, level);
                    // 该查询条件没有可用字节数时跳过
                    if (!queryMap.containsKey(pair)
                            || queryMap.get(pair).getAvailableBytes() <= 0) {
                        continue;
                    }
                    // Levels missing from the map, or with no bytes left, are skipped above; here
                    // the level's remaining bytes become its own cap.
                    n = queryMap.get(pair).getAvailableBytes();
                } else {
                    pair = null;
                }

                // The cap is the smaller of the remaining total and the level's budget. For
                // example, q = 100000 and a pair with 30000 available gives a query capped at
                // 30000.
                StorageQuery query = new StorageQuery(Math.min(q, n));

                // 不同持久化状态的查询。
                for (Integer persistent : persistentSet) {
                    // 根据等级提取存储在缓存的日志。
                    List<LogEntity> resultTemp = mStorage.loadByStorageType(persistent, tempTimelySet, limit, level, query);
                    // 本次查询使用的字节数。
                    long x = query.getUploadBytesSum();
                    // Deducting x keeps later levels within what is left of the total budget.
                    q -= x;
                    if (null != queryMap) {
                        // pair is non-null here because it is always set when queryMap is
                        // non-null, and the map is known to contain it.
                        queryMap.get(pair).addUploadBytes(x);
                    }

                    if (null != resultTemp && !resultTemp.isEmpty()) {
                        // 如果查询到日志就存起来，用于后续上传。
                        if (null == logs) {
                            logs = new ArrayList<LogEntity>();
                        }
                        logs.addAll(resultTemp);
                        // limit counts the rows still wanted across all levels. For example, limit
                        // 50 with 20 rows returned leaves 30 for the next load.
                        limit -= resultTemp.size();

                        // 如果limit<=0，或者可用字节数已用完，那么退出查询并上传。
                        if (limit <= 0 || query.getAvailableBytes() <= 0) {
                            // Returning here means lower-priority levels and the remaining
                            // persistence states are not queried in this call.
                            return logs;
                        }
                    }
                }
            }
        }
        return logs;
    }

    /**
     * 从存储器中按条件获取日志，按重要等级返回。
     *
     * @param consoleTime 查询条件
     * @param limit       query count
     * @return 查询到的日志
     */
    final List<LogEntity> queryLogsByEvent(String consoleTime, int limit) {
        // One query object is used for every importance level, so they all draw on the same
        // upload-capacity byte budget.
        StorageQuery query = new StorageQuery(LogConfigurationController.getUploadCapacityBytes());
        List<LogEntity> logs = null;
        if (null == mStorage) {
            return null;
        }
        StorageInterface storage = mStorage;

        // 创建各等级查询。
        for (Integer level : ImportanceStrategy.IMPORTANCE_SORT_LIST) {
            // Loads rows matching consoleTime at this importance level, asking for at most the
            // remaining limit.
            List<LogEntity> resultTemp = storage.loadByName(consoleTime, limit, level, query);
            if (null != resultTemp && !resultTemp.isEmpty()) {
                // 如果查询到日志就存起来，用于后续上传。
                if (null == logs) {
                    logs = new ArrayList<LogEntity>();
                }
                logs.addAll(resultTemp);
                limit -= resultTemp.size();

                // 如果limit<=0，或者可用字节数已用完，那么退出查询并上传。
                if (limit <= 0 || query.getAvailableBytes() <= 0) {
                    return logs;
                }
            }
        }

        return logs;
    }

    /**
     * 删除已经上传的日志。
     *
     * @param isUploadSuccess 是否上传成功。
     * @param upload          服务器的反馈结果。
     */
    final void onUploadEnd(boolean isUploadSuccess, UploadTask upload) {
        if (LogX.isDebugging()) {
            LogX.log("LogStorageController", "handleUploadEnd(), isUploadSuccess is " + isUploadSuccess);
        }
        // Nothing is deleted on failure, so those rows stay in storage; a success with no uploaded
        // logs deletes nothing either.
        if (isUploadSuccess) {
            if (upload != null && !upload.uploadedLogs.isEmpty()) {
                mStorage.deleteLogs(upload);
            }

        }
    }

    final DbOperate getLogTable(String table) {
        // Expects the backend to be a CachedStorage; the cast throws ClassCastException for any
        // other backend.
        return ((CachedStorage) mStorage).getOperate(table);
    }
}
