package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.List;

/**
 * 加密保存的隐私缓存（按类型存取）
 */
public interface IPrivacy {
    /**
     * Asynchronous form of getCacheContentByTypeSync; both read the cache of one type.
     */
    void getCacheContentByType(int cacheType, OnFinishListener<List<String>> listener);

    List<String> getCacheContentByTypeSync(int cacheType);

    void clearCacheContent(int cacheType);

    void insertCacheContent(int cacheType, String content, boolean flag);
}
