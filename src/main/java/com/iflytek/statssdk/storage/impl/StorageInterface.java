package com.iflytek.statssdk.storage.impl;

import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.operate.StorageQuery;
import com.iflytek.statssdk.upload.UploadTask;

import java.util.List;
import java.util.Set;

/**
 * 日志存储器
 */
public interface StorageInterface {

    /** 保存某类型的日志 */
    void save(String logName, List<LogEntity> logs);

    /** 存储的日志总条数 */
    int size();

    /** 读取某存储类型中、即时性在timelySet内且为某重要等级的日志 */
    List<LogEntity> loadByStorageType(int storageType, Set<Integer> timelySet, int limit,
            int importance, StorageQuery query);

    /** 读取某类型、某重要等级的日志 */
    List<LogEntity> loadByName(String logName, int limit, int importance, StorageQuery query);

    /** 删除已上传的日志 */
    void deleteLogs(UploadTask task);

    /** 把缓存的日志写入持久存储 */
    void flush();
}
