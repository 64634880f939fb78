package com.iflytek.inputmethod.depend.input.aitalk.constants;

/**
 * Result codes of installing and enabling the offline speech engine.
 */
public class AiTalkInstallConstants {

    /**
     * Only 0 means success; every other code names a failure reason.
     */
    public static final int AITALK_ENABLE_OK = 0;
    public static final int AITALK_ENABLE_ERROR_MEMORY_LOW = 1;
    public static final int AITALK_ENABLE_ERROR_PKG_NOT_FOUND = 2;
    public static final int AITALK_ENABLE_ERROR_OTHER = 3;
}
