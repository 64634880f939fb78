package com.iflytek.inputmethod.depend.input.magickeyboard.view;

/**
 * Speech input state seen by the magic keyboard: recording, volume, results, commands, errors.
 */
public interface OnSpeechStateListener {

    void onSpeechStart();

    void onRecordStart();

    /**
     * Only the level is passed, and this interface sets no range on it.
     */
    void onVolumeChanged(int volume);

    void onLastResult();

    void onSpeechCommand(String resultText, String nodeInfo, int errorCode);

    void onSpeechError(int errorCode, String nodeInfo, String aitalkError, byte type);

    void onSpeechEnd(boolean pending);
}
