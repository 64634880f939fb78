package com.iflytek.inputmethod.shadows;

import com.iflytek.aitalk.Aitalk6;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native speech recognizer behind Aitalk6, which can't load on the host:
 * creating, starting, feeding audio, lexicons and parameters answer success (0), and it
 * recognises nothing (result status none, no results).
 */
@Implements(Aitalk6.class)
public class ShadowAitalk6 {

    @Implementation
    protected static int JniCreate(String resourcePath, int configCount, String configItems) {
        return 0;
    }

    @Implementation
    protected static int JniDestroy() {
        return 0;
    }

    @Implementation
    protected static int JniStart(String sessionId) {
        return 0;
    }

    @Implementation
    protected static int JniStop() {
        return 0;
    }

    @Implementation
    protected static int JniAppendData(byte[] data, int length, boolean firstPacket) {
        return 0;
    }

    @Implementation
    protected static int JniEndData() {
        return 0;
    }

    @Implementation
    protected static int JniAddLexicon(String names) {
        return 0;
    }

    @Implementation
    protected static int JniSetParam(int id, int value) {
        return 0;
    }

    @Implementation
    protected static int JniGetResultStatus() {
        return Aitalk6.ESR_RESULT_NONE;
    }

    @Implementation
    protected static String JniGetResult() {
        return null;
    }

    @Implementation
    protected static int JniGetResCount() {
        return 0;
    }

    @Implementation
    protected static int JniGetItemId(int index) {
        return 0;
    }

    @Implementation
    protected static String JniGetItemText(int index) {
        return null;
    }

    @Implementation
    protected static String JniGetSlotName(int index) {
        return null;
    }
}
