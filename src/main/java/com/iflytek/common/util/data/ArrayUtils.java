package com.iflytek.common.util.data;

import java.util.Collection;

/**
 * 数组与集合工具
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
