/*
 * Declares the speech recognition control surface: listener setup, start, stop, abort and retry of
 * a recognition, uploads of user words and contacts, and setup and release of the local aitalk
 * engine and its lexicons. Results and errors come back through the AsrInputListenner passed to
 * setListener, and aitalk events come back through AitalkInputListener.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces;

import com.iflytek.msc.constants.MscType;
import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechListener;

public interface AsrInput {

    //语音识别模块采用的识别引擎类型，0为MSC云端识别，1为aitalk本地识别，2为MSC与aitalk混合
	public static final int ENGINE_MSC = 0;
	public static final int ENGINE_AITALK = 1;
	public static final int ENGINE_MSC_AITALK = 2;
	   
    void setSpeechListener(ISpeechListener listener);
    void abortSpeechRecognize();
    void stopSpeechRecognize();
    void startSpeechRecognize(MscType mType);
    /**
     * One overload takes an explicit sample rate and the other leaves it to the implementation;
     * retrySpeechRecognize and addLexicon likewise come with and without their extra arguments.
     */
    void startSpeechRecognize(MscType mType, int nSampleRate);
    void initialize();
    void setListener(AsrInputListenner listener);
    void retrySpeechRecognize(int language);
    void retrySpeechRecognize();
    boolean uploadUserWord(String data, String[] names); //上传用户词条
    boolean uploadContact(String[] contacts); //上传联系人
    void recycle();
    void initSpeechRecognize(int aitalkscenetype, int defaultengin);
    void createAitalkRecognize(AitalkInputListener listener);
    void initAitalkRecognize(String asrPath, int checkConfig, int aitalkscenetype, AitalkInputListener listener);
    boolean isAitalkInited();
    void releaseAitalkRecognize();
    void releaseAsrEngine();
    boolean loadAitalkLibrary(String sFilePath, int checkConfig );
    int checkAitalkResource( String sGramPath, int checkConfig, int iDictLoadByte );    
    void addLexicon(String sGramPath, int iGramType, int iDictLoadByte,String[] lexinfo );
    void addLexicon(String lexinfo[]);
    void setAitalkParam(int lParam1,  int lParam2);    
    //设置识别模式
    int setAitalkRecoMode(int mode);
    int getAitalkSubVer();
    void collectErrorLogWithDetail();
    void setAitalkInputListener(AitalkInputListener listener);
    void setAsrCallBack(AsrCallback callback);
    void releaseLock(int type);
}
