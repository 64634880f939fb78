/*
 * Turns speech-recognition callback payloads into result objects. Dictation JSON becomes SmsResult
 * word lists, semantic JSON becomes SmsResult.semResult actions, XML scene results go through
 * XmlResultParser, and line-based url/confidence text becomes AsrResult keyword candidates. The
 * public entry points decode the bytes, pick a parser by actionId or scene, and stamp rStatus 5 on
 * the final part. parseSmsResult falls back from dictation to semantic parsing when the JSON
 * fails, and parseSemanticResult falls back the other way. parseActions turns bracketed edit
 * markers into SemanticItem ranges, and replacePunctuation reuses one static StringBuilder across
 * calls.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.speech.api.entity.AsrResult;
import com.iflytek.inputmethod.speech.api.entity.CandidateKeyWord;
import com.iflytek.inputmethod.speech.api.entity.CandidateWord;
import com.iflytek.inputmethod.speech.api.entity.SemanticResult;
import com.iflytek.inputmethod.speech.api.entity.SemanticResult.SemanticItem;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;
import com.iflytek.inputmethod.speech.api.entity.SplittedWord;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * MSC回调的数据为json格式，这里负责解析为SmsResult
 */
public class MscResultParser {
	/**
	 * Scratch buffer shared by every replacePunctuation call; it is created on first use and
	 * cleared before each reuse.
	 */
	private static StringBuilder builder = null;

	/**
	 * 解析语音识别回调的json数据成SmsResult对象
	 * 
	 * @param data
	 * @param bLastPart 是否已解析到了数据尾部
	 * @param bDynamic 是否动态修正
	 * @param actionId 操作ID
	 * @param command 命令词
	 */
	public static SmsResult parseSpeechResult(byte[] data, boolean bLastPart,
			boolean bDynamic, int actionId, String command) {
		SmsResult speechResult = null;
		// actionId 32 is the only value routed to the word-level parser; every other id goes
		// through the dictation/semantic path.
		if (actionId == 32) {
			speechResult = parseWordJson(data, actionId);
		} else {
			speechResult = parseSmsResult(data, bDynamic, actionId, command);
		}
		// A non-final part that produces nothing returns null, but a final part always yields a
		// result carrying rStatus 5, at worst an empty sentence with id 0.
		if (speechResult != null) {
			if (bLastPart) {
				speechResult.rStatus = 5;
			} else {
				speechResult.rStatus = 0;
			}
		} else {
			if (bLastPart) {
				speechResult = new SmsResult();
				speechResult.nSentenceID = 0;
				speechResult.sSentence = "";
				speechResult.rStatus = 5;
			}
		}
		return speechResult;
	}

	/**
	 * 解析语音识别回调的json数据成AsrResult对象
	 * 
	 * @param data
	 * @param bLastPart
	 */
	public static AsrResult parseAsrResult(byte[] data, boolean bLastPart) {
		// When the final part has no parsable candidate, a single empty keyword scored 90 is
		// returned so that the result still carries rStatus 5; a non-final part with nothing
		// parsed returns null.
		AsrResult asrResult = parseUrlResult(data);
		if (asrResult == null && bLastPart) {
			asrResult = new AsrResult();
			CandidateKeyWord word = new CandidateKeyWord();
			word.aKeyWord = new String[] { "" };
			word.nScore = 90;
			asrResult.result.add(word);
			asrResult.rStatus = 5;
		} else if (asrResult != null && bLastPart) {
			asrResult.rStatus = 5;
		}

		return asrResult;
	}

