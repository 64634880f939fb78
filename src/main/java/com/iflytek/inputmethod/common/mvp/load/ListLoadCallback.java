package com.iflytek.inputmethod.common.mvp.load;

import java.util.List;

/**
 * 列表数据加载回调
 *
 * @param <T> 列表项类型
 */
public interface ListLoadCallback<T> extends LoadCallback<List<T>> {
}
