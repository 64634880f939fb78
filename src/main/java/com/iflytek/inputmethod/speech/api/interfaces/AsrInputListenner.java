package com.iflytek.inputmethod.speech.api.interfaces;

import com.iflytek.inputmethod.speech.api.entity.AsrResult;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;

/**
 * Callbacks of a speech recognition session.
 */
public interface AsrInputListenner {
    void onAsrResult(AsrResult result);
    /**
     * isLast tells the final result of a session apart from the ones before it.
     */
    void onSmsResult(SmsResult result, boolean isLast);
    /**
     * Gray results and errors come on their own callbacks, apart from onSmsResult and onError.
     */
    void onGrayResult(SmsResult result);
    void onSessionEnd(String uuid);
    void onError(int errorType);
    void onGrayError(int errorType);
    void onAQCStateChanged(int state);
    void doVibrate();
    void onVolumeChanged(int volume);
    void onStartRecord();
    void onRecorderClosed();
    void onSpeechEnd(boolean allAitalk);
    void onSpeechPause();
    void onSpeechCancel();
    void onSpeechRestart();
    void onMscMaybeTimeOut();
    void onEndPreviewComposing();
    void onUseSmoothTips(boolean mustTips);
    void dispatchTimeOutWithoutAitalk(int timeOutType, boolean wifiConfig);
}
