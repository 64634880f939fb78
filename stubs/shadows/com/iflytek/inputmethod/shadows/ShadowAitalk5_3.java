// Stand-in for the native offline speech recognizer behind Aitalk5_3 (it can't load on the host).
package com.iflytek.inputmethod.shadows;

import com.iflytek.aitalk.Aitalk5_3;

import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native offline speech recognizer behind Aitalk5_3, which can't load on the host:
 * creating, lexicons, grammars, networks and parameters answer success (0, engine state normal).
 * Its service (JniRunService, on the thread that starts it) calls the engine's callbacks back as
 * the native engine does: a session (start) reports the start of recording, keeps the audio it is
 * given and, when its data ends, a session that had audio reports one result, the words a test
 * said with {@link #hear(String)} as the one item of one slot, then the end of the
 * result. Without audio or words it recognises nothing (no results, no slots, no items).
 */
@Implements(Aitalk5_3.class)
public class ShadowAitalk5_3 {

    private static final int MSG_START_RECORD = 784;
    private static final int MSG_HAVE_RESULT = 1280;
    private static final int MSG_RESULT_END = 1282;
    private static final int EXIT = -1;

    private static final LinkedBlockingQueue<Integer> events = new LinkedBlockingQueue<Integer>();
    private static String heard;
    private static int audioBytes;
    private static String result;

    /** What the speaker says to the offline recognizers (this one and Aitalk6's) from now on. */
    public static void hear(String words) {
        heard = words;
    }

    static String heard() {
        return heard;
    }

    @Implementation
    protected static int JniCreate(String resourcePath, int mode) {
        return 0;
    }

    @Implementation
    protected static int JniDestroy() {
        return 0;
    }

    @Implementation
    protected static int JniStart(String sceneName) {
        audioBytes = 0;
        result = null;
        events.add(MSG_START_RECORD);
        return 0;
    }

    @Implementation
    protected static int JniRunService() {
        try {
            for (int event = events.take(); event != EXIT; event = events.take()) {
                if (event == MSG_HAVE_RESULT) {
                    Aitalk5_3.onCallResult();
                } else {
                    Aitalk5_3.onCallMessage(event);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return 0;
    }

    @Implementation
    protected static int JniExitService() {
        events.add(EXIT);
        return 0;
    }

    @Implementation
    protected static int JniAppendData(byte[] data, int length) {
        audioBytes += Math.max(0, length);
        return 0;
    }

    @Implementation
    protected static int JniEndData() {
        if (audioBytes > 0 && heard != null && !heard.isEmpty()) {
            result = heard;
            events.add(MSG_HAVE_RESULT);
        }
        events.add(MSG_RESULT_END);
        return 0;
    }

    @Implementation
    protected static int JniStop() {
        return 0;
    }

    @Implementation
    protected static int JniBeginLexicon(String lexiconName) {
        return 0;
    }

    @Implementation
    protected static int JniAddLexiconItem(String item, int id) {
        return 0;
    }

    @Implementation
    protected static int JniAddLexiconItemPhoneme(String item, String phoneme, int id) {
        return 0;
    }

    @Implementation
    protected static int JniEndLexicon(String lexiconName) {
        return 0;
    }

    @Implementation
    protected static int JniBuildGrammar(byte[] grammar, int length) {
        return 0;
    }

    @Implementation
    protected static int JniUpdateGrammar(String name) {
        return 0;
    }

    @Implementation
    protected static int JniLoadNetwork(String name) {
        return 0;
    }

    @Implementation
    protected static int JniUnLoadNetwork(String name) {
        return 0;
    }

    @Implementation
    protected static int JniSetParam(int id, int value) {
        return 0;
    }

    @Implementation
    protected static int JniSetHotWords(String words, String[] items, int start) {
        return 0;
    }

    @Implementation
    protected static int JniGetEngineState() {
        return 0;
    }

    /** The resource data the engine asks for is taken whole. */
    @Implementation
    protected static int JniOnReadResource(byte[] data, int offset, int length) {
        return length;
    }

    @Implementation
    protected static int JniGetResCount() {
        return result != null ? 1 : 0;
    }

    @Implementation
    protected static int JniGetConfidence(int res) {
        return result != null ? 100 : 0;
    }

    @Implementation
    protected static int JniGetSlotNumber(int res) {
        return result != null ? 1 : 0;
    }

    @Implementation
    protected static String JniGetSlotName(int res, int slot) {
        return result != null ? "" : null;
    }

    @Implementation
    protected static int JniGetSlotConfidence(int res, int slot) {
        return 0;
    }

    @Implementation
    protected static int JniGetItemNumber(int res, int slot) {
        return result != null ? 1 : 0;
    }

    @Implementation
    protected static int JniGetItemId(int res, int slot, int item) {
        return 0;
    }

    @Implementation
    protected static String JniGetItemText(int res, int slot, int item) {
        return result;
    }
}
