/*
 * Declares the operations a speech-recognition accessor offers: starting and stopping the service,
 * initializing an engine with a context and listener, running a talk session fed through
 * appendData and endData, and setting grammar, lexicon, hot words, input type, pitch and
 * recognition mode.
 */
package com.iflytek.business.speech.aitalk.interfaces;

import android.content.Context;

import com.iflytek.aitalk.listener.AitalkResultListener;
import com.iflytek.aitalk.AitalkInitListener;

public interface IAitalkAccessor {

	public void startAsrService();
    
    public void stopAsrService();
    
    public void setAitalkParam(int paramId, int value);
    
	public int getAitalkSubVer();
	
	public void startTalk(String extParam, AitalkResultListener listener);

	public int buildGrammar(byte[] grammer);
	
    public void stopTalk();
    
    public void destroy();
    
    public int appendData(byte[] pcmdata, int size);
    
    public int endData();
    
    public int addLexicon(String briefType, String[] newLexicon);
    
    public int setInputType(int value);
    
    public int setPitchEnable(boolean enable);

    public int setRecoMode(int value);

	/**
	 * Takes an Android context, an init listener, a provider name and a scene mode, and returns an
	 * int status.
	 */
	public int initEngine(Context context, AitalkInitListener listener, String providerName,
			int sceneMode);
	
	public void setTempSceneItem(String sceneName, String[] sceneItems, String params);
	
	public int setHotWords(String type ,String[] hotWords);
	/**
	 * An overload of addLexicon that also takes parameter and list arrays plus an int tag.
	 */
	public int addLexicon(String strValue, String[] arrLexcion , String[] param ,int tag, String[] listValues);

}
