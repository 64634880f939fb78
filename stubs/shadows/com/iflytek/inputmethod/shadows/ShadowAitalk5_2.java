// Stand-in for the native offline speech recognizer behind Aitalk5_2 (it can't load on the host).
package com.iflytek.inputmethod.shadows;

import com.iflytek.aitalk.Aitalk5_2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native offline speech recognizer behind Aitalk5_2, which can't load on the host:
 * creating, starting, feeding audio, lexicons, grammars, networks and parameters answer success
 * (0, engine state normal), and it recognises nothing (no results, no slots, no items).
 */
@Implements(Aitalk5_2.class)
public class ShadowAitalk5_2 {

    @Implementation
    protected static int JniCreate(String resourcePath, int mode) {
        return 0;
    }

    @Implementation
    protected static int JniDestroy() {
        return 0;
    }

    @Implementation
    protected static void JniStart(String sceneName) {
    }

    @Implementation
    protected static int JniRunTask() {
        return 0;
    }

    @Implementation
    protected static int JniAppendData(byte[] data, int length) {
        return 0;
    }

    @Implementation
    protected static int JniEndData() {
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
        return 0;
    }

    @Implementation
    protected static int JniGetConfidence(int res) {
        return 0;
    }

    @Implementation
    protected static int JniGetSlotNumber(int res) {
        return 0;
    }

    @Implementation
    protected static String JniGetSlotName(int res, int slot) {
        return null;
    }

    @Implementation
    protected static int JniGetSlotConfidence(int res, int slot) {
        return 0;
    }

    @Implementation
    protected static int JniGetItemNumber(int res, int slot) {
        return 0;
    }

    @Implementation
    protected static int JniGetItemId(int res, int slot, int item) {
        return 0;
    }

    @Implementation
    protected static String JniGetItemText(int res, int slot, int item) {
        return null;
    }
}
