/*
 * Declares read-only queries for the speech input state: mode and status flags, status and volume
 * as ints, and the command, button, title and language texts.
 */
package com.iflytek.inputmethod.service.data.interfaces;

public interface ISpeechData {

    int getInputMethod();

    boolean isLongPressMode();

    boolean isSpeechKeyboardMode();

    int getSpeechStatus();

    boolean isShowSpeechCommand();

    String getSpeechCommandText();

    String getAitalkButtonText();

    boolean isLongVoiceProcess();

    boolean isSpeechEnglish();

    boolean isSupportSpeechLanguage();

    String getSpeechTitle();

    String getSpeechLanguage();

    int getSpeechVolume();

    boolean isWaitTimeOut();
}
