/*
 * Proxies speech-recognizer calls from a client to AitalkService over a bound-service connection.
 * The constructor starts binding at once, and the connection callback later stores the remote
 * IAitalkRecognizer and tells the listener onBind. Until then, or after a disconnect, each
 * forwarding method finds no proxy and returns a default (-1 or false) or does nothing;
 * createEngine and initEngine instead report onInitFinish with a fixed code, and destroy reports
 * onDestroyFinish. A RemoteException is swallowed, so the caller sees the same default value as
 * when not connected.
 */
package com.iflytek.business.speech.aitalk.aidl.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.aitalk.AitalkResource;
import com.iflytek.business.speech.aitalk.aidl.IAitalkListener;
import com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer;
import com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer$Stub;
import com.iflytek.business.speech.aitalk.impl.AitalkService;

public class AitalkRecognizerImpl {
	
	/**
	 * On connect it wraps the binder and signals readiness through onBind, after which engine
	 * calls can be forwarded. On disconnect it clears the proxy but leaves mBinded set, so
	 * bindAitalkService will not bind again until unBindAitalkService resets it.
	 */
	private ServiceConnection mRemoteConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
			mAitalkRecognizer = IAitalkRecognizer$Stub.asInterface(service);	
			if (mAitalkListener != null) {
				try {
					mAitalkListener.onBind();
				} catch (RemoteException e) {
				}
			}
        }

        public void onServiceDisconnected(ComponentName className) {
        	mAitalkRecognizer = null;
        }
    };
  
    /**
     * Null before the service connects and after it disconnects; every forwarding method checks it
     * before each remote call.
     */
    IAitalkRecognizer mAitalkRecognizer;
	IAitalkListener mAitalkListener;
	/**
	 * Holds the result of bindService, so a failed bind leaves it false and a later
	 * bindAitalkService call tries again.
	 */
	private boolean mBinded;
	private Context mContext;


	public AitalkRecognizerImpl(Context context,IAitalkListener listener) {
		mContext = context;
		mAitalkListener = listener;
		bindAitalkService();
	}
	
	/**
	 * The flag stops a second bind on the same connection; BIND_AUTO_CREATE starts the service if
	 * it is not already running.
	 */
	public void bindAitalkService() {
		if (!mBinded) {
			Intent intent = new Intent(mContext, AitalkService.class);
			mBinded = mContext.bindService(intent, this.mRemoteConnection, Context.BIND_AUTO_CREATE);
		}
	}
		
	/**
	 * Resets the flag after unbinding so bindAitalkService can bind again.
	 */
	public void unBindAitalkService() {
		if (mBinded) {
			mContext.unbindService(this.mRemoteConnection);
			mBinded = false;
		}
	}
	
	/**
	 * Returns -1 when not connected or when the remote call throws.
	 */
	public int getPid() {
		int id = -1;
		if(mAitalkRecognizer != null){
			try{
				id = mAitalkRecognizer.getPid();
			}catch(RemoteException e){	}
		}
		return id;
	}
	
	/**
	 * With no proxy the failure goes to the listener given to the constructor, since there is no
	 * return value to carry it.
	 */
	public void createEngine(int sceneMode, String resourcePath, int saveTime) {
		if (mAitalkRecognizer == null) {
			if (mAitalkListener != null) {
				try {
					mAitalkListener.onInitFinish(800014);
				} catch (RemoteException e1) { }
			}
		} else {
			 try {
				mAitalkRecognizer.createEngine(sceneMode, resourcePath, saveTime);
			} catch (RemoteException e) { }
		}
	}
	
	/**
	 * The listener argument goes to the remote side, but a not-connected failure is reported to
	 * the constructor's listener, not to this argument.
	 */
	public void initEngine(int sceneMode, String resourcePath, int saveTime, IAitalkListener listener) {
		if (mAitalkRecognizer == null) {
			if (mAitalkListener != null) {
				try {
					mAitalkListener.onInitFinish(800014);
				} catch (RemoteException e1) { }
			}
		} else {
			try {
				mAitalkRecognizer.initEngine(sceneMode, resourcePath, saveTime, listener);
			} catch (RemoteException e) { }
		}
	}
	
	/**
	 * Both of these queries fall back to false or -1 when not connected or when the remote call
	 * fails.
	 */
	public boolean isInited() {
		boolean value = false;
		if(mAitalkRecognizer != null){
			try{
			value = mAitalkRecognizer.isInited();
			}catch(RemoteException e){	}
		}
		return value;
	}
	
	public int getAitalkSubVer() {
		int version = -1;
		if (mAitalkRecognizer != null) {
			try{
			 version = mAitalkRecognizer.getAitalkSubVer();
			}catch(RemoteException e){	}
		}
		return version;
	}

	/**
	 * Silently does nothing when the service is not connected.
	 */
	public void setInitListener(IAitalkListener listener){
	    if(mAitalkRecognizer != null){
            try{
                mAitalkRecognizer.setAitalkListener(listener);
            }catch(RemoteException e){ }
        }
	}
	
	/**
	 * Static and independent of the binding: it opens a resource checker, keeps its result code,
	 * and closes the checker before returning that code unchanged.
	 */
	public static int checkResouce(String resDir, int times) {
		AitalkResource aitalkResource = new AitalkResource();
		int ret = aitalkResource.checkResourceFile(resDir, times);
		aitalkResource.close();
		return ret;
	}

	public boolean loadLibrary(String libPath) {
		boolean value = false;
		if(mAitalkRecognizer != null){
			try{
				value = mAitalkRecognizer.loadLibrary(libPath);
			}catch(RemoteException e){	}
		}
		return value;
	}
	
	/**
	 * When connected the remote side handles teardown; otherwise onDestroyFinish is called here so
	 * a caller waiting for that callback still receives it.
	 */
	public void destroy() {
		if (mAitalkRecognizer != null) {
			try {
				mAitalkRecognizer.destroy();
			} catch (RemoteException e) {	}
		} else if (mAitalkListener != null) {
			try {
				mAitalkListener.onDestroyFinish();
			} catch (RemoteException e) {	}
		}
	}
	
	/**
	 * Returns false when not connected, so callers cannot tell that case from a refused start.
	 */
	public boolean startTalk(IAitalkListener listener, String vocGrammer) {
		boolean start = false;
		if(mAitalkRecognizer != null){
			try {
				start = mAitalkRecognizer.startTalk(listener, vocGrammer);
			} catch (RemoteException e) { }
		}
		return start;
	}

	public void stopTalk() {
		if (mAitalkRecognizer != null) {
			try {
				mAitalkRecognizer.stopTalk();
			} catch (RemoteException e) { }
		} 
	}

	/**
	 * The audio path: appendData and endData forward to the remote recognizer and return -1 when
	 * not connected or on a remote failure.
	 */
	public int appendData(byte[] pcmData, int size) {
		int value = -1;
		if(mAitalkRecognizer != null){
			try{
				value = mAitalkRecognizer.appendData(pcmData, size);
			}catch(RemoteException e){	}
		}
		return value;
	}

	public int endData() {
		int value = -1;
		if(mAitalkRecognizer != null){
			try{
				value = mAitalkRecognizer.endData();
			}catch(RemoteException e){	}
		}
		return value;
	}

	/**
	 * The setters in this group forward to the remote side; setAitalkParam does nothing and the
	 * other two return -1 when not connected.
	 */
	public void setAitalkParam(int id, int paramVal) {
		if(mAitalkRecognizer != null){
			try{
				mAitalkRecognizer.setAitalkParam(id, paramVal);
			}catch(RemoteException e){	}
		}
	}

	public int setAitalkRecoMode(int value) {
		int result = -1;
		if(mAitalkRecognizer != null){
			try{
				result = mAitalkRecognizer.setAitalkRecoMode(value);
			}catch(RemoteException e){	}
		}
		return result;
	}

	public int addLexicon(String[] lexicon) {
		int result = -1;
		if(mAitalkRecognizer != null){
			try{
				result = mAitalkRecognizer.addLexicon(lexicon);
			}catch(RemoteException e){	}
		}
		return result;
	}

}
