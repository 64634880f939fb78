// Stand-in for the native input engine behind the input decoder's LocalEngine (service.smart.engine).
package com.iflytek.inputmethod.shadows;

import com.iflytek.inputmethod.service.smart.engine.LocalEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native input engine behind the input decoder's LocalEngine
 * (service.smart.engine), which can't load on the host: creating, initialising, loading
 * resources and dictionaries, settings, user words and phrases answer success (0), and decoding
 * decodes nothing (no candidates, no keys, no strings, no handwriting result; the candidate query
 * says no predict result, no candidates, no codes, no choice).
 */
@Implements(LocalEngine.class)
public class ShadowSmartLocalEngine {

    @Implementation
    protected static int nativeSmartEngineInitInst() {
        return 0;
    }

    @Implementation
    protected static void nativeSmartEngineReleaseInst() {
    }

    @Implementation
    protected static int nativeSmartEngineInit(String engineIniFile, String dataPath, Object typeLoadProcess) {
        return 0;
    }

    @Implementation
    protected static void nativeSmartEngineRelease() {
    }

    @Implementation
    protected static int nativeSmartSetKeyboardLayout(int[] keyBuffer, int length) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartSetReservedStates(int state) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartStrokeFilter(int reduce) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartSetEngineParam(int mask, int param) {
        return 0;
    }

    @Implementation
    protected static String nativeSmartGetSvnVersion() {
        return "";
    }

    @Implementation
    protected static int nativeSmartAddUserWord(boolean isAdd, char[] buffer, int score, int mode) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetUserWordsCount(int mode) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartSaveUserWords(String dataPath, int TimeOut) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartLoadAndSaveUserAss(String path, int timeOut) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetWordAssociation(char[] wordAssociationQuery, int nQueryLength, boolean shearWordAssociation, int nShearMode) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartQueryWordInfo(char[] wordInfoQuery, int nQueryLength, boolean bQueryAll, boolean bQuerySymbol) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartDeleteUserWords(int TimeOut) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartChooseWord(int choseWordIndex) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartChoosePinyin(int choseWordIndex) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetEmitKeys(int type, char[] keysBuffer, int length) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetCombinationKeys(char[] keysBuffer, int length) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetCombinationKeysCount() {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetParsedKeys(char[] keysBuffer, int length) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetSelectWordCount() {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetSelectWordsArray(int startIndex, int nWords, char[] unicodeString, int strLen) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartProcessInputKeys(char key, int uniStroke, int InputIndex, int gos) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetString(char[] unicodeString, int strLen, int unicode) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartUnicodeToPinyin(char[] input, int inputLen, char[] output, int outputLen) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartUtilChineseConvert(char[] iSend, int isSource, char[] iDest, int isChoice, int isSSTChoice) {
        return 0;
    }

    @Implementation
    protected static void nativeSmartSetCodeConvertType(int Buffer) {
    }

    @Implementation
    protected static void nativeSmartSetInputMethod(int inputType, int hangulType) {
    }

    @Implementation
    protected static int nativeSmartRefreshResults() {
        return 0;
    }

    @Implementation
    protected static int nativeSmartSetDoublePhoneType(int type, char[] keyBuf, int length) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartLoadUserDict(String userDictFile, int len) {
        return 0;
    }

    @Implementation
    protected static void nativeSmartSetFuzzyPinyinRules(int nFuzzyEntry) {
    }

    @Implementation
    protected static int nativeSmartLoadClassDict(String dictPath, boolean isDefault, char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartDetachClassDict(int clsMask, String clsName) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartControlUserAssociate(char[] word, char[] assocWord, int nRefreshStatus, char[] extraWord, char[] extraAssocWord, int special, int keywordcount) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartChooseEnglishWord(char[] index, int isUser, int choseType) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartAddCustomPhrase(char[] key, char[] phrase, int size) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartCheckNeonCpu() {
        return 0;
    }

    @Implementation
    protected static void nativeSetInputTag(int InputTag) {
    }

    @Implementation
    protected static void nativeSmartSetKeyProcessingContent(char[] condition, int size) {
    }

    @Implementation
    protected static int nativeSmartInitLoadRes(int[] num, String[] paths, int[] number) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartLoadResByFd(int fileType, byte[] buffer, long offset, long len, boolean order) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartLoadResByFile(String dirPath, int min, int max) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartEditPinyin(int sel, char edit, int dels, int inputType, int inputIndex) {
        return 0;
    }

    @Implementation
    protected static void nativeSmartBeginKeyProcessingSession() {
    }

    @Implementation
    protected static void nativeSmartStopKeyProcessingSession() {
    }

    @Implementation
    protected static int nativeHcrInit(String lpszStroke, short nWords, int nCacheTag) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartLoadInternalClsDict(byte[] packageName, int pLen, int classId, boolean isDefault, boolean isAllTime, int refresh, char[] lpszBakDict, int pLen2, String filename) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartLoadInternalCustomDict(byte[] packageName, long classId, long isDefault, boolean isAllTime, int refresh, boolean deleteNotUsed) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrInitRealTimeRecog() {
        return 0;
    }

    @Implementation
    protected static int nativeHcrExitRealTimeRecog(int tag) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrProcessPoints(int[] pointsList, int[] pointsParams) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrUpdateRecogResult(int rule) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrGetRecogResult(short[] candidates) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrExit() {
        return 0;
    }

    @Implementation
    protected static int nativeHcrGetRecogResultExtend(short[] candidates_short, short[] part_short, short[] have_changbei_short) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrSetWritingArea(int param1, int param2, int param3, int param4) {
        return 0;
    }

    @Implementation
    protected static int nativeHcrSetParam(int nParamId, int lParamValue) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartSetLogFile(String pathName) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartDeleteUserWord(char[] pWord, int nLen, boolean isOption, int angLen) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetHistoryWord(char[] historyBuffer, int length) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartGetUnCommonWordCount() {
        return 0;
    }

    @Implementation
    protected static String nativeGetRnnVersion() {
        return "";
    }

    @Implementation
    protected static int nativeSmartDelCustomPhrase(char[] m_keyBytes, char[] m_valueBytes) {
        return 0;
    }

    @Implementation
    protected static int nativeSmartUnloadRnn() {
        return 0;
    }

    @Implementation
    protected static int[] nativeGetDecodeCandidate(char[] decodedata, int i, int intelstate, char[] lastWord, char[] keytype, char[] keys) {
        return new int[] {-1, 0, 0, -1};
    }
}
