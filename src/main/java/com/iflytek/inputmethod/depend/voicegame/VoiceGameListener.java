package com.iflytek.inputmethod.depend.voicegame;

/**
 * Events of the voice game window that the speech input reacts to.
 */
public interface VoiceGameListener {

    /**
     * Each method reports one event of the game window and carries no data.
     */
    void onCommitText();

    void onStartVoice();

    void onQuitVoice();

    void onPopDismiss();

    void onClickClose();
}
