/*
 * Binder-side recognizer that forwards each recognizer call except kill to an OnAitalkRecognizer
 * given at construction. When that delegate is null, no method throws for that reason; each one
 * falls back instead. getPid, getAitalkSubVer, appendData and endData return -1; loadLibrary and
 * isInited return false; setAitalkRecoMode and addLexicon return 0; the void methods do nothing.
 * initEngine and startTalk report error 800017 through the caller's listener. kill ends the
 * hosting process outright.
 */
package com.iflytek.inputmethod.aitalk;

import android.os.RemoteException;

import com.iflytek.common.util.log.Logging;
import com.iflytek.depend.aitalkapp.IAitalkRecognizer$Stub;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer;

public class IAitalkRecognizerStub extends IAitalkRecognizer$Stub {

	private static final String TAG = "IAitalkRecognizerStub";
	/**
	 * May be null; each method checks it before use, since the constructor does not reject null.
	 */
	private OnAitalkRecognizer mOnAitalkRecognizer;
	
	public IAitalkRecognizerStub(OnAitalkRecognizer aitalk) {
		this.mOnAitalkRecognizer = aitalk;
	}
	@Override
	public int getPid() {
		return (mOnAitalkRecognizer == null) ? -1 : mOnAitalkRecognizer.getPid();
	}

	@Override
	public boolean loadLibrary(String libraryName) {
		return (mOnAitalkRecognizer == null) ? false : mOnAitalkRecognizer.loadLibrary(libraryName);
	}

	@Override
	public void createEngine(int userCode, String appid, int serviceType) {
		if(mOnAitalkRecognizer != null) {
			mOnAitalkRecognizer.createEngine(userCode, appid, serviceType);
		}
	}

	@Override
	public void initEngine(int retry, String cloudTimeout, int cloudOverTime, IAitalkListener listener) throws RemoteException {
		if(mOnAitalkRecognizer == null) {
			// Without a delegate, the failure goes to the listener as error 800017; the listener
			// itself is not checked, so a null listener would throw here.
			listener.onError(800017);
		}else{
			mOnAitalkRecognizer.initEngine(retry, cloudTimeout, cloudOverTime, listener);
		}
	}

	@Override
	public boolean isInited() {
		return (mOnAitalkRecognizer == null) ? false : mOnAitalkRecognizer.isInited();
	}

	@Override
	public int getAitalkSubVer() {
		return (mOnAitalkRecognizer == null) ? -1 : mOnAitalkRecognizer.getAitalkSubVer();
	}

	@Override
	public void setAitalkListener(IAitalkListener listener) {
		if(mOnAitalkRecognizer != null) {
			mOnAitalkRecognizer.setAitalkListener(listener);
		}
	}

	@Override
	public void destroy() {
		if(mOnAitalkRecognizer != null) {
			mOnAitalkRecognizer.destroy();
		}
	}

	@Override
	public boolean startTalk(IAitalkListener listener, String param) throws RemoteException {
		// Same fallback as initEngine, and the method also returns false.
		if(mOnAitalkRecognizer == null) {
			listener.onError(800017);
			return false;
		}else{
		    return  mOnAitalkRecognizer.startTalk(listener, param);
		}
	}

	@Override
	public void stopTalk() {
		if(mOnAitalkRecognizer != null) {
			mOnAitalkRecognizer.stopTalk();
		}
	}

	@Override
	public int appendData(byte[] data, int length) {
		return (mOnAitalkRecognizer == null) ? -1 : mOnAitalkRecognizer.appendData(data, length);
	}

	@Override
	public int endData() {
		return (mOnAitalkRecognizer == null) ? -1 : mOnAitalkRecognizer.endData();
	}

	@Override
	public void setAitalkParam(int paramId, int paramIndex) {
		if(mOnAitalkRecognizer != null) {
			mOnAitalkRecognizer.setAitalkParam(paramId, paramIndex);
		}
	}

	@Override
	public int setAitalkRecoMode(int mode) {
		// These two return 0 when there is no delegate, unlike the data and version methods, which
		// return -1.
		return (mOnAitalkRecognizer == null)?0: mOnAitalkRecognizer.setAitalkRecoMode(mode);
	}

	@Override
	public int addLexicon(String[] lexiconContent) {
		return (mOnAitalkRecognizer == null)?0: mOnAitalkRecognizer.addLexicon(lexiconContent);
	}
	
	@Override
	public void kill() {
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "kill");
		}
		// Kills the current process by its own pid, so nothing after this call runs and every
		// binder hosted in the process goes down with it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
