package app;

/**
 * What the speech handlers ask of the speech controller: starting, pausing, stopping and
 * restarting recognition, switching between normal and command speech, and the speech panel's
 * state and ad.
 */
public interface SpeechEventListener {

    /**
     * These calls are made by the speech handlers on the controller.
     */
    void restartSpeech();

    void onStartSession();

    void onResumeRecognition();

    void onCommitAndFinish();

    void cancelSpeech(boolean notify);

    void onCancelComposing();

    void onAbortSpeech();

    void onVibrateFeedback();

    int getSpeechStatus();

    /**
     * Mode 1 routes speech to the normal handler, mode 2 to the command handler.
     */
    void applySpeechMode(int mode);

    void onSpeechEvent(int command, Object args);

    boolean isLongSpeechMode();

    void restoreSpeechStatus(boolean isLoadBlc);

    void markPaused();

    boolean isAitalkFailed();

    VoiceStateHolder getVoiceStateHolder();

    boolean hasNormalSpeechPanel();

    void handleSettingsToggle(boolean isToggleOn);

    String getAdTitle();

    void onPanelDismiss(int code);

    String getAdSubtitle();

    void setAdListener(AdHandler.AdListener listener);

    void switchToCommandMode();

    void stopSpeech();

    boolean isSpeechActive();

    boolean isRecording();

    void refreshInputView(boolean reload);

    void syncAdBackground();

    void collectSpeechError();

    boolean hasVoiceGame();

    void onAdTop();

    void onAdHidden();

    /**
     * Mode 2 is long speech, 0 normal speech.
     */
    void setSpeechMode(int mode);

    /**
     * Mode numbers differ between setSpeechMode (0 normal, 2 long) and applySpeechMode (1 normal,
     * 2 command). A 2 means a different thing in each.
     */
    void switchToLongMode();

    void switchToNormalMode();

    void setPanelVisible(boolean visible);

    void setVisible(boolean visible);

    boolean isOfflineReady();

    void refreshPanel();

    void onWaitEnd();

    void stopVoice();

    void showResultView();

    void showRetry();

    void closePanel();

    void hideSpeechKeyboard();

    void showVoiceKeyboard();
}
