/*
 * Wraps the native MSC speech recognizer in one stateful object. Configuration setters forward to
 * a MscConfig, and initialize only stores the init parameters; login waits until sessionBegin or
 * an upload finds loggedIn false. A recognition runs sessionBegin, then putAudioData repeatedly
 * and endPutData once, polls getResultStatus and reads getResult, and finally calls sessionEnd.
 * The fields sessionId, sessionInfo, errorCode, result and audioEnded are shared across these
 * calls and overwritten by each native call, so the object holds one session at a time. Contact
 * and user-word uploads never use the sessionId field.
 */
package com.iflytek.business.speech.msc.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.UserWord;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;
import com.iflytek.util.FileUtils;
import com.iflytek.util.log.Logging;
import com.iflytek.util.system.ConnectionManager;
import com.iflytek.util.system.SDCardHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MscEngine {
	/**
	 * Reused as the out-parameter of every native call; errorcode, rsltstatus, sesstatus and
	 * buffer must be read right after the call that filled them, before another call overwrites
	 * them.
	 */
	private MSCSessionInfo sessionInfo = new MSCSessionInfo();
	private MscConfig config = null;
	private String initParam = null;
	/**
	 * Passed to the config when building login, init and session parameters; replaced by
	 * initialize.
	 */
	private int timeout = 20000;
	private boolean loggedIn = false;
	/**
	 * Non-null only between a successful QISRSessionBegin and sessionEnd; writeAudio, getIntParam,
	 * setSessionParams and getMspSid do nothing while it is null.
	 */
	private char[] sessionId = null;
	private int errorCode = 0;
	
	/**
	 * Set by endPutData and cleared by sessionBegin; once it is true, getResultStatus polls the
	 * native result on every call.
	 */
	private boolean audioEnded = false;
	private byte[] result = null;
	private Context context;
	/**
	 * Holds a single NUL character until the deprecated uploadContact stores a returned grammar
	 * id.
	 */
	private String contactGrammarId = '\0'+"";
	public MscEngine(Context context, AppConfig config) {
		this.context = context;
		this.config = new MscConfig(context, config);
		MSC.DebugLog(Logging.isDebugLogging());
	}

	public void setAppConfig(AppConfig config) {
		if (null != this.config) {
			this.config.setAppconfig(config);
		}
	}
	
	public void setVadEos(int vadEos) {
		if (null != this.config) {
			this.config.setVadEos(vadEos);
		}
	}
	
	public void setLanguage(int language) {
		if (null != this.config) {
			this.config.setLanguage(language);
		}
	}

	public void setFeatureAue(boolean featureAue) {
		if (null != this.config) {
			this.config.setFeatureAue(featureAue);
		}
	}
	
	public void setSpeechMultiCand(boolean speechMultiCand) {
		if (null != this.config) {
			this.config.setSpeechMultiCand(speechMultiCand);
		}
	}

	/**
	 * 保存初始化参数，登陆在开始会话时进行
	 * @return
	 */
	public boolean initialize(String initParam, int timeout) {
		// Clearing loggedIn makes the next sessionBegin or upload log in again with the new
		// parameters; nothing native is called here, so the result is always true.
		loggedIn = false;
		this.initParam = initParam;
		this.timeout = timeout;
		return true;
	}

	/**
	 * Builds the init string from initParam and timeout and checks the network first; when offline
	 * it sets errorCode to NETWORK_NOT_AVAILABLE without a native call. It returns loggedIn, which
	 * can still be true from an earlier login even if this attempt failed.
	 */
	private boolean doInitLogin() {
		String configInCallback = config.getInitParam(initParam, timeout);
		ConnectionManager connect = new ConnectionManager(context);
		if (connect.isNetworkConnected()) {
			// Only a zero return sets loggedIn; any other value is kept in errorCode for
			// getErrorCode.
			errorCode = MSC.a(configInCallback.getBytes());
			MscLog.appendLog("MSClogin,Err="+errorCode);
			if (Logging.isDebugLogging()) {
				Logging.d("MscEngine", "MSClogin Err = " + errorCode);
			}
			if (0 == errorCode) {
				loggedIn = true;
			}
		} else {
			errorCode = MscErrorCode.NETWORK_NOT_AVAILABLE;
		}
		return loggedIn;
	}

	/**
	 * 注销
	 */
	public void unInitialize() {
		// QISRFini runs only while logged in, and the flag is cleared afterwards.
		if (loggedIn) {
			MSC.QISRFini();
			loggedIn = false;
		}
		if (loggedIn) {
			int logouResult = MSC.a();
			if (Logging.isDebugLogging()) {
				Logging.i("MscEngine", "logout result : " + logouResult);
			}
			loggedIn = false;
		}
	}

	/**
	 * 再次初始化
	 */
	public boolean reInitialize() {
		boolean bRet = true;
		// Only re-stores the saved parameters when not logged in; the real login still happens
		// lazily at the next sessionBegin.
		if (!loggedIn) {
			bRet = initialize(initParam, timeout);
			if (!bRet) {
				MscLog.appendLog("InitAgainErr="+errorCode);
			}
		}
		return bRet;
	}
	/**
	 * 开始会话
	 * @param sessionParam
	 * @param grammar
	 * @return
	 */
	public boolean sessionBegin(String sessionParam, String grammar, int sampleRate) {
		boolean bOK = false;
		// Logs in lazily; if that fails, errorCode keeps the value from doInitLogin and no session
		// is begun.
		if (!loggedIn) {
			if (!doInitLogin()) {
				MscLog.appendLog("Msc Init again and err ");
				return false;
			}
		}
		// The session parameters include the sample rate and timeout; both strings are sent as
		// platform-default bytes.
		String param = config.getSessionParam(sessionParam, sampleRate, timeout);

		String grammars = config.getSessionGrammar(grammar);

		// Reset before beginning, so getResultStatus in the new session does not treat the audio
		// as already finished.
		audioEnded = false; //新会话开始
		sessionId = MSC.QISRSessionBegin(grammars.getBytes(), param.getBytes(), sessionInfo);
		errorCode = sessionInfo.errorcode;
		//如果返回10111，则重新初始化后再开始会话
		if (MscErrorCode.MSP_ERROR_NOT_INIT == errorCode){
			if (initialize(initParam, timeout) && doInitLogin()) {
				sessionId = MSC.QISRSessionBegin(grammars.getBytes(), param.getBytes(), sessionInfo);
				errorCode = sessionInfo.errorcode;
			}
		}
		// A zero errorCode is not enough on its own; the native call must also have returned a
		// session id.
		if (0 == errorCode && sessionId != null) {
			MscLog.appendLog("SessBeginSessId="+new String(sessionId));
			bOK = true;
		} else {
			MscLog.appendLog("SessBeginErr="+errorCode);
		}
		return bOK;
	}
	
	/**
	 * 结束会话
	 * 一次识别过程结束 不一定保证所有的结果已拿到
	 * @return mspSid, 无会话时为null
	 */
	public String sessionEnd(String hint) {
		String mspSid = null;
		// The sid is read before QISRSessionEnd because getMspSid needs the live sessionId; hint
		// must not be null. With no session the method does nothing and returns null.
		if (null != sessionId) {
			mspSid = getMspSid();
			MscLog.appendLog("MspSid = "+mspSid);
			MscLog.appendLog("SessEndBegin"+System.currentTimeMillis());
			MSC.QISRSessionEnd(sessionId, hint.getBytes());
			sessionId = null;
			MscLog.appendLog("SessEndEnd"+System.currentTimeMillis());
		}
		return mspSid;
	}
	
	/**
	 * 发送联系人名称
	 * @param data 以换行分割的联系人名称
	 */
	@Deprecated
	public boolean uploadContact(String data) {
		boolean uploadRes = false;
		// Uses fixed NUL-terminated parameters and its own local session handle, so the sessionId
		// field stays untouched, though sessionInfo is still overwritten.
		String param = "aue=speex-wb,ssm=1,auf=audio/L16;rate=16000\0";
		String grammarId = '\0'+"";
		char[] session = MSC.QISRSessionBegin(grammarId.getBytes(), param.getBytes(), sessionInfo);
		if (0 == sessionInfo.errorcode && null != session) {
			byte[] bytes = null;
			byte[] result = null;
			try {
				// The data is NUL-terminated and encoded as GB2312. If that charset is missing,
				// the exception is swallowed, result stays null, the session is ended and the
				// method returns false.
				bytes = (data+'\0').getBytes("gb2312");
				result = MSC.QISRUploadData(session, "contact".getBytes(), bytes, bytes.length, "keylist".getBytes(), sessionInfo);
			} catch (UnsupportedEncodingException e) {
			}
			
			if (null != result && 0 == sessionInfo.errorcode) {
				uploadRes = true;
				// The returned id is stored with a trailing NUL and read back through
				// GetContactGrammarID.
				contactGrammarId = new String(result) + '\0';
				MSC.QISRSessionEnd(session, "".getBytes());
			} else {
				MSC.QISRSessionEnd(session, "".getBytes());
			}
		}
		
		return uploadRes;
	}
	
	/**
	 * 上传联系人
	 * @param contact
	 * @return
	 */
	public boolean uploadContact(String[] contact) {
		String sessionParam = config.getUploadSessionParam("dtt=contact");
		if (Logging.isDebugLogging()){
			Logging.i("MscEngine", "upload contact enter contacts : " + contact + ", param = " + sessionParam);
		}
		// Each name is followed by CRLF, so {"A","B"} becomes "A\r\nB\r\n". An empty array sends a
		// single space instead of zero bytes.
		StringBuffer buffer = new StringBuffer();
		for (String name : contact){
			buffer.append(name);
			buffer.append("\r\n");
		}
		boolean bRes = false;
		try {
			bRes = uploadData("contacts", buffer.length() > 0 ? buffer.toString().getBytes("utf-8") : " ".getBytes("utf-8"), sessionParam);
		} catch (UnsupportedEncodingException e) {
		}
		return bRes;
	}

	/**
	 * 上传用户自定义词
	 * @param dataName
	 * @param userWord
	 * @return
	 */
	public boolean uploadUserWord(String dataName, String[] userWord) {
		if (Logging.isDebugLogging()){
			Logging.i("MscEngine", "upload userword enter userWord : " + userWord);
		}
		String sessionParam = config.getUploadSessionParam("dtt=userword");
		// The words go into one UserWord entry under dataName, which UserWord.getJson serializes
		// as a one-element list before the UTF-8 upload.
		UserWord word = new UserWord(dataName, Arrays.asList(userWord));
		boolean bRes = false;
		try {
			List<UserWord> list = new ArrayList<UserWord>();
			list.add(word);
			String jsonWord = UserWord.getJson(list);
			bRes = uploadData("userword", jsonWord.getBytes("utf-8"), sessionParam);
		} catch (UnsupportedEncodingException e) {
		}
		return bRes;
	}
	
	/**
	 * Sends the config's login parameters as UTF-8. loggedIn becomes true only when the native
	 * call returns 0, and it stays unchanged if encoding fails.
	 */
	private boolean login() {
		if (!loggedIn) {
			String loginConfig = config.getLoginParam(timeout);
			if (Logging.isDebugLogging()){
				Logging.i("MscEngine", "login enter config : " + loginConfig);
			}
			try {
				int loginResult = MSC.a(loginConfig.getBytes("utf-8"));
				if (Logging.isDebugLogging()){
					Logging.i("MscEngine", "login result : " + loginResult);
				}
				loggedIn = 0 == loginResult;
			} catch (UnsupportedEncodingException e) {
			}
		}
		return loggedIn;
	}
	
	/**
	 * When not logged in, tries doInitLogin and then login; login returns at once if the first
	 * attempt succeeded. Success needs both a zero errorcode and a non-null reply from
	 * QMSPUploadData; staying logged out returns false. The local errorCode shadows the field, so
	 * upload errors never change getErrorCode.
	 */
	private boolean uploadData(String dataName, byte[] data, String config) {
		if (!loggedIn) {
			doInitLogin();
			if (Logging.isDebugLogging()) {
				Logging.d("MscEngine", "upload data, but not login");
			}
			login();
			MscLog.appendLog("MscLoginBeforeUpData");
		}
		if (loggedIn) {
			try {
				byte[] ret = MSC.QMSPUploadData(dataName.getBytes("utf-8"), data, data.length, config.getBytes("utf-8"), sessionInfo);
				MscLog.appendLog("Msc QmspUploadData");
				int errorCode = sessionInfo.errorcode;
				if (Logging.isDebugLogging()) {
					Logging.i("MscEngine", "uploadData errorCode : " + errorCode + " ret : " + ret);
				}
				return (0 == errorCode && null != ret);
			} catch (UnsupportedEncodingException e) {
			}
		}
		return false;
	}
	
	public String GetContactGrammarID() {
		return contactGrammarId;
	}
	
	/**
	 * 写入音频数据（音频状态2：继续写入）
	 * @param buffer
	 * @param size
	 * @return
	 */
	public boolean putAudioData(byte[] buffer, int size) {
		return writeAudio(buffer, size, 2);
	}
	
	/**
	 * 音频传入完毕（音频状态4：最后一块）
	 * @return
	 */
	public boolean endPutData() {
		byte[] buf = new byte[0];
		// Marked before the write, so later getResultStatus calls poll even if this final write
		// fails.
		audioEnded = true;
		return writeAudio(buf, 0, 4);
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	/**
	 * The boolean comes from the native return code, while errorCode takes the session info error.
	 * With no session nothing is written and the result is false.
	 */
	private boolean writeAudio(byte[] buffer, int size, int audioStatus) {
		if (null != sessionId) {
			int code = MSC.QISRAudioWrite(sessionId, buffer, size, audioStatus, sessionInfo);
			this.errorCode = sessionInfo.errorcode;
			return 0==code;
		}
		return false;
	}
	
	/**
	 * 是否有识别结果
	 * 结果状态：0 识别中，2 无结果，5 结果结束
	 * @return
	 */
	private MscResultStatus queryResultStatus() {
		// Needs an active session. result is overwritten on every poll, so getResult gives only
		// the latest poll's bytes, which may be null.
		result = MSC.QISRGetResult(sessionId, sessionInfo);
		errorCode = sessionInfo.errorcode;

		// A nonzero errorCode, or any result status other than 0, 2 or 5, falls through to error
		// and is logged.
		if (0 == errorCode) {
			switch (sessionInfo.rsltstatus) {

			case 0:
				if (Logging.isDebugLogging()) {
					Logging.i("MscEngine", "Result = " + result + ", RsltStatus is " + sessionInfo.rsltstatus);
				}
				// Status 0 with no bytes yet counts as noResult rather than hasResult.
				if (null == result) {
					if (Logging.isDebugLogging()) {
						Logging.i("MscEngine", "Result: noResult errorcode is " + errorCode);
					}
					return MscResultStatus.noResult;
				}
				return MscResultStatus.hasResult;

			case 2:
				if (Logging.isDebugLogging()) {
					Logging.i("MscEngine", "Result = " + result + ", RsltStatus is " + sessionInfo.rsltstatus);
				}
				return MscResultStatus.noResult;
				
			case 5:
				if (Logging.isDebugLogging()) {
					Logging.i("MscEngine", "Result = " + result + ", RsltStatus is " + sessionInfo.rsltstatus);
				}
				return MscResultStatus.resultOver;
			}
		}
		MscLog.appendLog("GetResultErr="+errorCode);
		return MscResultStatus.error;
	}
	
	public int getUpTrafficFlow() {
		// Parameter names are NUL-terminated before sending; both counters read 0 when there is no
		// session.
		return getIntParam("upflow" + '\0');
	}
	
	public int getDownTrafficFlow() {
		return getIntParam("downflow" + '\0');
	}
	
	/**
	 * Returns 0 when there is no session, the native call fails, the buffer is empty after
	 * trimming, or the text is not an integer; for example, a buffer of " 1024 " gives 1024.
	 */
	private int getIntParam(String param) {
		int ret = 0;
		if (null != sessionId) {
			int code = MSC.QISRGetParam(sessionId, param.getBytes(), sessionInfo);
			if (0 == code && null != sessionInfo.buffer) {
				String value = new String(sessionInfo.buffer).trim();
				if (!TextUtils.isEmpty(value)) {
					try {
						ret = Integer.parseInt(value);
					} catch (NumberFormatException e) {
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 *  取得结果状态
	 * @return
	 */
	public MscResultStatus getResultStatus() {
		MscResultStatus status = MscResultStatus.noResult;
		// Before endPutData, the result is polled only while sesstatus from the last native call
		// is 0; otherwise noResult comes back without a native call. After endPutData, every call
		// polls.
		if (!audioEnded) {
			if (0 != sessionInfo.sesstatus) {
				status = MscResultStatus.noResult;
			} else {
				if (Logging.isDebugLogging()) {
					Logging.i("MscEngine", "putData getResult");
				}
				status = queryResultStatus();
			}
		} else {
			status = queryResultStatus();
		}
		return status;
	}
	
	/**
	 * 取得结果
	 * @return null 无识别结果
	 */
	public byte[] getResult() {
		return result;
	}
	
	/**
	 * 设置会话参数
	 * @param params
	 * @param value
	 */
	public void setSessionParams(String params, String value) {
		if (null != sessionId) {
			MSC.QISRSetParam(sessionId, params.getBytes(), value.getBytes());
		}
	}
	
	/**
	 * 取得mspSid
	 * @return
	 */
	public String getMspSid() {
		String sid = null;
		// Short-circuit order keeps QISRGetParam from running without a session; the buffer text
		// is trimmed before it is returned.
		if (null!=sessionId && MSC.QISRGetParam(sessionId, "sid".getBytes(), sessionInfo) == 0 && null != sessionInfo.buffer) {
			sid = new String(sessionInfo.buffer);
			sid=sid.trim();
		}
		return sid;
	}
	
	public void deleteMscDir() {
		FileUtils.deleteFile(SDCardHelper.getExternalStorageDirectory() + "/msc/");
	}
}
