package com.iflytek.inputmethod.common.mvp.load;

/**
 * 数据加载回调
 *
 * @param <T> 加载结果类型
 */
public interface LoadCallback<T> {

    /**
     * @param data 加载结果
     * @param flag 结果附带的标志（如是否来自缓存、是否还有更多）
     */
    void onLoadSuccess(T data, boolean flag);

    /**
     * Called instead of onLoadSuccess. It carries no error detail.
     */
    void onLoadFail();
}
