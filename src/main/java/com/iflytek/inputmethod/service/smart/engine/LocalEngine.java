/*
 * Declares static JNI entry points into a native input engine: keystroke decoding and candidate
 * choice, user, class and custom dictionaries, word association, resource loading and handwriting
 * recognition through the Hcr methods. The class has no fields, so all engine state lives on the
 * native side and is shared by every caller in the process. The native library providing these
 * symbols must be loaded before the first call, or the runtime throws UnsatisfiedLinkError. The
 * set includes paired setup and teardown calls: InitInst/ReleaseInst, Init/Release,
 * BeginKeyProcessingSession/StopKeyProcessingSession, HcrInit/HcrExit and
 * HcrInitRealTimeRecog/HcrExitRealTimeRecog.
 */
package com.iflytek.inputmethod.service.smart.engine;

/**
 * Under default JNI lookup each native symbol name is built from package, class and method name,
 * so renaming or moving this class or a method breaks the binding unless the library registers
 * methods explicitly.
 */
public class LocalEngine {

	public static native int nativeSmartEngineInitInst();

	public static native void nativeSmartEngineReleaseInst();

	/**
	 * typeLoadProcess is typed as Object, so the compiler checks nothing about what is passed to
	 * the native side.
	 */
	public static native int nativeSmartEngineInit(String engineIniFile,
			String dataPath, Object typeLoadProcess);

	public static native void nativeSmartEngineRelease();

	/**
	 * Many methods take an array plus a separate count; the count travels apart from the array, so
	 * keeping the two consistent is the caller's job.
	 */
	public static native int nativeSmartSetKeyboardLayout(int[] keyBuffer,
			int length);

	public static native int nativeSmartSetReservedStates(int state);

	public static native int nativeSmartStrokeFilter(int reduce);

	public static native int nativeSmartSetEngineParam(int mask, int param);

	/**
	 * One of only two methods here that return a String, the other being nativeGetRnnVersion.
	 */
	public static native String nativeSmartGetSvnVersion();

	public static native int nativeSmartAddUserWord(boolean isAdd,
			char[] buffer, int score, int mode);

	public static native int nativeSmartGetUserWordsCount(int mode);

	public static native int nativeSmartSaveUserWords(String dataPath,
			int TimeOut);

	public static native int nativeSmartLoadAndSaveUserAss(String path,
			int timeOut);

	public static native int nativeSmartGetWordAssociation(
			char[] wordAssociationQuery, int nQueryLength,
			boolean shearWordAssociation, int nShearMode);

	public static native int nativeSmartQueryWordInfo(char[] wordInfoQuery,
			int nQueryLength, boolean bQueryAll, boolean bQuerySymbol);

	public static native int nativeSmartDeleteUserWords(int TimeOut);

	public static native int nativeSmartChooseWord(int choseWordIndex);

	public static native int nativeSmartChoosePinyin(int choseWordIndex);

	public static native int nativeSmartGetEmitKeys(int type,
			char[] keysBuffer, int length);

	public static native int nativeSmartGetCombinationKeys(char[] keysBuffer,
			int length);

	public static native int nativeSmartGetCombinationKeysCount();

	public static native int nativeSmartGetParsedKeys(char[] keysBuffer,
			int length);

	public static native int nativeSmartGetSelectWordCount();

	public static native int nativeSmartGetSelectWordsArray(int startIndex,
			int nWords, char[] unicodeString, int strLen);

	/**
	 * The key is passed as a single UTF-16 char, so one call carries one code unit.
	 */
	public static native int nativeSmartProcessInputKeys(char key,
			int uniStroke, int InputIndex, int gos);

	public static native int nativeSmartGetString(char[] unicodeString,
			int strLen, int unicode);

	public static native int nativeSmartUnicodeToPinyin(char[] input,
			int inputLen, char[] output, int outputLen);

	public static native int nativeSmartUtilChineseConvert(char[] iSend,
			int isSource, char[] iDest, int isChoice, int isSSTChoice);

	public static native void nativeSmartSetCodeConvertType(int Buffer);

	public static native void nativeSmartSetInputMethod(int inputType,
			int hangulType);

