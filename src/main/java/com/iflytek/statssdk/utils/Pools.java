package com.iflytek.statssdk.utils;

/**
 * Small object pools for the log entities, which are obtained and recycled at a high rate.
 */
public final class Pools {

    private Pools() {
    }

    /**
     * Thread-safe pool holding up to a fixed number of released objects.
     */
    public static final class ObjectPool<T> {
        /**
         * Used as a stack: acquire returns the object released last.
         */
        private final Object[] items;
        private int size;

        public ObjectPool(int maxSize) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            items = new Object[maxSize];
        }

        /** Returns a pooled object, or null when the pool is empty. */
        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (size > 0) {
                int last = size - 1;
                T item = (T) items[last];
                // The slot is cleared so the pool keeps no reference to an object it has handed
                // out.
                items[last] = null;
                size--;
                return item;
            }
            return null;
        }

        /** Puts the object back; returns false when the pool is full or already holds it. */
        public synchronized boolean release(T item) {
            // Checks identity, not equals, over the held items, so an object released twice cannot
            // be handed to two users.
            for (int i = 0; i < size; i++) {
                if (items[i] == item) {
                    return false;
                }
            }
            // When the pool is full the object is not kept and is left for the garbage collector.
            if (size < items.length) {
                items[size++] = item;
                return true;
            }
            return false;
        }
    }
}
