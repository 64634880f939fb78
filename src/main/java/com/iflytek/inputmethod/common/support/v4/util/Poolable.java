package com.iflytek.inputmethod.common.support.v4.util;

/**
 * An object that can be kept in a {@link Pool}; pooled objects are linked through their next
 * pointer.
 *
 * @param <T> type of the pooled objects
 */
public interface Poolable<T> {
    /**
     * The pool chains free objects through these two methods.
     */
    void setNextPoolable(T element);

    T getNextPoolable();
}
