package com.iflytek.inputmethod.depend.speech.interfaces;

import com.iflytek.inputmethod.depend.speech.entity.SpeechResult;

/**
 * Callbacks of a speech recognizer client, on the main thread.
 */
public interface SpeechInputListener {

    /**
     * @param status 0 when the recognizer is ready
     */
    void onInit(int status);

    /**
     * These mirror ISpeechListener's callbacks; onInit has no remote counterpart.
     */
    void onVolumeChanged(int volume);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(SpeechResult result);

    void onError(int error);
}
