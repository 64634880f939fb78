package app;

import com.iflytek.inputmethod.service.data.interfaces.ISpeechData;

/**
 * One way of handling speech on the keyboard (normal dictation or voice commands): takes the
 * speech keys, shows the recognition progress and results, and exposes its state to the views.
 */
public interface SpeechKeyStrategy extends ISpeechData {

    /**
     * Returns false for key codes this strategy does not handle.
     */
    boolean handleKeyCode(int keyCode);

    boolean isSpeechDoutuModeOpen();

    void onTextResult(String text, String title, int flags);

    int getSpeechOptStatus();

    /**
     * Returns the same holder type that SpeechEventListener.getVoiceStateHolder hands out.
     */
    VoiceStateHolder getVipSpeechConfig();

    String getSpeechError();

    int getSpeechErrorType();

    String getYuyinAdConvertColor();

    String getYuyinAdContent();

    /**
     * Takes the same listener type that SpeechEventListener.setAdListener passes on.
     */
    void setYuyinAdDrawable(AdHandler.AdListener drawableWrapper);

    boolean hasDoutuResult();

    boolean isTranslateMode();

    boolean isNetSpeedCheck();

    void onAitalkWaiting();

    void onSpeechFinished(boolean finished);

    void onSpeechBegin();

    void onWaitingStart(boolean forceWaiting);

    void setSpeechVolume(int volume);

    /**
     * status is a byte; no values for it are defined here.
     */
    void onSpeechUpdate(int flags, String display, String error, int errorType, String buttonText, byte status);

    void onRecordStarted();

    void onCommitText(String text, int tag, boolean useIme);

    void onSpeechEnded();

    void onResume();

    boolean isSpeechEnabled();

    void onReset();

    void showNetStatus(int status);

    boolean isInRetry();

    boolean isVoiceAssistEnabled();

    void notifyStatus(int type);

    int getErrorCode();
}
