/*
 * Wraps a native speech-recognition engine in static methods and static state, and turns the
 * engine's per-item JSON output into text delivered through an EngineCallback. The expected order
 * is creatAitalk once, then for each session start, repeated appendData, and endData or stop, with
 * destory releasing the engine. appendData and endData poll notifyResults after each successful
 * native call. notifyResults joins the item texts, trims one trailing sentence symbol from final
 * results, and reports them. The stopped and firstChunk flags are shared across these calls, and
 * setAitalkParam copies two parameter ids into fields that control the trimming.
 */
package com.iflytek.aitalk;

import android.content.Context;
import android.text.TextUtils;

import app.EngineCallback;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants.AitalkLangType;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.speech.constants.SpeechUtilConstans;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>类描述: 六代语音识别引擎，该类封装了Aitalk相关操作
 *
 */
public class Aitalk6 {

	public static final String TAG = Aitalk6.class.getSimpleName();

	/**
	 * 无数据结果
	 */
	public static final int ESR_RESULT_NONE = 0;
	/**
	 * 数据未接收完成，正在识别中
	 */
	public static final int ESR_RESULT_CONTINUE = 1;
	/**
	 * 接收数据完成，正在等待结果
	 */
	public static final int ESR_RESULT_FINISH = 2;

	/**
	 * Set when creatAitalk first runs; getAitalkSubVer reads its sub version and returns -1 before
	 * any creation.
	 */
	private static AitalkResource resource;

	/**
	 * While true, appendData discards audio and returns 0; stop, endData and a finished status set
	 * it, and only start clears it.
	 */
	private static boolean stopped = false;
	/**
	 * Passed to JniAppendData as the first-packet flag; stays true from start until the first
	 * append that returns 0, and is reset by endData or a finished status.
	 */
	private static boolean firstChunk = true;
	private static EngineCallback callback = null;
	/**
	 * Guards creatAitalk so the engine is created at most once until destory clears it.
	 */
	private static boolean created = false;

	/**
	 * Copy of the value last set for parameter id 112; nonzero selects the alternate tail-symbol
	 * list and, unless segmentMode is on, turns trimming off.
	 */
	private static int langMode = 0;
	private static boolean segmentMode = false;

