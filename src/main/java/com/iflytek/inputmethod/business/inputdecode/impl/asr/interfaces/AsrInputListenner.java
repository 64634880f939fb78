/*
 * Receives recognition output and session events: keyword results via onAsrResult, sentence
 * results via onSmsResult, recording start, speech end, volume levels, int error codes, a possible
 * MSC timeout and the ID of an ended session.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces;

import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.AsrResult;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.SmsResult;

public interface AsrInputListenner {
    void onAsrResult(AsrResult candidates);
    void onSmsResult(SmsResult smsResult);
    void onStartRecord();
    void onSpeechEnd();
    void onVolumeChanged(int volume);
    void onError(int error);
    
    /**
     * MSC引擎有可能超时返回的回调函数
     */
    void onMscMaybeTimeOut();
    
    /**
     * 上一个session结束的回调
     */
    void onSessionEnd(String sessionID);
}
