package com.iflytek.inputmethod.common.mvp.observer;

/**
 * 数据删除通知
 */
public interface DataDeleteObserver<T> {

    /**
     * DataSetDeleteObservable calls this while holding its observer list lock.
     */
    void onDelete(T data);
}
