package com.iflytek.sdk.dbcache.handler;

import java.util.List;

/**
 * 缓存数据加载回调
 */
public interface OnCacheDataLoadListener<T> {

    /**
     * @param flag 数据附带的标志（如是否来自内存）
     */
    void onDataLoaded(List<T> data, boolean flag);

    /**
     * Counterpart of onDataLoaded, for a load that failed.
     */
    void onError(Exception e);
}
