package com.iflytek.inputmethod.depend.msc;

/**
 * Switches of the online speech (msc) error handling shared by the speech modules.
 */
public final class MscErrorCode {

    /**
     * Debug builds ping fixed test hosts instead of the configured ones when checking the network
     * speed; release builds keep it off.
     */
    public static boolean sDebug = false;

    /**
     * Holds only the static switch and is not instantiated.
     */
    private MscErrorCode() {
    }
}
