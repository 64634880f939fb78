// Stand-in for the native input engine behind the input decoder's LocalEngine (business.inputdecode).
package com.iflytek.inputmethod.shadows;

import com.iflytek.inputmethod.business.inputdecode.impl.engine.EngineWord;
import com.iflytek.inputmethod.business.inputdecode.impl.engine.LocalEngine;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.CustomPhrases;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.SmartResult;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native input engine behind the input decoder's LocalEngine
 * (business.inputdecode), which can't load on the host (its static block's library load is a
 * no-op once the package is instrumented): initialising, loading dictionaries, mappings and
 * symbols, settings, user words and phrases answer success, and decoding decodes nothing (no
 * output strings, no keys, empty text, no dictionary or phrase entries, no handwriting result).
 */
@Implements(LocalEngine.class)
public class ShadowInputDecodeLocalEngine {

    @Implementation
    protected static boolean nativeSmartInitEngine() {
        return true;
    }

    @Implementation
    protected static void nativeSmartSetInputMethod(int inputType, int instantInputMode) {
    }

    @Implementation
    protected static void nativeSmartReleaseEngine() {
    }

    @Implementation
    protected static void nativeSmartBeginKeyProcessingSession(int candIndex) {
    }

    @Implementation
    protected static int nativeSmartProcessInputKeys(String keyData, int[] candIndex, char inputMode) {
        return 0;
    }

    @Implementation
    protected static boolean nativeSmartSetCustomPhrasesPos(int phrasePos) {
        return true;
    }

    @Implementation
    protected static SmartResult nativeSmartGetEmitStrings(int maxLen) {
        return null;
    }

    @Implementation
    protected static char[] nativeSmartGetEmitKeys(int index) {
        return new char[0];
    }

    @Implementation
    protected static int nativeSmartGetMoreOutputStringCount() {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetOutputStringCount(boolean bPrefer) {
        return 0;
    }

    @Implementation
    protected static char[] nativeSmartGetParsedKeys() {
        return new char[0];
    }

    @Implementation
    protected static int nativeSmartGetWordAssociation(char[] associWord, boolean bTryAsso) {
        return 0;
    }

    @Implementation
    protected static boolean nativeSmartSetLogFile(String path) {
        return true;
    }

    @Implementation
    protected static int nativeSmartSetReservedStates(int state) {
        return 0;
    }

    @Implementation
    protected static boolean nativeSmartLoadMainDict(FileDescriptor fd, long offset, long len) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartLoadAuxiDict(FileDescriptor fd, long offset, long len) {
        return true;
    }

    @Implementation
    protected static int nativeSmartGetCombinationKeysCount() {
        return 0;
    }

    @Implementation
    protected static char[] nativeSmartGetCombinationKeys(int index) {
        return new char[0];
    }

    @Implementation
    protected static ClassDictInfo nativeSmartLoadInternalClsDict(FileDescriptor fd, long offset, long len, boolean importFlag) {
        return null;
    }

    @Implementation
    protected static ClassDictInfo nativeSmartLoadClassDict(String type, boolean importFlag) {
        return null;
    }

    @Implementation
    protected static boolean nativeSmartDetachClassDict(String type) {
        return true;
    }

    @Implementation
    protected static int nativeSmartLoadInternalCustomDict(FileDescriptor fd, long offset, long len, int grp_pos, boolean importFlag) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartLoadCustomDict(String type, int grp_pos, boolean importFlag) {
        return 0;
    }

    @Implementation
    protected static boolean nativeSmartLoadHotDict(String type) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartLoadUserDict(String path) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartSaveUserWords(String path, int maxCnt) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartImportUserDirs(String path) {
        return true;
    }

    @Implementation
    protected static int nativeSmartImportUserDirs(String path, int maxCnt) {
        return 0;
    }

    @Implementation
    protected static boolean nativeSmartAddUserCode(char[] words, int len) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartAddUserWord(char[] buffer, int length) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartDeleteUserWord(char[] buffer, boolean bNeedConfirm) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartDeleteUserWords(int userWordFieldIdx) {
        return true;
    }

    @Implementation
    protected static int nativeSmartGetUserWordsCount(int userWordFieldIdx) {
        return 0;
    }

    @Implementation
    protected static char[] nativeSmartGetUserWord(int index, int userWordFieldIdx) {
        return new char[0];
    }

    @Implementation
    protected static EngineWord nativeSmartGetUserWord(int userWordFieldIdx) {
        return null;
    }

    @Implementation
    protected static boolean nativeSmartLoadMapping(FileDescriptor fd, long offset, long len) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartLoadSymbols(FileDescriptor fd, long offset, long len) {
        return true;
    }

    @Implementation
    protected static int nativeSmartQueryWordInfo(char[] buffer, boolean bTryPhrase, boolean b) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetCustomPhraseCnt() {
        return 0;
    }

    @Implementation
    protected static CustomPhrases nativeSmartGetCustomPhrase(int i) {
        return null;
    }

    @Implementation
    protected static boolean nativeSmartAddCustomPhrase(char[] key, char[] content, int len) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartDelCustomPhrase(char[] key, char[] content) {
        return true;
    }

    @Implementation
    protected static boolean nativeSmartSaveCustomPhrases(String filePath, int maxCnt) {
        return true;
    }

    @Implementation
    protected static void nativeSmartSetCodeConvertType(int codeConvertType) {
    }

    @Implementation
    protected static String nativeSmartUtilChineseConvert(char[] codeConvertType, int i) {
        return "";
    }

    @Implementation
    protected static void nativeSmartSetFuzzyPinyinRules(int i) {
    }

    @Implementation
    protected static int nativeSmartStrokeFilter(int filter) {
        return 0;
    }

    @Implementation
    protected static String nativeSmartToVisibleString(char[] buffer) {
        return "";
    }

    @Implementation
    protected static String nativeSmartUnicodeToPinyin(char[] buffer) {
        return "";
    }

    @Implementation
    protected static int nativeHcrInit(FileDescriptor fd, long offset, long length, short flag) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrProcessPoints(int[] coor_x, int[] coor_y) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrRecognize(int[] coor_x, int[] coor_y, short[] sResult) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrSetWritingArea(int left, int top, int width, int height) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrUpdateRecogResult(int candPos) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrSetParam(int paramType, int subParam) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrGetParam(int i) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrGetStrokeBound(int[] strokeIdx) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrInitRealTimeRecog() {
        return 0;
    }

    @Implementation
    protected static int nativeHcrExit() {
        return 0;
    }

    @Implementation
    protected static int nativeHcrExitRealTimeRecog() {
        return 0;
    }

    @Implementation
    protected static int nativeHcrGetRecogResult(short[] sResult) {
        return 0;
    }
}
