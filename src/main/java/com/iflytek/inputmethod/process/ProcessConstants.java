package com.iflytek.inputmethod.process;

/**
 * Directories shared by the processes; the values are ProcessManager's.
 */
public final class ProcessConstants {

    /**
     * Holds constants only, so it is never instantiated.
     */
    private ProcessConstants() {
    }

    /** Cache of downloaded images, with a trailing separator so a cache key can be appended. */
    public static final String imageCacheDir = ProcessManager.imageCacheDir;
}
