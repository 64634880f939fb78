package com.iflytek.inputmethod.common.support.v4.util;

/**
 * Creates the objects of a {@link Pool} and is told when one is taken out or given back.
 *
 * @param <T> type of the pooled objects
 */
public interface PoolableManager<T extends Poolable<T>> {
    T newInstance();

    /**
     * Called when an object leaves the pool and when it returns.
     */
    void onAcquired(T element);

    void onReleased(T element);
}