	/**
	 * 解析混合识别结果回调的json数据成SmsResult对象或AsrResult对象
	 * 
	 * @param data
	 * @param bLastPart
	 */
	public static Object parseMixedResult(byte[] data, boolean bLastPart,
			int actionId, String command) {
		boolean bExistSemantic = false; // 是否存在语义结果
		// Dynamic correction is forced off here, so bDynamicWord is never set on results from this
		// path.
		SmsResult speechResult = parseSmsResult(data, false, actionId, command);
		if (speechResult == null) {
			if (bLastPart) {
				bExistSemantic = false;
			} else {
				return null;
			}
		} else {
			// Any non-empty cmd counts, including results from the semantic fallback in
			// parseSmsResult where only the command word was recovered.
			if (speechResult.semResult != null
					&& !TextUtils.isEmpty(speechResult.semResult.cmd)) {
				bExistSemantic = true; // 只要有语义结果就不能转为asrResult了
			}
		}

		// The result is an SmsResult when a semantic command exists and an AsrResult otherwise, or
		// null for a non-final part with nothing parsed, so callers must test the type.
		Object result = null;

		if (bExistSemantic) {
			result = speechResult;
			if (bLastPart) {
				speechResult.rStatus = 5;
			} else {
				speechResult.rStatus = 0;
			}
		} else {
			// With no semantic command, the recognized sentence is repackaged as a single keyword
			// candidate.
			AsrResult asrResult = new AsrResult();
			if (speechResult == null) { // 语义和识别结果都为null
				CandidateKeyWord word = new CandidateKeyWord();
				word.aKeyWord = new String[] { "" };
				word.nScore = 90;
				asrResult.result.add(word);
				asrResult.rStatus = 5;
				result = asrResult;
			} else {
				CandidateKeyWord word = new CandidateKeyWord();
				word.aKeyWord = new String[1]; // 目前就一个
				word.aKeyWord[0] = speechResult.sSentence;
				if (word.aKeyWord[0] != null) {
					// Punctuation is stripped, e.g. "Call 3.5 now." becomes "Call 3.5 now",
					// because only a '.' right after a digit is kept.
					word.aKeyWord[0] = replacePunctuation(word.aKeyWord[0], "");
				} else {
					word.aKeyWord[0] = "";
				}
				word.nScore = 100; // 目前总是100
				asrResult.result.add(word);
				// On a non-final part rStatus is not assigned here.
				if (bLastPart) {
					asrResult.rStatus = 5;
				}
				result = asrResult;
			}
		}
		return result;
	}

