/*
 * Front end for recognition that turns each public call into a typed Message2 and adds it to a
 * single MessageThread, with an AsrStatus gating which calls are accepted. initialize starts the
 * thread once and moves to INITED; beginRecognize needs INITED and moves to SESSBEGIN;
 * putRecordData queues audio only in SESSBEGIN; stopRecognize moves SESSBEGIN to AUDIOEND;
 * abortRecognize and uninitialize set ABORT and UNINIT. Failures go to the RecognizeCallback as
 * MscErrorCode values. Uploads skip the queue and call MscEngine directly, and the notify methods
 * only stamp timing marks into the MscSessionInfo.
 */
package com.iflytek.business.speech.msc.impl;

import android.content.Context;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.business.speech.msc.callback.RecognizeCallback;

public class MscRecognizer {
	MscEngine engine;
	
	/**
	 * 初始化识别器超时时间
	 */
	public static final int  INIT_ENGINE_TIMEOUT = 10000;
	/**
	 * 获取结果超时时间
	 */
	public static final int  GET_RESULT_TIMEOUT = 15000;
	/**
	 * 3G下疑似超时时间
	 */
	public static final int GET_RESULT_MAYBE_TIMEOUT_3G = 2500;
	/**
	 * 2G下疑似超时时间
	 */
	public static final int GET_RESULT_MAYBE_TIMEOUT_2G = 4000;
	
	/**
	 * 查询结果的间隔
	 */
	public static final int  SLEEP_TIME_INTERVAL = 200;
	
	private AsrStatus mStatus = AsrStatus.UNINIT;
	/**
	 * Both flags are reset by beginRecognize for each new session.
	 */
	boolean mHasResult = false;
	boolean mResultPending = true;
	String mAppKey = null;
	String errDetail = null;
	int mSampleRate = 16000;
	MscSessionInfo sessionInfo = new MscSessionInfo(0);
	/**
	 * Monitor used only by the upload methods, which hold it for the whole upload and take this
	 * object's monitor only briefly to read the status.
	 */
	private byte[] lock = new byte[0];
	RecognizeCallback listener = null;
	
	int initTimeout = INIT_ENGINE_TIMEOUT;
	/**
	 * Starts at the 2G value; setGetResultMaybeTimeOut replaces it.
	 */
	int getResultMaybeTimeout = GET_RESULT_MAYBE_TIMEOUT_2G;
	int sleepTime = SLEEP_TIME_INTERVAL;
	
	
	public String getErrDetail() {
		return errDetail;
	}
	
	public MscSessionInfo getMscSessionInfo() {
		return sessionInfo;
	}
	
	/**
	 * Created by the first initialize; later initialize calls reuse the same thread.
	 */
	MessageThread messageProcess = null;
	
	public MscRecognizer(Context context, RecognizeCallback callback, AppConfig appConfig) {
		engine = new MscEngine(context, appConfig);
		listener = callback;
	}
	
	public void setAppConfig(AppConfig config) {
		if (null != engine) {
			engine.setAppConfig(config);
		}
	}
	
	public void setVadEos(int vadEos) {
		if (null != engine) {
			engine.setVadEos(vadEos);
		}
	}
	
	public void setLanguage(int language) {
		if (null != engine) {
			engine.setLanguage(language);
		}
	}

	public void setFeatureAue(boolean featureAue) {
		if (null != engine) {
			engine.setFeatureAue(featureAue);
		}
	}
	
	public void setSpeechMultiCand(boolean speechMultiCand) {
		if (null != engine) {
			engine.setSpeechMultiCand(speechMultiCand);
		}
	}
	
	public void setGetResultMaybeTimeOut(int timeOut) {
		getResultMaybeTimeout = timeOut;
	}

	/**
	 * 初始化识别器
	 * @param appKey
	 * @param timeout
	 */
	public synchronized void initialize(String appKey, int timeout) {
		mAppKey = appKey;
		initTimeout = timeout;
		if (null == messageProcess) {
			messageProcess = new MessageThread(this, (byte) 0);
			messageProcess.start();
			messageProcess.setName("MscProcessThread");
		}
		// Status becomes INITED before the INIT message is queued, so beginRecognize is accepted
		// as soon as this returns.
		setAsrStatus(AsrStatus.INITED);
		Message2 msg = new Message2(this, (byte) 0);
		msg.type = MessageType.INIT;
		messageProcess.addMessage(msg);
		//初始化
		MscLog.appendLog("Initialize");
	}
	
