package com.iflytek.inputmethod.service.data.interfaces;

import java.util.List;

/**
 * 用户纠错缓存：添加、读取和清空
 */
public interface IUserCorrection {
    List<String> getAllCacheDatas();

    boolean deleteAllCacheDatas();

    /**
     * Adds one cached string and returns whether it was stored.
     */
    boolean add(String cacheStr);
}
