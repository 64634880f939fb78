package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 数据获取者：返回其业务数据（皮肤、符号、菜单等的接口实现）
 */
public interface IDataGetter<T> {
    /**
     * Returns the data of this getter's business, typed by T.
     */
    T get();
}
