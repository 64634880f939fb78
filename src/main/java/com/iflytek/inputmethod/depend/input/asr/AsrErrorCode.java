package com.iflytek.inputmethod.depend.input.asr;

/**
 * Groups of speech recognition error codes.
 */
public class AsrErrorCode {

    /** Errors of the offline engine (aitalk): 800010 to 800099, e.g. 800014, 800016, 800017. */
    private static final int AITALK_ERROR_START = 800010;
    private static final int AITALK_ERROR_END = 800099;

    /** No audio was recorded: the engine's own code and the VAD's. */
    private static final int MSP_ERROR_NO_DATA = 10118;
    private static final int VAD_ERROR_NO_DATA = 801010;

    public static boolean isAitalkError(int errorCode) {
        // Both ends are inclusive: 800010 and 800099 match, while 800009 and 800100 do not.
        return errorCode >= AITALK_ERROR_START && errorCode <= AITALK_ERROR_END;
    }

    public static boolean isNoAsrDataErr(int errorCode) {
        // 801010 lies outside the aitalk range, so it is never also an aitalk error.
        return errorCode == MSP_ERROR_NO_DATA || errorCode == VAD_ERROR_NO_DATA;
    }
}
