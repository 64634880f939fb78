package com.iflytek.statssdk.storage.strategy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 日志重要性策略：1 最重要，3 最不重要。列表按查询/上传的先后顺序排列。
 */
public final class ImportanceStrategy {

    /**
     * Unmodifiable, so no caller can change the shared order.
     */
    public static final List<Integer> IMPORTANCE_SORT_LIST =
            Collections.unmodifiableList(Arrays.asList(1, 2, 3));

    private ImportanceStrategy() {
    }
}