	/**
	 * @return error code
	 */
	public static int creatAitalk(Context context, AitalkLangType langType,
			String sResPath, int subver) {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "creatAitalk ");
		}
		// When the engine is already created nothing below runs and 0 is returned.
		int errorCode = 0;
		if (!created) {
			resource = new AitalkResource();
			errorCode = resource.checkResourceFile(sResPath, subver);
			// On 800016 from the resource check the engine is not created and that code is
			// returned; any other check result is replaced by JniCreate's return value.
			if (800016 == errorCode) {
				if (Logging.isDebugLogging()) {
					Logging.e(TAG, "creatAitalk resource ERROR ");
				}
			} else { // 配置文件
				@SuppressWarnings("unused")
				AppConfig mAppConfig = new AppConfig(context);
				// Called with no extra config items; created becomes true only on 0, so a failed
				// create can be retried by calling again.
				int nRet = Aitalk6.JniCreate(sResPath, 0, null);
				errorCode = nRet;
				if (nRet == 0) {
					created = true;
				} else {
					created = false;
				}
			}
		}
		return errorCode;
	}

	public static void destory() {
		JniDestroy();
		// Lets the next creatAitalk build a new resource and engine; the session flags are left as
		// they are.
		created = false;
	}

	/**
	 * Start ASR by session ID; an empty ID is replaced by the current time.
	 * 
	 * @param aSessionID
	 * @param appon
	 * @return 0 on success
	 */
	public static int start(String aSessionID, EngineCallback appon) {
		// Clears the stop flag and marks the next packet as the first of the new session.
		stopped = false;
		firstChunk = true;
		callback = appon;

		if (TextUtils.isEmpty(aSessionID)) {
			aSessionID = "" + System.currentTimeMillis();
		}
		int ret = JniStart(aSessionID);
		// With a null callback the native result is still returned; otherwise 0 reports begin of
		// speech and any other code is forwarded as an error.
		if (callback != null) {
			if (ret == 0) {
				callback.notifyBeginOfSpeech();
			} else {
				callback.notifyError(ret);
			}
		}
		return ret;
	}

	/**
	 * Stop ASR
	 */

	public static void stop() {
		int ret = JniStop();

		// Set whatever JniStop returned, so later appendData calls are ignored until start.
		stopped = true;
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "ASR stop end! ret=" + ret);
		}
	}

	/**
	 * Append audio data.
	 * 
	 * @param aAudioData
	 * @param aDataLen
	 * @return 0 on success
	 */
	public static int appendData(byte[] aAudioData, int aDataLen) {
		if (stopped) {
			Logging.e(TAG, "appendData is StopAppendData");
			return 0;
		}
		int ret = JniAppendData(aAudioData, aDataLen, firstChunk);
		// Only an accepted chunk clears the first-packet flag, so a rejected first packet is sent
		// as first again on the next call.
		if (ret == 0) {
			firstChunk = false;
			notifyResults();
		}
		return ret;
	}

	/**
	 * Stop appending data into speech engine
	 * 
	 * @return 0 on success
	 */
	public static int endData() {
		// The flags are updated before the native call; results are polled again only if
		// JniEndData returns 0.
		stopped = true;
		firstChunk = true;
		int ret = JniEndData();
		if (ret == 0) {
			notifyResults();
		}

		Logging.i(TAG, "endData ret=" + ret);
		return ret;
	}

	/**
	 * Reused across polls: the list handed to the callback is cleared and refilled on the next
	 * notifyResults call.
	 */
	private static ArrayList<AitalkResult> results;
	private static StringBuilder wordBuilder;
	private static StringBuilder textBuilder;

	/**
	 * Reads the engine's current results and passes them to the callback.
	 * 
	 * Result status: 1, recognition continues; 2, recognition ended.
	 */
	private static void notifyResults() {
		// Any status other than CONTINUE or FINISH reports nothing, but FINISH always closes the
		// session flags at the end, even with no callback.
		int status = JniGetResultStatus();
		if (status == ESR_RESULT_CONTINUE || status == ESR_RESULT_FINISH) {
			if (callback != null) {
				int resCount = JniGetResCount();
				if (resCount > 0) {
					if (results == null) {
						results = new ArrayList<AitalkResult>(1);
					} else {
						results.clear();
					}
					// One slot with one item is built: the id of result 0 and the concatenated
					// text of all items.
					int[] numItems = new int[1];
					String[] texts = new String[1];
					numItems[0] = JniGetItemId(0);
					if (textBuilder == null) {
						textBuilder = new StringBuilder();
					} else {
						textBuilder.delete(0, textBuilder.length());
					}
					for (int i = 0; i < resCount; i++) {
						String itemText = parseResultText(JniGetItemText(i));
						if (!TextUtils.isEmpty(itemText)) {
							textBuilder.append(itemText);
						}
					}

					int length = textBuilder.length();
					// Trimming applies when langMode is 0, or when it is nonzero with segmentMode
					// on; for example langMode 1 with segmentMode false gives false and no trim.
					boolean isPhoneticEnable = !((langMode != 0 && !segmentMode));
					// Only final results are trimmed, and at most one trailing character: if the
					// last character equals one of the listed symbols it is removed.
					if (status == ESR_RESULT_FINISH && isPhoneticEnable
							&& length > 0) {
						String lastSym = String.valueOf(textBuilder
								.charAt(length - 1));
						boolean containsSentenceEnd = false;
						final String[] sentenceDelimiters = (langMode != 0 ? SpeechUtilConstans.IGNORE_SENTENCE_TAIL_SYMS_QQ_MM
								: SpeechUtilConstans.IGNORE_SENTENCE_TAIL_SYMS);
						for (String sentenceEnd : sentenceDelimiters) {
							if (sentenceEnd.equals(lastSym)) {
								containsSentenceEnd = true;
								break;
							}
						}
						if (containsSentenceEnd) {
							textBuilder.deleteCharAt(length - 1);
						}
					}
					texts[0] = textBuilder.toString();
					AitalkResult result = new AitalkResult(0, 100, 1);
					result.addSlot("", 1, numItems, texts, 1);
					results.add(result);
					// Text is reported with status 1; on FINISH a second call with null results
					// and status 2 follows as the end marker, even when resCount is 0.
					callback.notifyResults(results, 1);
				}
				if (status == ESR_RESULT_FINISH) {
					callback.notifyResults(null, status);
				}
			}
		}
		if (status == ESR_RESULT_FINISH) {
			stopped = true;
			firstChunk = true;
		}
	}

	/**
	 * Accepts ws as an object, returning its w, or as an array, joining each element's w in order;
	 * for example [{"w":"ab"},{"w":"c"}] gives "abc". Malformed JSON, a missing ws, an empty array
	 * or any JSONException yields null.
	 */
	private static String parseResultText(final String theJsonStr) {
		try {
			if (wordBuilder == null) {
				wordBuilder = new StringBuilder();
			} else {
				wordBuilder.delete(0, wordBuilder.length());
			}
			JSONObject jsonResult = new JSONObject(theJsonStr);
			if (jsonResult.has("ws")) {
				Object wsObj = jsonResult.get("ws");
				if (wsObj instanceof JSONObject) {
					return ((JSONObject) wsObj).getString("w");
				} else if (wsObj instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) wsObj;
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject wordObj = jsonArray.getJSONObject(i);
							if (wordObj != null && wordObj.has("w")) {
								wordBuilder.append(wordObj.getString("w"));
							}
						}
						return wordBuilder.toString();
					}
				}
			}
		} catch (JSONException e) {
		}
		return null;
	}

	public static int getAitalkSubVer() {
		if (resource != null) {
			return resource.getSubVersion();
		}
		return -1;
	}

	/**
	 * Each id reaches the engine; ids 112 and 17 are also kept here because notifyResults reads
	 * them, whatever JniSetParam returns.
	 */
	public static void setAitalkParam(int id, int value) {
		JniSetParam(id, value);
		if (id == 112) {
			langMode = value;
		}

		if (id == 17) {
			segmentMode = value == 1;
		}
	}

	/**
	 * 添加词典项
	 */
	public static int addLexiconItems(String lexiconItemstring) {
		return JniAddLexicon(lexiconItemstring);
	}

	/**
	 * Creates engine instance.
	 * 
	 * @param aResourcePath
	 *            资源目录
	 * @param aCfgItemCount
	 *            扩展参数个数
	 * @param aCfgItems
	 *            扩展参数列表
	 * @return 0 on success
	 */
	public static native int JniCreate(String aResourcePath, int aCfgItemCount,
			String aCfgItems);

	/**
	 * Start ASR by session ID.
	 * 
	 * @param aSessionID
	 * @return 0 on success
	 */
	public static native int JniStart(String aSessionID);

	/**
	 * Gets the currently available ASR results.
	 */
	public static native String JniGetResult();

	/**
	 * Stop ASR
	 */
	public static native int JniStop();

	/**
	 * Append audio data into engine
	 * 
	 * @param aAudioData
	 * @param aDataLen
	 * @param aIsFirstPacket
	 * @return 0 on success
	 */
	public static native int JniAppendData(byte[] aAudioData, int aDataLen,
			boolean aIsFirstPacket);

	/**
	 * Stops appending data into engine
	 * 
	 * @return 0 on success
	 */
	public static native int JniEndData();

	/** Destories engine instance */
	public static native int JniDestroy();

	private static native int JniAddLexicon(final String names);

	private static native int JniSetParam(int arg0, int arg1);

	public static native int JniGetResultStatus();

	/**
	 * notifyResults reads these after a CONTINUE or FINISH status, with item indexes from 0 to the
	 * count minus 1.
	 */
	private static native int JniGetResCount();

	private static native String JniGetItemText(int index);

	private static native int JniGetItemId(int item);

	@SuppressWarnings("unused")
	private static native String JniGetSlotName(int index);
}
