package app;

/**
 * The recording side of one speech session as AsrInputImpl serves it to its recorder (SpeechTimer)
 * and recognizer (MscRecognizer): recorder and VAD events in, session settings out.
 */
public interface AsrSessionCallback {

    void onRecordStart();

    /**
     * The audio bytes arrive with their size passed alongside.
     */
    void onAudioData(byte[] data, int size);

    void onRecordStop();

    void onSpeechBegin();

    void onRecorderOpened(int rate);

    void onVadCheck();

    void onRecorderClosed(int duration);

    void onRecorderError(int error);

    void onNoSpeech(int code);

    void onAitalkError(int code);

    void onVadFrontEnd();

    void onVadPhaseEnd();

    /**
     * The value is in milliseconds, as the name states.
     */
    int getVadWaitMs();

    int getSceneCode();

    boolean isVadWaitAllowed();

    int getVadMode();

    boolean isSingleSession();

    boolean isAitalkOnlyMode();

    /**
     * Audio type, scene code and VAD mode are plain ints read by the recorder and recognizer. No
     * values are defined here.
     */
    int getAudioType();

    boolean isNotRecordMode();

    boolean isFreeTalk();

    boolean isNetworkFast();

    /** 1: individual speech unavailable, 2: active, 3: available but inactive. */
    int getSpeechIndividualStatus();

    void onStatusUpdate(int status);
}
