/*
 * Wraps a native speech-recognition engine behind one set of static state, so only one recognition
 * session exists per process. creatAitalk checks the resources and creates the engine. start then
 * picks a scene, optionally rebuilds a temporary lexicon, and runs the task. While it runs, audio
 * arrives through appendData and endData, and the engine calls back into onCallMessage,
 * onCallResult and onCallQuickResult. Those callbacks fill recognitionResults and forward it to
 * the EngineCallback listener, which is released after a final result or an error. The engine also
 * reads its resource files through onJniOpenFile and onJniReadFile, which depend on the
 * AitalkResource set up by creatAitalk.
 */
package com.iflytek.aitalk;

import android.content.Context;

import app.EngineCallback;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants.AitalkLangType;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Aitalk5_2 {

	/**
	 * Scene passed to JniStart by the latest start; RunTask error 28 reuses it to retry
	 * JniUpdateGrammar.
	 */
	private static String sceneName;

	/**
	 * One list instance shared with listeners; start and collectResults clear it in place, so a
	 * caller holding it sees it change.
	 */
	private static List<AitalkResult> recognitionResults;

	private static String resourceDir;

	/**
	 * Cleared by errorCallback and by a resultType 2 resultCallback, so later callbacks are logged
	 * and dropped until the next start.
	 */
	private static EngineCallback listener = null;

	private static AitalkResource resource;

	/**
	 * Set only by setTempSceneItem and never reset here, so the temporary scene applies to every
	 * later start until it is replaced.
	 */
	private static String lexiconName = null;

	private static String grammarName = null;

	private static String[] lexiconItems = null;

	/**
	 * Set by stop and endData and reset by start; while true, appendData discards audio.
	 */
	private static boolean stopped = false;

	private static int lastError = 0;

	/**
	 * Maps native message codes to callbacks: 1283, 1280 and 1282 deliver results as types 0, 1
	 * and 2, and 1041 and 1040 report 800017. Codes without a case here are only logged.
	 */
	private static void handleMessage(int msg) {
		switch (msg) {
		case 785:
			Logging.d("SPEECH_Aitalk5_2", "MSG_STOP_RECORD");
			break;
		case 784:
			Logging.d("SPEECH_Aitalk5_2", "MSG_START_RECORD");
			if (listener != null) {
				listener.notifyBeginOfSpeech();
			}
			break;
		case 1282:
			Logging.d("SPEECH_Aitalk5_2", "MSG_RESULT_END");
			resultCallback(2);
			break;
		case 1280:
			Logging.d("SPEECH_Aitalk5_2", "MSG_HAVE_RESULT FROM MSGHANDER");
			resultCallback(1);
			break;
		case 1283:
			Logging.d("SPEECH_Aitalk5_2", "MSG_HAVE_QUICK_RESULT FROM MSGHANDER");
			resultCallback(0);
			break;
		case 1041:
			Logging.d("SPEECH_Aitalk5_2", "MSG_SPEECH_TIMEOUT");
			errorCallback(800017);
			break;
		case 1039:
			Logging.d("SPEECH_Aitalk5_2", "MSG_SPEECH_NO_DETECT");
			break;
		case 1025:
			Logging.d("SPEECH_Aitalk5_2", "MSG_SPEECH_START");
			break;
		case 1026:
			Logging.d("SPEECH_Aitalk5_2", "MSG_SPEECH_END");
			break;
		case 1027:
			Logging.d("SPEECH_Aitalk5_2", "MSG_SPEECH_FLUSH_END");
			break;
		case 1040:
			Logging.d("SPEECH_Aitalk5_2", "MSG_RESPONSE_TIMEOUT");
			errorCallback(800017);
			break;
		case 1042:
			Logging.d("SPEECH_Aitalk5_2", "MSG_END_BY_USER");
			break;
		case 1541:
			// Any other engine state is stored as lastError and stops the engine, which blocks
			// further appendData.
			int state = JniGetEngineState();
			Logging.d("SPEECH_Aitalk5_2", "MSG_ENGINE_STATE state=" + state);
			// 0, 29 and 31 are the engine states that count as a successful start
			if (state != 0
					&& 29 != state
					&& 31 != state) {
				Logging.d("SPEECH_Aitalk5_2", "MSG_ENGINE_STATE error,will stop." + state);
				lastError = state;
				Aitalk5_2.stop();
			}else{
				Logging.d("SPEECH_Aitalk5_2", "MSG_ENGINE_STATE Start OK");
			}
			break;
		default:
			Logging.e("SPEECH_Aitalk5_2", "unkown " + " message: " + msg);
		}
	}

	/**
	 * The incoming langCode and fileName only feed checkResourceFile; langCode is then replaced
	 * from langtyp. For example, Cantonese yields code 3 and directory filesDir + "/ai5_cant/". A
	 * 800016 check result skips engine creation and is returned unchanged.
	 */
	public static int creatAitalk(Context context, AitalkLangType langtyp, String fileName, int langCode) {

		Logging.d("SPEECH_Aitalk5_2", "creatAitalk");
		int ret = 0;
		resourceDir = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separatorChar;
		resource = new AitalkResource();
		ret = resource.checkResourceFile(fileName, langCode);
		if (800016 == ret) {
			Logging.e("SPEECH_Aitalk5_2", "creatAitalk resource ERROR ");
		} else {
			if (AitalkLangType.Cantonese == langtyp) {
				langCode = 3;
				resourceDir += "ai5_cant/";
			} else if (AitalkLangType.ChineseSms == langtyp) {
				langCode = 0;
				resourceDir += "ai5_cnsms/";
			} else {
				langCode = 2;
				resourceDir += "ai5_cn/";
			}
			File dir = new File(resourceDir);
			// The engine directory is created before JniCreate; mkdirs does nothing if it already
			// exists.
			dir.mkdirs();

			ret = JniCreate(resourceDir, langCode);
			if (Logging.isDebugLogging()) {
				Logging.d("SPEECH_Aitalk5_2", "ASR Create path=" + resourceDir + " code=" + langCode + " ret=" + ret);
			}
		}
		return ret;
	}

	/**
	 * Releases the engine and the resource file source but keeps the listener.
	 */
	public static void destory() {
		int ret = JniDestroy();
		if (null != resource) {
			resource.close();
		}
		recognitionResults = null;
		if (Logging.isDebugLogging()) {
			Logging.d("SPEECH_Aitalk5_2", "ASR engine destoryed! ret=" + ret);
		}
	}

	/**
	 * Sets stopped after JniStop, so audio is refused from then on, even when the call comes from
	 * an engine-state message.
	 */
	public static void stop() {
		int ret = JniStop();
		stopped = true;

		if (Logging.isDebugLogging()) {
			Logging.d("SPEECH_Aitalk5_2", "ASR stop end! ret=" + ret);
		}
	}

	/**
	 * The scene comes from setTempSceneItem if one is set, else from the argument, else "sms.irf".
	 * When the task ends, a positive lastError becomes error 800014; zero or negative delivers the
	 * current results as final type 2.
	 */
	public static void start(String grammarName, EngineCallback cb) {
		if (Aitalk5_2.grammarName != null) {
			// a temporary scene set by setTempSceneItem takes precedence
			grammarName = Aitalk5_2.grammarName;
		} else if (grammarName == null || grammarName.length() == 0) {
			grammarName = "sms.irf";
		}
		Aitalk5_2.sceneName = grammarName;

		if (Logging.isDebugLogging()) {
			Logging.i("SPEECH_Aitalk5_2", "start_1_ sceneName=" + grammarName);
		}
		JniStart(grammarName);

		stopped = false;

		Aitalk5_2.listener = cb;

		if (null == recognitionResults) {
			recognitionResults = new ArrayList<AitalkResult>();
		} else {
			recognitionResults.clear();
		}

		if (Logging.isDebugLogging()) {
			Logging.i("SPEECH_Aitalk5_2", "start_1_ sceneName=" + grammarName);
		}

		// Lexicon items get ids 0..n-1 in array order, and JniUpdateGrammar then runs on the
		// scene; each return code is only logged.
		if (Aitalk5_2.grammarName != null && Aitalk5_2.lexiconName != null && Aitalk5_2.lexiconItems != null) {
			int reState = JniBeginLexicon(Aitalk5_2.lexiconName);
			if (Logging.isDebugLogging()) {
				Logging.i("SPEECH_Aitalk5_2", "start_1.1_ BeginLexicon=" + Aitalk5_2.lexiconName + " ret=" + reState);
			}
			int i = 0;
			for (String item : Aitalk5_2.lexiconItems) {
				reState = JniAddLexiconItem(item, i);
				if (Logging.isDebugLogging()) {
					Logging.i("SPEECH_Aitalk5_2", "start_1.2_ AddLexiconItem name=" + item + " ret=" + reState);
				}
				i++;
			}
			reState = JniEndLexicon(Aitalk5_2.lexiconName);
			if (Logging.isDebugLogging()) {
				Logging.i("SPEECH_Aitalk5_2", "start_1.3_ JniEndLexicon ret=" + reState);
			}

			reState = JniUpdateGrammar(grammarName);
			if (Logging.isDebugLogging()) {
				Logging.i("SPEECH_Aitalk5_2", "start_1.4_ UpdateGrammar " + grammarName + " ret=" + reState);
			}
		}
		lastError = 0;
		if (stopped) {
			Logging.i("SPEECH_Aitalk5_2", "start_2.0_ is stopped.");
		} else {
			Logging.i("SPEECH_Aitalk5_2", "start_2_ JniRunTask.");
			// JniRunTask's return overwrites lastError, including any state recorded by a 1541
			// message before it.
			lastError = JniRunTask();
			if (lastError != 0) {
				Logging.i("SPEECH_Aitalk5_2", "start_2.2_ RunTask ERROR=" + lastError);
			}
			if (28 == lastError) {
				String sceneName = Aitalk5_2.sceneName;
				int reState = JniUpdateGrammar(sceneName);
				Logging.i("SPEECH_Aitalk5_2", "start_2.3_ ERROR! UpdateGrammar=" + reState);
			}
			Logging.i("SPEECH_Aitalk5_2", "start_3_ JniRunTask Finish");
		}
		
		if(lastError > 0) {
			errorCallback(800014);
		}else {
			resultCallback(2);
		}
	}

	/**
	 * Entry point for native messages; it always returns 0.
	 */
	public static int onCallMessage(int msg) {
		handleMessage(msg);
		return 0;
	}

	public static int onCallQuickResult() {
		return collectResults(0);
	}

	public static int onCallResult() {
		return collectResults(1);
	}

	/**
	 * Rebuilds the shared list from the engine's current result set. The sentence id is always 0,
	 * items per slot are capped at 10, and a slot reporting 0 or fewer items is left out of the
	 * result. For example, 15 reported items read items 0..9 only. A null item text becomes "".
	 */
	private static int collectResults(final int resultType) {
		if (null == recognitionResults) {
			recognitionResults = new ArrayList<AitalkResult>();
		} else {
			recognitionResults.clear();
		}
		int iCount = JniGetResCount();
		int iSlotCount;
		int iItemCount;

		if (Logging.isDebugLogging()) {
			Logging.d("SPEECH_Aitalk5_2", "onCallResult: result count: " + iCount);
		}

		for (int i = 0; i < iCount; i++) {
			iSlotCount = JniGetSlotNumber(i);
			int iConfidence;
			iConfidence = JniGetConfidence(i);
			if (Logging.isDebugLogging()) {
				Logging.d("SPEECH_Aitalk5_2", "onCallResult res:" + (i + 1) + " sentenceId:"
						+ 0 + "  confidence:" + iConfidence + " SlotCount:" + iSlotCount);
			}
			AitalkResult curResult = new AitalkResult(0, iConfidence, iSlotCount);
			for (int j = 0; j < iSlotCount; j++) {
				iItemCount = JniGetItemNumber(i, j);
				// at most 10 items are read per slot
				if (iItemCount > 10) {
					if (Logging.isDebugLogging()) {
						Logging.e("SPEECH_Aitalk5_2", "Error iItemCount " + iItemCount + "> MAX =>"
								+ 10);
					}
					iItemCount = 10;
				}
				if (iItemCount <= 0) {
					Logging.e("SPEECH_Aitalk5_2", "Error iItemCount < 0");
					continue;
				}
				int[] itemIds = new int[iItemCount];
				String[] itemTexts = new String[iItemCount];
				String _slotname = JniGetSlotName(i, j);

				int slot_cm = JniGetSlotConfidence(i, j);
				if (Logging.isDebugLogging()) {
					Logging.d("SPEECH_Aitalk5_2", "onCallResult slot:" + (j + 1) + " iItemCount:"
							+ iItemCount + " slotName:" + _slotname + " slot_cm=" + slot_cm);
				}
				for (int k = 0; k < iItemCount; k++) {

					itemIds[k] = JniGetItemId(i, j, k);
					itemTexts[k] = JniGetItemText(i, j, k);
					if (itemTexts[k] == null) {
						itemTexts[k] = "";
					}
					if (Logging.isDebugLogging()) {
						Logging.d("SPEECH_Aitalk5_2", "onCallResult slot item:" + (k + 1) + " itemTexts:"
								+ itemTexts[k] + " itemIds " + itemIds[k]);
					}

				}
				curResult.addSlot(_slotname, iItemCount, itemIds, itemTexts, slot_cm);

			}
			recognitionResults.add(curResult);
		}
		resultCallback(resultType);

		Logging.d("SPEECH_Aitalk5_2", "MSG_HAVE_RESULT");
		return 0;
	}

	/**
	 * Exceptions thrown by the listener are swallowed, and the listener is released even when it
	 * throws.
	 */
	public static void errorCallback(int error) {
		if (null == listener) {
			Logging.v("SPEECH_Aitalk5_2", "errorCallback cb is null");
		} else {
			EngineCallback callback = listener;
			try {
				callback.notifyError(error);
			} catch (Exception e) {
				;
			}
			listener = null;
			Logging.v("SPEECH_Aitalk5_2", "IRecognitionListener : hava error");
		}
	}

	/**
	 * The listener receives the live shared list, not a copy. Types 0 and 1 keep the listener
	 * attached for further results.
	 */
	public static void resultCallback(final int resultType) {
		if (null == listener) {
			Logging.v("SPEECH_Aitalk5_2", "resultCallback cb or mResult is null");
		} else {
			List<AitalkResult> results = Aitalk5_2.recognitionResults;
			EngineCallback callback = listener;
			try {
				callback.notifyResults(results, resultType);
			} catch (Exception e) {
				if (Logging.isDebugLogging()) {
					Logging.d("SPEECH_Aitalk5_2", "resultCallback Exception", e);
				}
			}
			// the final result releases the listener
			if (resultType == 2) {
				listener = null;
			}
			Logging.v("SPEECH_Aitalk5_2", "IRecognitionListener : have result");
		}

	}

	/**
	 * Returns 0 without touching the engine once stopped is set; otherwise returns the engine's
	 * value.
	 */
	public static int appendData(final byte[] buffer, final int length) {
		int ret;
		if (stopped) {
			ret = 0;
			Logging.e("SPEECH_Aitalk5_2", "appendData is StopAppendData");
		} else {
			ret = JniAppendData(buffer, length);
		}
		return ret;
	}

	/**
	 * Sets stopped before JniEndData, so audio arriving during or after the flush is dropped.
	 */
	public static int endData() {
		stopped = true;
		int ret = JniEndData();
		Logging.i("SPEECH_Aitalk5_2", "endData ret=" + ret);
		return ret;
	}

	/**
	 * Phonemes are used only when the array has exactly one entry per word; otherwise they are
	 * ignored. Ids run from idStart and advance even on failure. For example, idStart 100 with
	 * three words, the second failing, uses ids 100, 101 and 102 and returns 2. The JniEndLexicon
	 * result is not returned.
	 */
	public static int addLexiconItem(String lexiconName, String[] words,
			String phonemes[], int idStart) {
		int count = 0;
		if (null == lexiconName) {
			Logging.e("SPEECH_Aitalk5_2", "addLexiconItem lexiconName null.");
			return count;
		}
		if (null == words || 0 == words.length) {
			Logging.e("SPEECH_Aitalk5_2", "addLexiconItem words size 0.");
			return count;
		}

		boolean isPhoneme = false;

		if (null != phonemes && phonemes.length == words.length) {
			Logging.d("SPEECH_Aitalk5_2", "addLexiconItem use Phoneme");
			isPhoneme = true;
		}
		int ret = 0;
		int startIdx = idStart;

		ret = JniBeginLexicon(lexiconName);

		for (int i = 0; i < words.length; i++) {

			if (!isPhoneme) {
				ret = JniAddLexiconItem(words[i], startIdx);
			} else {
				ret = JniAddLexiconItemPhoneme(words[i], phonemes[i], startIdx);
			}

			if (0 == ret) {
				++count;
			} else {
				Logging.d("SPEECH_Aitalk5_2", "addLexiconItem ERROR ret=" + ret + " I=" + i);
			}
			startIdx++;
		}

		ret = JniEndLexicon(lexiconName);

		return count;
	}

	public static int updateGrammar(String grammar) {
		int ret = JniUpdateGrammar(grammar);
		return ret;
	}

	public static int buildGrammar(byte[] gram, int l) {
		int ret = JniBuildGrammar(gram, l);
		return ret;
	}

	public static int loadNetwork(String networkName) {
		int ret = JniLoadNetwork(networkName);
		return ret;
	}

	public static int unloadNetwork(String networkName) {
		int ret = JniUnLoadNetwork(networkName);
		return ret;
	}

	/**
	 * Never returns null; an empty list is created if no session has run.
	 */
	public static List<AitalkResult> getRecognitionResults(long waitTm) {
		if (null == recognitionResults) {
			recognitionResults = new ArrayList<AitalkResult>();
		}
		return recognitionResults;

	}

	public static int setRefuseConfidence(int value) {
		return JniSetParam(1, value);
	}

	public static int setResponseTimeout(int sec) {
		return JniSetParam(2, sec);
	}

	public static int setSpeechTimeout(int sec) {
		return JniSetParam(3, sec);
	}

	public static int setVAD(int sec) {
		return JniSetParam(6, sec);
	}

	public static int setInputVav() {
		return JniSetParam(15, 0);
	}

	public static int setInputFeature() {
		return JniSetParam(15, 1);
	}

	public static int setPitchEnable(boolean isEnable) {
		return isEnable ? JniSetParam(16, 1) : JniSetParam(16, 0);
	}

	public static int setVadEndPos(int endPos) {
		return JniSetParam(111, endPos);
	}

	/**
	 * Sets engine parameters 109 and 108 as a pair: mode 1 gives 1/0, mode 2 gives 0/1, mode 3
	 * gives 0/0, and any other value gives 1/1. Only the result of the 108 call is returned.
	 */
	public static int setRecoMode(int recognizeMode) {
		int ret = 0;
		switch (recognizeMode) {
		case 1:
			JniSetParam(109, 1);
			ret = JniSetParam(108, 0);
			break;
		case 2:
			JniSetParam(109, 0);
			ret = JniSetParam(108, 1);
			break;
		case 3:
			JniSetParam(109, 0);
			ret = JniSetParam(108, 0);
			break;
		default:
			JniSetParam(109, 1);
			ret = JniSetParam(108, 1);
			break;
		}
		return ret;
	}

	public static int setHotWords(String lexiconName, String[] words, int idStart) {
		return JniSetHotWords(lexiconName, words, idStart);
	}

	/**
	 * Takes effect at the next start: grammarName overrides that call's scene. The lexicon is
	 * rebuilt only when all three values are non-null.
	 */
	public static void setTempSceneItem(String _lexiconName, String[] _lexiconItems, String _grammarName) {
		grammarName = _grammarName;
		lexiconName = _lexiconName;
		lexiconItems = _lexiconItems;
	}

	private static native int JniCreate(String dir, int langCode);

	private static native int JniDestroy();

	private static native int JniRunTask();

	private static native void JniStart(String sceneName);

	private static native int JniStop();

	private static native int JniAppendData(byte[] buff, int data_len);

	private static native int JniEndData();

	private static native int JniGetEngineState();

	private static native int JniGetResCount();

	private static native String JniGetSlotName(int iResult, int iSlot);

	private static native int JniGetSlotNumber(int iRes);

	private static native int JniGetConfidence(int iRes);

	private static native int JniGetSlotConfidence(int iResult, int iSlot);

	private static native int JniGetItemNumber(int iRes, int iSlot);

	private static native String JniGetItemText(int iResult, int iSlot, int iItem);

	private static native int JniGetItemId(int iResult, int iSlot, int iItem);

	private static native int JniUpdateGrammar(String szName);

	private static native int JniBeginLexicon(String szName);

	private static native int JniAddLexiconItem(String szFormText, int iTextId);

	private static native int JniAddLexiconItemPhoneme(String szFormText, String szSymbols,
			int iTextId);

	private static native int JniEndLexicon(String szName);

	private static native int JniBuildGrammar(byte[] xbnf, int iSize);

	private static native int JniLoadNetwork(String szService);

	private static native int JniUnLoadNetwork(String szService);

	private static native int JniSetHotWords(String lexiconName, String[] words, int idStart);

	private static native int JniSetParam(int id, int iValue);

	/**
	 * Passes the bytes read by onJniReadFile to the engine, along with their offset within the
	 * current request.
	 */
	private static native int JniOnReadResource(byte[] readData, int pos, int len);

	/**
	 * resource is assigned only in creatAitalk, so this callback needs creatAitalk to have run.
	 */
	public static int onJniOpenFile(final String fileName) {
		return resource.openFile(fileName);
	}

	/**
	 * Returns the sum of JniOnReadResource results, not the requested length. For example, pos 100
	 * and len 2500 read 1024 bytes at 100, 1024 at 1124 and 452 at 2148, with offsets 0, 1024 and
	 * 2048. An IOException ends the loop and returns what was counted so far.
	 */
	public static int onJniReadFile(final int fd, final int pos, final int len) {
		int len1 = 0;
		int lenTmp = 0;
		int currLen = 0;
		int retLen = 0;
		
		// resource data is handed to the engine in chunks of at most 1024 bytes
		while (len1 < len) {
			currLen = 1024;
			if (len - len1 < 1024) {
				currLen = len - len1;
			}
			try {
				byte buff[] = null;
				buff = resource.readFile(fd, pos + len1, currLen);
				lenTmp = JniOnReadResource(buff, len1, currLen);

				retLen += lenTmp;
				len1 += currLen;
			} catch (IOException e) {
				Logging.e("SPEECH_Aitalk5_2", "onJniReadFile IOException");

				break;
			}
		}

		return retLen;
	}

	/**
	 * Returns "" once the listener has been released by a final result or an error.
	 */
	public static String onJniGetMark() {
        if(listener != null) {
            return listener.getMark();
        }else{
            return "";
        }
	}

}
