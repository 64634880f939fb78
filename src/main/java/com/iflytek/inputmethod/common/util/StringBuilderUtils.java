package com.iflytek.inputmethod.common.util;

/**
 * Hands out a cleared StringBuilder reused per thread, for building short strings often.
 */
public final class StringBuilderUtils {

    private static final int MAX_KEEP_CAPACITY = 1024;

    private static final ThreadLocal<StringBuilder> BUILDER = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder(64);
        }
    };

    private StringBuilderUtils() {
    }

    /**
     * An empty builder for this thread; it is valid until the next obtain() on the same thread.
     */
    public static StringBuilder obtain() {
        StringBuilder builder = BUILDER.get();
        // A builder grown past 1024 chars is swapped for a fresh 64-char one, so a thread doesn't
        // keep a large buffer alive.
        if (builder.capacity() > MAX_KEEP_CAPACITY) {
            builder = new StringBuilder(64);
            BUILDER.set(builder);
        }
        // Cleared on every call, so callers must be done with the previous contents first.
        builder.setLength(0);
        return builder;
    }
}
