// Stand-in for the native voice-activity detector behind MetaVad (it can't load on the host).
package com.iflytek.inputmethod.shadows;

import com.iflytek.vad.MetaVad;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native voice-activity detector behind MetaVad, which can't load on the host:
 * initialising, loading its resource, creating a session (a non-zero handle in the session
 * object, as the native side sets it) and parameters answer success, and it detects nothing in
 * the audio it is given (status success, no speech start, no segment, confidence 0).
 */
@Implements(MetaVad.class)
public class ShadowMetaVad {

    @Implementation
    protected static int JniVADInitialize(byte[] resource) {
        return 0;
    }

    @Implementation
    protected static int JniVADUninitialize() {
        return 0;
    }

    @Implementation
    protected static int JniVADLoadResource(int sampleRate, byte[] resource, int length) {
        return 0;
    }

    @Implementation
    protected static int JniVADDelResource(int sampleRate) {
        return 0;
    }

    @Implementation
    protected static int JniVADCheckNeonCpu() {
        return 0;
    }

    @Implementation
    protected static int JniVADCreateSession(Object session) {
        ReflectionHelpers.setField(session, "mHandler", 1L);
        return 0;
    }

    @Implementation
    protected static int JniVADDestroySession(Object session) {
        ReflectionHelpers.setField(session, "mHandler", 0L);
        return 0;
    }

    @Implementation
    protected static int JniVADResetSession(Object session) {
        return 0;
    }

    @Implementation
    protected static int JniVADSetParam(Object session, int param, float value) {
        return 0;
    }

    @Implementation
    protected static int JniVADAppendPCM(Object session, byte[] data, int offset, int length, int flags) {
        return MetaVad.VAD_SUCCESS;
    }

    @Implementation
    protected static int JniVADGetSeg(Object session) {
        return 0;
    }

    @Implementation
    protected static float JniVADGetSentConfidence(Object session) {
        return 0f;
    }
}
