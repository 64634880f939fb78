// Stand-in for the native Hangul composer (it can't load on the host).
package com.iflytek.inputmethod.shadows;

import com.iflytek.inputmethod.service.smart.engine.HangulEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native Hangul composer, which can't load on the host: setting up and
 * resetting answer at once, and it composes nothing (no syllable open, empty text).
 */
@Implements(HangulEngine.class)
public class ShadowHangulEngine {

    @Implementation
    protected static void initHangulEngine() {
    }

    @Implementation
    protected static String getComposing(char charCode) {
        return "";
    }

    @Implementation
    protected static int deleteNumBefCusorHangul() {
        return 0;
    }

    @Implementation
    protected static String afterEnterBackSpace() {
        return "";
    }

    @Implementation
    protected static void hangulInputContextReset() {
    }
}