	public static native int nativeSmartRefreshResults();

	public static native int nativeSmartSetDoublePhoneType(int type,
			char[] keyBuf, int length);

	public static native int nativeSmartLoadUserDict(String userDictFile,
			int len);

	public static native void nativeSmartSetFuzzyPinyinRules(int nFuzzyEntry);

	public static native int nativeSmartLoadClassDict(String dictPath,
			boolean isDefault, char[] buffer, int length);

	public static native int nativeSmartDetachClassDict(int clsMask, String clsName);

	public static native int nativeSmartControlUserAssociate(char[] word,
			char[] assocWord, int nRefreshStatus, char[] extraWord,
			char[] extraAssocWord, int special, int keywordcount);

	public static native int nativeSmartChooseEnglishWord(char[] index,
			int isUser, int choseType);

	public static native int nativeSmartAddCustomPhrase(char[] key, char[] phrase,
			int size);

	public static native int nativeSmartCheckNeonCpu();

	public static native void nativeSetInputTag(int InputTag);

	public static native void nativeSmartSetKeyProcessingContent(
			char[] condition, int size);

	public static native int nativeSmartInitLoadRes(int[] num,
			String[] paths, int[] number);

	/**
	 * Offset and length are long while the buffer is a Java byte array, whose size is limited to
	 * int range.
	 */
	public static native int nativeSmartLoadResByFd(int fileType,
			byte[] buffer, long offset, long len, boolean order);

	public static native int nativeSmartLoadResByFile(String dirPath, int min,
			int max);

	public static native int nativeSmartEditPinyin(int sel, char edit,
			int dels, int inputType, int inputIndex);

	public static native void nativeSmartBeginKeyProcessingSession();

	public static native void nativeSmartStopKeyProcessingSession();

	/**
	 * nWords is a short, so counts above 32767 cannot be passed.
	 */
	public static native int nativeHcrInit(String lpszStroke, short nWords,
			int nCacheTag);

	public static native int nativeSmartLoadInternalClsDict(byte[] packageName,
			int pLen, int classId, boolean isDefault, boolean isAllTime,
			int refresh, char[] lpszBakDict, int pLen2, String filename);

	/**
	 * classId and isDefault are declared long here, unlike the int and boolean forms in
	 * nativeSmartLoadInternalClsDict.
	 */
	public static native int nativeSmartLoadInternalCustomDict(
			byte[] packageName, long classId, long isDefault,
			boolean isAllTime, int refresh, boolean deleteNotUsed);

	public static native int nativeHcrInitRealTimeRecog();

	public static native int nativeHcrExitRealTimeRecog(int tag);

	/**
	 * Points and their parameters go as two flat int arrays; no length argument is passed, so the
	 * native side sizes them itself.
	 */
	public static native int nativeHcrProcessPoints(int[] pointsList,
			int[] pointsParams);

	public static native int nativeHcrUpdateRecogResult(int rule);

	/**
	 * Candidates come back through a short array rather than char.
	 */
	public static native int nativeHcrGetRecogResult(short[] candidates);

	public static native int nativeHcrExit();

	public static native int nativeHcrGetRecogResultExtend(
			short[] candidates_short, short[] part_short,
			short[] have_changbei_short);

	public static native int nativeHcrSetWritingArea(int param1, int param2,
			int param3, int param4);

	public static native int nativeHcrSetParam(int nParamId,
			int lParamValue );

	public static native int nativeSmartSetLogFile(String pathName);

	public static native int nativeSmartDeleteUserWord(char[] pWord, int nLen,
			boolean isOption, int angLen);

	public static native int nativeSmartGetHistoryWord(char[] historyBuffer, int length);

	public static native int nativeSmartGetUnCommonWordCount();

	public static native String nativeGetRnnVersion();

	public static native int nativeSmartDelCustomPhrase(char[] m_keyBytes,
			char[] m_valueBytes);

	public static native int nativeSmartUnloadRnn();

	/**
	 * The only method here that returns an array rather than a status or string.
	 */
	public static native int[] nativeGetDecodeCandidate(char[] decodedata,
			int i, int intelstate, char[] lastWord, char[] keytype, char[] keys);
}
