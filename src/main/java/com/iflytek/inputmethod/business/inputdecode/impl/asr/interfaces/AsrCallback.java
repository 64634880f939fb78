/*
 * Supplies the recognizer with settings on demand, such as language, audio source, upload type,
 * sleep time and cache count, and takes back traffic and usage data. saveContactGrammarID and
 * getContactGrammarID form a pair for keeping a grammar ID between calls.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces;

import com.iflytek.business.operation.entity.AppConfig;

public interface AsrCallback 
{

	AppConfig     getAppConfig();
	
	int           getLanguage();

	int           getAudioSource();
	
	int           getSpeechUploadType();
	
	boolean       isSpeechMultiCand();
	
	int           getGetResultSleepTime();
	
	int           getRecordCacheCnt();
	
	void          setLastTrafficFlow(int upflow, int downflow);
	
	void          saveContactGrammarID(String sGrammarID);
	
	String        getContactGrammarID();
	
	void          setLastUsedTime( int sLastUsed );
	
	void          setLastUsedBeginTime();
	
	int           getVadSpeechTailParam();
	
	boolean       isNeedVadLog();
	
	String        getAitalkScene();
}
