package com.iflytek.statssdk.upload;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 日志即时性策略：1 实时上传，2 即时，3 普通，4 崩溃类日志。列表按查询/上传的先后顺序排列。
 */
public final class TimelyStrategy {

    /**
     * Unmodifiable, so no caller can change the shared order.
     */
    public static final List<Integer> TIMELY_SORT_LIST =
            Collections.unmodifiableList(Arrays.asList(1, 2, 3, 4));

    private TimelyStrategy() {
    }
}
