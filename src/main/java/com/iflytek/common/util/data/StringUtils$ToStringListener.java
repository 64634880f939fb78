package com.iflytek.common.util.data;

/**
 * 把对象转成字符串的回调，供 StringUtils.simpleJoin 拼接时使用
 */
public interface StringUtils$ToStringListener<T> {

    /**
     * Called once per item, null items included. A null return is appended as "null".
     */
    String toString(T object);
}