	/**
	 * 通知引擎退出
	 */
	public synchronized void uninitialize() {
		// Returns early with no thread or when already UNINIT. Otherwise it aborts any session
		// first, a nested synchronized call allowed because Java monitors are reentrant, and then
		// queues UNINIT.
		if (null == messageProcess || AsrStatus.UNINIT == getAsrStatus()) {
			MscLog.appendLog("NoNeedUninit");
			return;
		}
		//若此时还在识别中，中断识别
		abortRecognize();
		setAsrStatus(AsrStatus.UNINIT);
		Message2 msg = new Message2(this, (byte) 0);
		msg.type = MessageType.UNINIT;
		messageProcess.addMessage(msg);
		MscLog.appendLog("Uninitialize");
	}
	
	
	/**
	 * 初始化会话
	 * @param param
	 * @param grammar
	 * @return
	 */
	public synchronized boolean beginRecognize(String param, String grammar, int sampleRate) {
		boolean bRet = false;
		MscLog.appendLog("BeginRecognize");
		// Timing info is reset and stamped before the status check, so even a rejected begin
		// starts a fresh record.
		sessionInfo.reset();
		//增加engine标记
		sessionInfo.markStart();
		sessionInfo.setAppKey(mAppKey);
		// Only INITED is accepted; any other status, including SESSBEGIN, AUDIOEND or ABORT, is
		// reported as ASRRECOGNIZER_STATES_WRONG.
		if (getAsrStatus() != AsrStatus.INITED) {
			errDetail = "beginRecognize.mStatus="+getAsrStatus();
			MscLog.appendLog(errDetail);
			if (null != listener) listener.onError(MscErrorCode.ASRRECOGNIZER_STATES_WRONG);
		} else if (null == messageProcess) {
			errDetail = "beginRecognize.mMessageProcess=null";
			MscLog.appendLog(errDetail);
			if (null != listener) listener.onError(MscErrorCode.MESSAGE_PROCESS_NULL);
		} else {
			mSampleRate = sampleRate;
			mHasResult = false;
			mResultPending = true;
			errDetail = null;
			// Moves to SESSBEGIN before queuing, so putRecordData calls made right after this
			// accept audio; it falls back to INITED if the message cannot be added.
			setAsrStatus(AsrStatus.SESSBEGIN);
			Message2 msg = new Message2(this, (byte) 0);
			msg.type = MessageType.SESSBEGIN;
			msg.content = param;
			msg.extra = grammar;
			if (!messageProcess.addMessage(msg)) {
				errDetail = "AddBeginMessage failure";
				MscLog.appendLog(errDetail);
				if (null != listener) listener.onError(MscErrorCode.ADD_MESSAGE_FAILE);
				//考虑是否需要？？？？
				setAsrStatus(AsrStatus.INITED);
			} else {
				bRet = true;
			}
		}
		return bRet;
	}
	
	/**
	 * 结束语音输入
	 */
	public synchronized void stopRecognize() {
		// The stop time is marked even when the call is ignored because no session is in
		// SESSBEGIN.
		sessionInfo.markStop();
		MscLog.appendLog("StopRecognize");
		if (getAsrStatus() != AsrStatus.SESSBEGIN) {
			MscLog.appendLog("stopRecognize-mStatus="+getAsrStatus());
			return;
		}
		if (null == messageProcess) {
			errDetail = "stopRecognize.mMessageProcess=null";
			MscLog.appendLog(errDetail);
			if (null != listener) listener.onError(MscErrorCode.MESSAGE_PROCESS_NULL);
			return;
		}
		setAsrStatus(AsrStatus.AUDIOEND);
		Message2 msg = new Message2(this, (byte) 0);
		msg.type = MessageType.AUDIOEND;
		if (!messageProcess.addMessage(msg)) {
			errDetail = "AddStopMessage failure";
			MscLog.appendLog(errDetail);
			if (null != listener) listener.onError(MscErrorCode.ADD_MESSAGE_FAILE);
			//考虑是否需要？？？？
			setAsrStatus(AsrStatus.INITED);
		}
	}
	