	public static AsrResult parseUrlResult(byte[] data) {
		if (data == null) {
			return null;
		}

		AsrResult result = null;
		String json = "";
		try {
			// This path decodes GB2312 while the JSON paths use UTF-8; if the charset is
			// unsupported, json stays empty.
			json = new String(data, "gb2312");
		} catch (UnsupportedEncodingException e1) {
		}

		if (Logging.isDebugLogging()) {
			Logging.i("MscDataParser", "Url Result:" + json);
		}

		result = new AsrResult();
		// 如果是nomatch词条
		if (json.replace(" ", "").replace("\n", "").toLowerCase()
				.equals("nomatch")) {
			// When the whole payload, ignoring spaces, newlines and case, is nomatch, a single
			// empty keyword scored 0 is returned instead of null.
			CandidateKeyWord word = new CandidateKeyWord();
			word.aKeyWord = new String[1];
			word.aKeyWord[0] = "";
			word.nScore = 0;
			result.result.add(word);
		} else {
			// String.split drops trailing empty strings, so length 0 only arises for a non-empty
			// body made solely of newlines; an empty body gives one empty line, which then
			// produces no candidate.
			String[] splits = json.split("\n");
			if (splits.length == 0) {
				result = null;
			} else {
				for (int i = 0; i < splits.length; i++) {
					String[] subSplits = splits[i].split(" ");
					if (subSplits.length == 0) {
						continue;
					}
					// Each line becomes one candidate, e.g. "url=abc confidence=80" gives keyword
					// "abc" scored 80.
					CandidateKeyWord word = new CandidateKeyWord();
					for (int j = 0; j < subSplits.length; j++) {
						if (-1 != subSplits[j]
								.indexOf("confidence")) {
							// The substring skips the key plus one separator character, so
							// confidence=80 yields 80.
							word.nScore = Integer
									.parseInt(subSplits[j]
											.substring("confidence"
													.length() + 1));
						} else if (-1 != subSplits[j].indexOf("url=")) {
							word.aKeyWord = new String[1];
							word.aKeyWord[0] = subSplits[j]
									.substring("url=".length());
						}
					}
					// Lines with no url= token are dropped, even if they carried a confidence.
					if (word.aKeyWord != null) {
						result.result.add(word);
					}
				}

				// The method returns null rather than an empty AsrResult when no line had a url,
				// which lets parseAsrResult substitute its placeholder on the final part.
				if (result.result.isEmpty()) {
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * Decodes UTF-8 and fills a new SmsResult from XML in scene actions or from dictation JSON
	 * otherwise; it returns null only when the JSON fails and either the command or the text is
	 * empty.
	 */
	private static SmsResult parseSmsResult(byte[] data, boolean bDynamic,
			int actionId, String command) {
		String json = "";

		try {
			if (data != null) {
				json = new String(data, "UTF-8");
			}
			if (Logging.isDebugLogging()) {
				Logging.i("MscDataParser", "Sms Result:" + json);
			}
		} catch (UnsupportedEncodingException e) {
		}

		SmsResult result = new SmsResult();
		// In the scene path the payload is XML; when no translated text is found, the result keeps
		// its default fields and is still returned, not null.
		if (AitalkUtils.isSmsScene(actionId)) {
			XmlResultParser xmlParser = new XmlResultParser();
			NlpResult nlpResult = xmlParser.parse(json);
			if (nlpResult != null && nlpResult.semantic != null
					&& nlpResult.semantic.translated != null) {
				result.sSentence = nlpResult.semantic.translated;
				result.translateText = nlpResult.semantic.original;
			}
		} else {
			try {
				JSONTokener tokener = new JSONTokener(json);
				JSONObject json_obj = new JSONObject(tokener);
				// A JSONException thrown inside parseSentenceJson, not only one from malformed
				// JSON, also lands in the semantic fallback below, with result possibly
				// half-filled.
				parseSentenceJson(result, json_obj, bDynamic);
			} catch (JSONException e) {
				// Splits an optional leading command word off the payload. Example: with command
				// "openApp" and json "open{\"rc\":\"0\"}", the prefix "open" is contained in the
				// command, so command becomes "open" and json becomes the brace part. Text without
				// a brace is taken as the command itself.
				do {
					if (!TextUtils.isEmpty(command)
							&& !TextUtils.isEmpty(json)) {
						// 如果json中已经包含了command了，则直接取json的内容即可
						// 如果json不以command开头，则从json中取命令词和内容
						if (json.startsWith(command)) {
							// If nothing remains after the command, parseSemanticResult returns
							// with only cmd set.
							json = json.substring(command.length());
						} else if (json.contains("{")) {
							int idx = json.indexOf('{');
							String cmd = json.substring(0, idx);
							// 如果command中包含解析出来的cmd，则使用解析出来的cmd
							if (command.contains(cmd) && !TextUtils.isEmpty(cmd)) {
								command = cmd;
							}
							json = json.substring(idx);
						} else {
							command = json;
						}
						result = parseSemanticResult(result, command, json, bDynamic);
					} else {
						result = null;
					}
				} while (false);
			}
		}

		return result;
	}

	/**
	 * Word-level variant that reads dnm, rst.sn and rst.ws directly, without the rs/pgs handling
	 * of parseSentenceJson; any JSONException makes the whole result null.
	 */
	private static SmsResult parseWordJson(byte[] data, int actionId) {
		String json = "";

		try {
			if (data != null) {
				json = new String(data, "UTF-8");
			}
			if (Logging.isDebugLogging()) {
				Logging.i("MscDataParser", "Sms Result:" + json);
			}
		} catch (UnsupportedEncodingException e) {
		}

		SmsResult result = new SmsResult();
		if (AitalkUtils.isSmsScene(actionId)) {
			XmlResultParser xmlParser = new XmlResultParser();
			NlpResult nlpResult = xmlParser.parse(json);
			if (nlpResult != null && nlpResult.semantic != null
					&& nlpResult.semantic.translated != null) {
				result.sSentence = nlpResult.semantic.translated;
				result.translateText = nlpResult.semantic.original;
			}
			return result;
		} else {
			try {
				JSONTokener tokener = new JSONTokener(json);
				JSONObject json_obj = new JSONObject(tokener);

				result.sDnm = json_obj.getString("dnm");
				JSONObject json_rst = json_obj.getJSONObject("rst");
				result.nSentenceID = json_rst.getInt("sn");

				result.sSentence = "";
				JSONArray json_ws = json_rst.getJSONArray("ws");
				for (int i = 0; i < json_ws.length(); ++i) {
					SplittedWord word = new SplittedWord();
					JSONObject json_ws_i = json_ws.getJSONObject(i);
					word.nIndex = json_ws_i.getInt("bg");
					// nPosition is the sentence length before this word is appended, e.g.
					// first-candidate words "ab" then "c" get positions 0 and 2.
					word.nPosition = result.sSentence.length();
					JSONArray json_cw = json_ws_i.getJSONArray("cw");
					int nCandCnt = json_cw.length();
					// nMultiCandCnt counts words that offer more than one candidate, not the
					// candidates themselves.
					if (nCandCnt > 1) {
						++result.nMultiCandCnt; // 统计存在候选词的个数
					}
					for (int j = 0; j < nCandCnt; ++j) {
						CandidateWord cand = new CandidateWord();
						JSONObject json_cw_i = json_cw.getJSONObject(j);
						cand.sWord = json_cw_i.getString("w");
						cand.nScore = json_cw_i.getInt("sc");
						word.aCandidate.add(cand);
					}
					// The first cw entry defines the sentence text; the other entries remain only
					// as alternatives in aCandidate.
					result.sSentence += word.aCandidate.get(0).sWord;
					result.aWords.add(word);
				}
			} catch (JSONException e) {
				result = null;
			}
		}

		return result;
	}
	
	/**
	 * Attaches a SemanticResult carrying command to speechResult and fills it from semantic JSON;
	 * it returns null only for a null result or an empty command. On a JSONException after the
	 * text has parsed as an object, that object is retried as dictation JSON, and semResult stays
	 * attached either way.
	 */
	private static SmsResult parseSemanticResult(SmsResult speechResult,
			String command, String json, boolean bDynamic) {
		if (speechResult == null || TextUtils.isEmpty(command)) {
			return null;
		}

		SemanticResult semanticResult = new SemanticResult();
		semanticResult.cmd = command;
		speechResult.semResult = semanticResult;
		// The do/while(false) lets an empty payload or an empty rc break out early, leaving only
		// cmd set and rStatus untouched.
		BLOCK: do {
			if (TextUtils.isEmpty(json)) {
				break;
			}
			JSONObject obj = null;
			try {
				JSONTokener tokener = new JSONTokener(json);
				obj = new JSONObject(tokener);
				// getString throws when rc is absent, which sends control to the dictation
				// fallback in the catch below.
				String rc = obj.getString("rc");
				if (TextUtils.isEmpty(rc)) {
					break;
				}
				try {
					// A non-numeric rc leaves error at its previous value.
					semanticResult.error = Integer.parseInt(rc);
				} catch (Exception e) {
				}

				boolean bInsCmdParsed = false;

				// 是否是终端指令
				if (obj.has("semantic")) {
					// Only operation INSTRUCTION with insType CANCEL, NOT_CANCEL or EMPTY is
					// handled here, mapping to action types 5, 6 and 4 with error forced to 0; any
					// other instruction falls through to the data parsing.
					JSONObject semObj = obj.getJSONObject("semantic");
					if (semObj != null && semObj.has("slots")) {
						JSONObject slotsObj = semObj.getJSONObject("slots");
						if (slotsObj != null && slotsObj.has("operation")
								&& slotsObj.has("insType")) {
							String operation = slotsObj.getString("operation");
							if ("INSTRUCTION".equals(operation)) { // 终端指令
								String insType = slotsObj.getString("insType");
								if ("CANCEL".equals(insType)) {
									speechResult.semResult
											.addAction(new SemanticItem(0, 0,
													null, 5));
									speechResult.semResult.error = 0;
									bInsCmdParsed = true;
								} else if ("NOT_CANCEL".equals(insType)) {
									speechResult.semResult
											.addAction(new SemanticItem(0, 0,
													null, 6));
									speechResult.semResult.error = 0;
									bInsCmdParsed = true;
								} else if ("EMPTY".equals(insType)) {
									speechResult.semResult
											.addAction(new SemanticItem(0, 0,
													null, 4));
									speechResult.semResult.error = 0;
									bInsCmdParsed = true;
								} else {
									bInsCmdParsed = false;
								}
							}
						}
					}
				}

				if (!bInsCmdParsed) {
					if (obj.has("data")) {
						// data.result[0] supplies the original text (UserDataCont), the marked-up
						// edit (UserDataEdit) and the first Supplement entry.
						JSONObject dataObj = obj.getJSONObject("data");
						if (dataObj != null && dataObj.has("result")) {
							JSONArray arr = dataObj.getJSONArray("result");
							if (arr != null && arr.length() > 0) {
								JSONObject item = arr.getJSONObject(0);
								if (item != null) {
									String userDataCont = null;
									String userDataEdit = null;
									String cont = null;
									String supplementCont = null;
									if (item.has("UserDataCont")) {
										userDataCont = item.getString("UserDataCont");
									}
									if (item.has("UserDataEdit")) {
										userDataEdit = item.getString("UserDataEdit");
									}
									if (item.has("Supplement")) {
										JSONArray arrSupplement = item.getJSONArray("Supplement");
										if (arrSupplement != null && arrSupplement.length() > 0) {
											JSONObject supplementItem = arrSupplement.getJSONObject(0);
											if (supplementItem.has("Cont")) {
												cont = supplementItem.getString("Cont");
											}
											if (supplementItem.has("SupplementCont")) {
												supplementCont = supplementItem.getString("SupplementCont");
											}
										}
									}

									// The return value of parseActions is ignored; the actions it
									// finds are added straight onto semanticResult.
									parseActions(semanticResult, userDataCont, userDataEdit);

									semanticResult.cont = cont;
									if (supplementCont != null && cont != null) {
										semanticResult.supplementCont = new ArrayList<String>();
										// The text is split on '|', dropping empty and repeated
										// entries, e.g. "a|b||a" gives [a, b]; supplementCont is
										// set only when Cont is also present.
										String[] parts = supplementCont.split("\\|");
										for (String s : parts) {
											if (!TextUtils.isEmpty(s)) {
												if (!semanticResult.supplementCont.contains(s)) {
													semanticResult.supplementCont.add(s);
												}
											}
										}
									} else {
										semanticResult.supplementCont = null;
									}
									
									// 原始文本
									semanticResult.originText = userDataCont;
								}
							} else if (dataObj.has("error")) {
								// This branch is the else of the result-array check, so it runs
								// only when data.result exists but is empty.
								JSONObject errObj = dataObj
										.getJSONObject("error");
								if (errObj != null && errObj.has("code")) {
									int errorCode = errObj.getInt("code");
									speechResult.semResult.error = errorCode;
									// 异常时把原始文本传上来
									if (errorCode == 3307011 || errorCode == 3307013) {
										// The original text is recovered from semantic.slots for
										// these two codes only.
										speechResult.semResult.originText = extractOriginalText(obj);
									}
								}
							}
						}
						// status is set to 0 whenever a data object is present, whether or not it
						// held a result.
						speechResult.semResult.status = 0;
					}
					// text is required: without it getString throws, the filled semResult is kept,
					// and the object is reparsed as dictation.
					speechResult.semResult.msg = obj.getString("text");
				}
				// This is reached only when every required field above was present; on the
				// fallback path rStatus is left as it was.
				speechResult.rStatus = 5;
			} catch (JSONException e) {
				do {
					if (obj == null) {
						break;
					}
					try {
						// Treats the semantic object as dictation JSON; a failure here is only
						// logged, using the first exception's message.
						parseSentenceJson(speechResult, obj, bDynamic);
					} catch (JSONException ee) {
						if (Logging.isDebugLogging()) {
							Logging.d("MscDataParser",
									"parserAiUiResult : " + e.getMessage());
						}
					}
				} while (false);
			}
		} while (false);
		
		return speechResult;
	}
	
	/**
	 * Returns the value of the first slot present among OriText, DelText and AddRefText, or null
	 * when none is present or semantic.slots is missing.
	 */
	private static String extractOriginalText(JSONObject obj) {
		String text = null;
		try {
			JSONObject slotsObj = obj.getJSONObject("semantic").getJSONObject("slots");
			if (slotsObj.has("OriText")) {
				text = slotsObj.getJSONObject("OriText").getString("value");
			} else if (slotsObj.has("DelText")) {
				text = slotsObj.getJSONObject("DelText").getString("value");
			} else if (slotsObj.has("AddRefText")) {
				text = slotsObj.getJSONObject("AddRefText").getString("value");
			}
		} catch (Exception e) {
		}
		return text;
	}

	/**
	 * Walks the edit text against the original. Where they differ and the edit holds a [TAG|...]
	 * marker, it records an insertion (ADD, type 1), a deletion (DEL, type 3) or a replacement
	 * (MOD, type 2, needs three parts) as a SemanticItem over the original text range. It returns
	 * true when semanticResult has any actions, including actions added before this call.
	 */
	private static boolean parseActions(SemanticResult semanticResult,
			String userDataCont, String userDataEdit) {
		SemanticResult aiResult = semanticResult;
		// Any edit with a marker is longer than the original, since even [DEL|x] is longer than
		// the x it stands for, so shorter or equal input is rejected.
		if (TextUtils.isEmpty(userDataCont)
				|| TextUtils.isEmpty(userDataEdit)
				|| userDataEdit.length() <= userDataCont.length()) { // 长度小于需要认为是异常
			return false;
		}
		String originalText = userDataCont;
		String editText = userDataEdit;
		do {
			char[] textOriginalArr = originalText.toCharArray();
			char[] textEditArr = editText.toCharArray();
			int index = 0;
			StringBuilder strTmp = null;
			for (int i = 0; i < textEditArr.length; i++) {
				// A marker is examined only where the edit character differs from the original at
				// index, or past the original's end; a '[' equal to the original character is
				// treated as plain text.
				if (index < textOriginalArr.length
						&& textOriginalArr[index] != textEditArr[i]
						|| index == textOriginalArr.length) {
					// Example with original abc and edit a[ADD|x]bc: 'a' matches and index becomes
					// 1, then at '[' the marker ADD|x gives an insertion at 1..1, index returns to
					// 1, and b and c match as usual.
					if (textEditArr[i] == '[') {
						i++;
						if (strTmp == null) {
							strTmp = new StringBuilder();
						} else {
							strTmp.delete(0, strTmp.length());
						}
						// Collects up to the closing ']'; i is left on the ']' so that the outer
						// loop's i++ resumes after it.
						for (; i < textEditArr.length; i++) {
							if (textEditArr[i] != ']') {
								strTmp.append(textEditArr[i]);
							} else {
								break;
							}
						}
						boolean bReplaced = false;
						// An unclosed marker, where i ran to the end, or an empty [] records
						// nothing.
						if (i != textEditArr.length && strTmp.length() > 0) {
							bReplaced = true;
						}
						if (bReplaced) { // 有修正
							SemanticItem item = null;
							int nType;
							String[] arrModify = strTmp.toString().split("\\|");
							// Anything other than 2 or 3 parts, an unknown tag, or MOD with only
							// two parts yields no item, and index then advances by one as for a
							// normal character.
							if (arrModify != null
									&& (arrModify.length >= 2 && arrModify.length <= 3)) { // 解析后长度为2或3，否则异常
								if ("ADD".equals(arrModify[0])) { // 插入
									nType = 1;
									item = new SemanticItem(index, index,
											arrModify[1], nType);
									// The insertion consumes no original text, so the trailing
									// index++ is offset here.
									index--;
								} else { // 替换或删除
									if ("DEL".equals(arrModify[0])) { // 删除
										nType = 3;
										// [DEL|被删除的内容]
										item = new SemanticItem(index, index
												+ arrModify[1].length(),
												arrModify[1], nType);
										// Example with original abxc and edit ab[DEL|x]c: this
										// gives a deletion over 2..3, and index += 0 plus the
										// loop's ++ makes it 3, where 'c' matches.
										index += (arrModify[1].length() - 1);
									} else if ("MOD".equals(arrModify[0])) { // 替换
										// For [MOD|old|new] the item covers the old text's range
										// and stores the new text, and index moves past the old
										// text in total.
										if (arrModify.length == 3) {
											nType = 2;
											// [MOD|被替换的内容|替换后的内容]
											item = new SemanticItem(
													index,
													index
															+ arrModify[1]
																	.length(),
													arrModify[2], nType);
											index += (arrModify[1].length() - 1);
										}
									}
								}
							} else {
								if (Logging.isDebugLogging()) {
									Logging.d("MscDataParser",
											"ERR: msg--" + strTmp.toString());
								}
							}
							if (item != null) {
								aiResult.addAction(item);
							}
						}
					}
				}
				// index advances once per edit character, or per whole non-insertion marker, so it
				// tracks the position in the original text.
				index++;
			}
		} while (false);

		return aiResult.getActions() != null
				&& aiResult.getActions().size() > 0;
	}

	/**
	 * 替换原始文本中包含的标点符号，数字后的'.'保留
	 * 
	 * @param originalText
	 * @param replacing
	 */
	private static String replacePunctuation(String originalText,
			String replacing) {
		// Null or empty input is returned unchanged without touching the shared builder.
		if (!TextUtils.isEmpty(originalText)) {
			if (builder == null) {
				builder = new StringBuilder();
			} else {
				builder.delete(0, builder.length());
			}
			char[] chars = originalText.toCharArray();
			// last is updated for every character, replaced ones included, so in "1.." only the
			// first '.' is kept.
			char last = 0;
			for (char c : chars) {
				switch (c) {
				case '。':
				case '，':
				case '？':
				case '！':
				case '.':
				case ',':
				case '?':
				case '!':
					// Only the ASCII '.' is exempt after a digit; the full-width stop and the
					// other marks are always replaced, e.g. "3.5。" becomes "3.5".
					if ('.' == c && (last >= '0' && last <= '9')) { // 数字后的小数点
						builder.append(c);
					} else {
						builder.append(replacing);
					}
					break;
				default:
					builder.append(c);
					break;
				}
				last = c;
			}

			originalText = builder.toString();
		}
		return originalText;
	}

	/**
	 * 解析输入结果
	 */
	private static void parseSentenceJson(SmsResult speechResult,
			JSONObject json_obj, boolean bSpeed) throws JSONException {
		// 解析rs字段
		if (json_obj.has("rs")) {
			// In the multi-segment form every rs element must carry pgs, or a JSONException is
			// thrown; only the last element's words end up in aWords.
			JSONArray json_rs = json_obj.getJSONArray("rs");
			boolean bContainApd = false;
			StringBuffer apSentenceSb = new StringBuffer();
			for (int m = 0; m < json_rs.length(); ++m) {
				JSONObject json_rs_m = json_rs.getJSONObject(m);
				if ("apd"
						.equals(json_rs_m.getString("pgs"))) {
					bContainApd = true;
				}
				// An element other than the last adds its first-candidate words to the prefix only
				// when the next element has pgs apd. Example: rs = [A, B] with B.pgs apd gives
				// sSentence = words(A) + words(B).
				if (m != json_rs.length() - 1) {
					JSONObject json_rs_next = json_rs.getJSONObject(m + 1);
					String pgs = json_rs_next.getString("pgs");
					if ("apd".equals(pgs)) {
						JSONArray json_ws = json_rs_m
								.getJSONArray("ws");
						for (int i = 0; i < json_ws.length(); ++i) {
							JSONArray json_cw = json_ws.getJSONObject(i)
									.getJSONArray("cw");
							if (json_cw.length() > 0) {
								// Only the first (best) candidate of each word is appended.
								apSentenceSb.append(json_cw.getJSONObject(0)
										.getString("w"));
							}
						}
					}
				} else {
					speechResult.nSentenceID = json_rs_m
							.getInt("sn"); // 句子ID
					speechResult.sSentence = apSentenceSb.toString();
					// bDynamicWord is set when bSpeed holds and any element, the last one
					// included, has pgs apd.
					if (bSpeed && bContainApd) { // 已经发送了动态修正数据?
						speechResult.bDynamicWord = true; // 动态修正
					}
					JSONArray json_ws = json_rs_m.getJSONArray("ws");
					for (int i = 0; i < json_ws.length(); ++i) {
						SplittedWord word = new SplittedWord();
						JSONObject json_ws_i = json_ws.getJSONObject(i);
						word.nIndex = json_ws_i.getInt("bg"); // 分词点
						// Positions continue after the prefix, so they index into the full
						// sentence.
						word.nPosition = speechResult.sSentence.length();
						JSONArray json_cw = json_ws_i
								.getJSONArray("cw");
						int nCandCnt = json_cw.length();
						if (nCandCnt > 1) {
							++speechResult.nMultiCandCnt;
						}
						for (int j = 0; j < nCandCnt; ++j) {
							CandidateWord cand = new CandidateWord();
							JSONObject json_cw_i = json_cw.getJSONObject(j);
							cand.sWord = json_cw_i.getString("w");
							cand.nScore = json_cw_i.getInt("sc");
							word.aCandidate.add(cand);
						}
						speechResult.sSentence += word.aCandidate.get(0).sWord;
						speechResult.aWords.add(word);
					}
				}
			}
		} else {
			// In the single-segment form sn and ws are required; pgs is read only when bSpeed
			// holds, and a missing pgs is ignored there.
			speechResult.nSentenceID = json_obj.getInt("sn"); // 句子ID
			speechResult.sSentence = "";
			if (bSpeed) { // 中间结果?
				try {
					String type = json_obj.getString("pgs");
					if ("apd".equals(type)) { // 动态修正片段?
						speechResult.bDynamicWord = true; // 动态修正
					}
				} catch (JSONException e) {
				}
			}
			JSONArray json_ws = json_obj.getJSONArray("ws");
			for (int i = 0; i < json_ws.length(); ++i) {
				SplittedWord word = new SplittedWord();
				JSONObject json_ws_i = json_ws.getJSONObject(i);
				word.nIndex = json_ws_i.getInt("bg"); // 分词点
				word.nPosition = speechResult.sSentence.length();
				JSONArray json_cw = json_ws_i.getJSONArray("cw");
				int nCandCnt = json_cw.length();
				if (nCandCnt > 1) {
					++speechResult.nMultiCandCnt;
				}
				for (int j = 0; j < nCandCnt; ++j) {
					CandidateWord cand = new CandidateWord();
					JSONObject json_cw_i = json_cw.getJSONObject(j);
					cand.sWord = json_cw_i.getString("w");
					cand.nScore = json_cw_i.getInt("sc");
					word.aCandidate.add(cand);
				}
				speechResult.sSentence += word.aCandidate.get(0).sWord;
				speechResult.aWords.add(word);
			}
		}
	}
}
