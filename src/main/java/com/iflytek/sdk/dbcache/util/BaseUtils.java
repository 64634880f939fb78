package com.iflytek.sdk.dbcache.util;

import java.util.Collection;

/**
 * 通用判断工具
 */
public final class BaseUtils {

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private BaseUtils() {
    }

    /**
     * Null and empty are treated the same.
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
