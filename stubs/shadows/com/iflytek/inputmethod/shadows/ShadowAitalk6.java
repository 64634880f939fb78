// Stand-in for the native speech recognizer behind Aitalk6 (it can't load on the host).
package com.iflytek.inputmethod.shadows;

import com.iflytek.aitalk.Aitalk6;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native speech recognizer behind Aitalk6, which can't load on the host:
 * creating, lexicons and parameters answer success (0). A session (start) keeps the audio it is
 * given; when its data ends, a session that had audio finishes with one result, the words a test
 * said with {@link ShadowAitalk5_3#hear(String)}, as the item text {"ws":[{"w":words}]} that Aitalk6 parses.
 * Without audio or words it recognises nothing (result status none, no results).
 */
@Implements(Aitalk6.class)
public class ShadowAitalk6 {

    private static int audioBytes;
    private static int status = Aitalk6.ESR_RESULT_NONE;
    private static String result;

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
        audioBytes = 0;
        status = Aitalk6.ESR_RESULT_NONE;
        result = null;
        return 0;
    }

    @Implementation
    protected static int JniStop() {
        return 0;
    }

    @Implementation
    protected static int JniAppendData(byte[] data, int length, boolean firstPacket) {
        if (firstPacket) {
            audioBytes = 0;
        }
        audioBytes += Math.max(0, length);
        return 0;
    }

    @Implementation
    protected static int JniEndData() {
        String heard = ShadowAitalk5_3.heard();
        if (audioBytes > 0 && heard != null && !heard.isEmpty()) {
            try {
                result = new JSONObject().put("ws", new JSONArray().put(new JSONObject().put("w", heard))).toString();
            } catch (JSONException e) {
                result = null;
            }
        }
        status = result != null ? Aitalk6.ESR_RESULT_FINISH : Aitalk6.ESR_RESULT_NONE;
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
        return status;
    }

    @Implementation
    protected static String JniGetResult() {
        return result;
    }

    @Implementation
    protected static int JniGetResCount() {
        return result != null ? 1 : 0;
    }

    @Implementation
    protected static int JniGetItemId(int index) {
        return 0;
    }

    @Implementation
    protected static String JniGetItemText(int index) {
        return index == 0 ? result : null;
    }

    @Implementation
    protected static String JniGetSlotName(int index) {
        return null;
    }
}
