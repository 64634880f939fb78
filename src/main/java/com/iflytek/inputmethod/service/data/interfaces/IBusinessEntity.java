package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 业务数据实体：init 时准备数据，get 取数据，recycle 释放
 */
public interface IBusinessEntity<T> {
    void init();

    T get();

    /**
     * Frees what init prepared; pairs with init around uses of get.
     */
    void recycle();
}
