package com.iflytek.inputmethod.depend.speech;

/**
 * State of the silent download of the offline speech engine (aitalk).
 */
public final class SilentDownloadHelper {

    /**
     * Whether the global silent-download listener for the aitalk download is registered; the
     * listener clears it when it unregisters itself after the download succeeded.
     */
    public static volatile boolean mProcessedRegistered;

    /**
     * Holds only static state and is never instantiated.
     */
    private SilentDownloadHelper() {
    }
}
