package com.iflytek.apmlib.util.dump;

/**
 * Holds the shared shrinker, created when first asked for.
 */
final class InstanceHolder {
    /**
     * The JVM creates this once, on first use of the class, even when several threads get there
     * together.
     */
    static final HprofShrinker INSTANCE = new HprofShrinker();

    private InstanceHolder() {
    }
}
