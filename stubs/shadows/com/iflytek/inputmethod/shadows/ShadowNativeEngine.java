package com.iflytek.inputmethod.shadows;

import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

import app.NativeEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the input decoder's native library (app.NativeEngine), which can't load on the
 * host. Starting, loading resources and dictionaries, settings and saves answer success (0);
 * decoding decodes nothing: no candidates, no composing or predict result, no handwriting result,
 * empty strings. Conversions answer "not converted" (-1), so the caller keeps its text.
 */
@Implements(NativeEngine.class)
public class ShadowNativeEngine {

    // start, resources and dictionaries

    @Implementation
    protected static int a(String apkPath, String logDir, EngineListener listener) {
        return 0;
    }

    @Implementation
    protected static int b(String logDir) {
        return 0;
    }

    @Implementation
    protected static int a(int fileType, byte[] buffer, int length, int index, boolean last) {
        return 0;
    }

    @Implementation
    protected static int a(int[] types, String[] paths, int[] sizes) {
        return 0;
    }

    @Implementation
    protected static int a(String dictPath, boolean readOnly, char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int a(int type, String path) {
        return 0;
    }

    @Implementation
    protected static int b(String path, int timeout) {
        return 0;
    }

    @Implementation
    protected static int c(String path, int flag) {
        return 0;
    }

    @Implementation
    protected static int d(String path, int length) {
        return 0;
    }

    @Implementation
    protected static int e(String path, int length) {
        return 0;
    }

    @Implementation
    protected static int f(String path, int flag) {
        return 0;
    }

    @Implementation
    protected static int d() {
        return 0;
    }

    /** The CPU check for the optional neural model: not supported by the stand-in. */
    @Implementation
    protected static int l() {
        return -1;
    }

    @Implementation
    protected static int m() {
        return 0;
    }

    @Implementation
    protected static String j() {
        return "";
    }

    @Implementation
    protected static String n() {
        return "";
    }

    // settings

    @Implementation
    protected static int a(int inputMode, boolean predict) {
        return 0;
    }

    @Implementation
    protected static int a(int mappingType, char[] mapping, int length) {
        return 0;
    }

    @Implementation
    protected static int a(int[] params, int flag) {
        return 0;
    }

    @Implementation
    protected static int c(int param, int value) {
        return 0;
    }

    @Implementation
    protected static int d(int fuzzyRules) {
        return 0;
    }

    @Implementation
    protected static int g(int keyboardFlag) {
        return 0;
    }

    @Implementation
    protected static int c() {
        return 0;
    }

    @Implementation
    protected static int e() {
        return 0;
    }

    @Implementation
    protected static int f() {
        return 0;
    }

    // user words, associates and custom phrases

    @Implementation
    protected static int a(boolean add, char[] word, int length, int flag) {
        return 0;
    }

    @Implementation
    protected static int a(char[] word, char[] assocWord, int refresh, char[] extraWord, char[] extraAssocWord,
            int special, int keywordCount) {
        return 0;
    }

    @Implementation
    protected static int a(char[] first, char[] second) {
        return 0;
    }

    @Implementation
    protected static int a(char[] first, char[] second, int length) {
        return 0;
    }

    @Implementation
    protected static int a(char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int b(char[] buffer, int length, int count, boolean flag) {
        return 0;
    }

    @Implementation
    protected static int b(char[] word, int length, boolean flag, int mode) {
        return 0;
    }

    @Implementation
    protected static int a(char[] buffer, int length, boolean first, boolean second) {
        return 0;
    }

    // decoding: nothing is decoded

    @Implementation
    protected static int a(char key, int x, int y) {
        return 0;
    }

    @Implementation
    protected static int a(char key, int x, int y, int slide) {
        return 0;
    }

    @Implementation
    protected static int a(int index, char key, int x, int y, boolean slide) {
        return 0;
    }

    @Implementation
    protected static int a(char[] buffer, int length, boolean flag, int mode) {
        return 0;
    }

    /** No predict result (-1), no candidates, no code strings, no choice (-1). */
    @Implementation
    protected static int[] a(char[] decodeData, int index, int state, char[] lastWord, char[] keyType, char[] keys) {
        return new int[] {-1, 0, 0, -1};
    }

    @Implementation
    protected static int a(int start, int count, char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int readCandidate(int index, char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int b(char[] buffer, int length) {
        return -1;
    }

    @Implementation
    protected static int b(int type, char[] buffer, int length) {
        return -1;
    }

    @Implementation
    protected static int c(char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int d(char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int a(char[] buffer, int length, int type) {
        return 0;
    }

    @Implementation
    protected static int a(char[] input, int inputLength, char[] output, int outputLength) {
        return 0;
    }

    @Implementation
    protected static int a(char[] input, int inputLength, char[] output, int outputLength, int type) {
        return -1;
    }

    @Implementation
    protected static int e(int type) {
        return 0;
    }

    @Implementation
    protected static int f(int index) {
        return 0;
    }

    @Implementation
    protected static int g() {
        return 0;
    }

    @Implementation
    protected static int h() {
        return 0;
    }

    @Implementation
    protected static int h(int index) {
        return 0;
    }

    @Implementation
    protected static int i() {
        return 0;
    }

    @Implementation
    protected static int i(int index) {
        return 0;
    }

    @Implementation
    protected static int j(int index) {
        return 0;
    }

    @Implementation
    protected static int k() {
        return 0;
    }

    @Implementation
    protected static int k(int index) {
        return 0;
    }

    // handwriting: set up and accepted, nothing recognised

    @Implementation
    protected static int create(String dictPath, short flag, int dictSize) {
        return 0;
    }

    @Implementation
    protected static int destroy() {
        return 0;
    }

    @Implementation
    protected static int setParam(int id, int value) {
        return 0;
    }

    @Implementation
    protected static int setWritingArea(int left, int top, int width, int height) {
        return 0;
    }

    @Implementation
    protected static int beginWriting() {
        return 0;
    }

    @Implementation
    protected static int addPoints(int[] xPoints, int[] yPoints) {
        return 0;
    }

    @Implementation
    protected static int recognize(int mode) {
        return 0;
    }

    @Implementation
    protected static int getResult(short[] result) {
        return 0;
    }

    @Implementation
    protected static int getResultWithContext(short[] result, short[] context, short[] location) {
        return 0;
    }

    @Implementation
    protected static int reset(int mode) {
        return 0;
    }

    @Implementation
    protected static int initAdaptation(String userDictPath, int level) {
        return 0;
    }

    @Implementation
    protected static int stmUpdate(int mode) {
        return 0;
    }

    @Implementation
    protected static int stmLearnChar(int[] xPoints, int[] yPoints, short label) {
        return 0;
    }

    @Implementation
    protected static int saveUserDict(String userDictPath) {
        return 0;
    }

    @Implementation
    protected static int resetAssociation(int mode) {
        return 0;
    }

    @Implementation
    protected static int getAssociateCount(char[] keys, int length, boolean all, int mode) {
        return 0;
    }
}