	/**
	 * 中断识别
	 */
	public synchronized void abortRecognize() {
		MscLog.appendLog("AbortRecognize");
		// Reads mStatus directly while holding the same monitor that getAsrStatus uses; there is
		// nothing to abort when the status is INITED or ABORT.
		if (mStatus == AsrStatus.INITED || mStatus == AsrStatus.ABORT) {
			MscLog.appendLog("NoNeedAbortRecognize");
			return;
		}
		if (null == messageProcess) {
			errDetail = "abortRecognize.mMessageProcess=null";
			MscLog.appendLog(errDetail);
			if (null != listener) listener.onError(MscErrorCode.MESSAGE_PROCESS_NULL);
			return;
		}
		// clearMessages runs before ABORT is queued, and the switch to ABORT stops putRecordData
		// from adding more audio.
		messageProcess.clearMessages();
		setAsrStatus(AsrStatus.ABORT);
		Message2 msg = new Message2(this, (byte) 0);
		msg.type = MessageType.ABORT;
		if (!messageProcess.addMessage(msg)) {
			errDetail = "AddAbortMessage failure";
			MscLog.appendLog(errDetail);
			if (null != listener) listener.onError(MscErrorCode.ADD_MESSAGE_FAILE);
			setAsrStatus(AsrStatus.INITED);
		}
	}
	
	
	/**
	 * 上传联系人
	 * @param contact
	 * @return
	 */
	public boolean uploadContact(final String[] contact) {
		boolean bRes = false;
		synchronized (lock) {
			// Only UNINIT refuses uploads, so they are accepted during a running session.
			if (getAsrStatus() != AsrStatus.UNINIT) {
				bRes = engine.uploadContact(contact);
			}
		}
		return bRes;
	}
	
	/**
	 * 通知引擎上传用户自定义词条值
	 * @param dataName
	 * @param userWord
	 */
	public boolean uploadUserWord(String dataName, String[] userWord) {
		boolean bRes = false;
		synchronized (lock) {
			if (getAsrStatus() != AsrStatus.UNINIT) {
				bRes = engine.uploadUserWord(dataName, userWord);
			}
		}
		return bRes;
	}
	
	/**
	 * 传入录音机音频数据
	 * @param buffer
	 * @param size
	 */
	public synchronized void putRecordData(byte[] buffer, int size) {
		// Audio is dropped silently unless the status is SESSBEGIN. The message holds the caller's
		// array itself, not a copy, so later changes to it by the caller show in the queued
		// message.
		if (mStatus == AsrStatus.SESSBEGIN && null != messageProcess) {
			Message2 msg =  new Message2(this, (byte) 0);
			msg.type = MessageType.AUDIOWRITE;
			msg.content = buffer;
			msg.extra = size;
			messageProcess.addMessage(msg);
		}
	}
	
	
	/**
	 * Both accessors use this object's monitor, so status reads from the upload methods are
	 * ordered with the synchronized entry points.
	 */
	final synchronized AsrStatus getAsrStatus() {return mStatus;};
	final synchronized void setAsrStatus(AsrStatus status) {mStatus = status;};

	/**
	 * 设置查询获取结果的间隔，默认200ms
	 */
	public void setGetResultSleepTime(int time) {
		sleepTime = time;
	}
	
	public String getMspSid() {
		if (null != engine) {
			return engine.getMspSid();
		}
		return null;
	}

	/**
	 * vad记录开始追加数据
	 */
	public void notifyVadAppend(int vadAppend) {
		sessionInfo.markVadAppend();
	}
	
	/**
	 * vad记录开始有效数据
	 */
	public void notifyVadOut(int vadOut) {
		sessionInfo.markVadOut(vadOut);
	}
	
	/**
	 * 开始准备录音
	 */
	public void notifyRecordOpen() {
		sessionInfo.markRecOpen();
	}
	
	/**
	 * 录音已准备
	 */
	public void notifyRecordReady() {
		sessionInfo.markRecReady();
	}
	
	/**
	 * 关闭录音
	 */
	public void notifyRecordClose() {
		sessionInfo.markRecClose();
	}
	
	/**
	 * 返回录音数据
	 */
	public void notifyRecordData() {
		sessionInfo.markRecordData();
	}

	/**
	 * 停止录音
	 * @param operType
	 */
	public void notifyRecordStop(int operType) {
		sessionInfo.markRecordStop(operType);
	}
	
	/**
	 * 窗口首次显示
	 */
	public void notifyUiFirstShow() {
		sessionInfo.markUiFirst();
	}
	
	/**
	 * 窗口最后显示
	 */
	public void notifyUiLastShow() {
		sessionInfo.markUiLast();
	}
	
	/**
	 * VAD control param
	 * @param vadBos
	 * @param vadEos
	 * @param vadWaiting
	 * @param vadEnd
	 */
	public void setVadSpeechParam(int vadBos, int vadEos, int vadWaiting, int vadEnd) {
		sessionInfo.setVadParams(vadBos, vadEos, vadEnd);
	}
	
	public enum AsrStatus {
		UNINIT,
		INITED,
		SESSBEGIN,
		AUDIOEND,
		ABORT,
		UPLOADUSERDATA,
		UPLOADCONTACT,
	}
}
