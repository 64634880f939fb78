package com.iflytek.inputmethod.common.support.v4.util;

/**
 * A pool of reusable objects.
 *
 * @param <T> type of the pooled objects
 */
public interface Pool<T extends Poolable<T>> {
    /**
     * An object from the pool, or a new one when the pool is empty.
     */
    T acquire();

    /**
     * Gives an object back to the pool.
     */
    void release(T element);
}
