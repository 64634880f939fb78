package com.iflytek.inputmethod.common.mvp.observer;

/**
 * 数据新增通知
 */
public interface DataAddObserver<T> {

    /**
     * DataSetAddObservable calls this while holding its observer list lock.
     */
    void onAdd(T data);
}
