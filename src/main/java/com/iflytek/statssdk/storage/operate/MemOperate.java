package com.iflytek.statssdk.storage.operate;

import com.iflytek.statssdk.entity.LogEntity;

import java.util.List;

/**
 * 某一存储类型的内存缓存
 */
public interface MemOperate {

    void store(List<LogEntity> logs);

    /**
     * AbstractMemOperate returns a copy, not its own list.
     */
    List<LogEntity> getCachedLogs();

    int size();

    void clear();
}
