package app;

/**
 * The settings of the current speech session as AsrInputImpl reads them: the editor and scene it
 * runs in, the server address, VAD and aitalk configuration, and the session's progress callbacks.
 */
public interface SessionConfig {

    boolean isVadLogging();

    int getInputScene();

    String getDf();

    int getSceneCode();

    boolean isVadWaitAllowed();

    int getVadMode();

    boolean isLongSpeech();

    int getAitalkType();

    int getAudioType();

    boolean isFreeTalk();

    int getStartFlags();

    String getTopActivity();

    /** The server address of the given address type for the given language. */
    String getUrl(int addressType, int language);

    String getClientInfo();

    String getExtraInfo();

    /**
     * The same languageFallback flag also selects the variant in isSemanticEnabled, so the two
     * calls should be made with matching values.
     */
    String getParamString(boolean languageFallback);

    int getInputType();

    int getImeOptions();

    boolean isSemanticEnabled(boolean languageFallback);

    boolean isIndividualEnabled();

    boolean isProgressiveEnabled();

    void onSessionBegin();

    String getResourceName();

    void onRecorderClosed(int duration);

    String getEditorText(boolean cleared);

    String getVadConfig();

    String getAitalkConfig();

    String getContextInfo();

    String getEngineParams();

    /**
     * Reports progress as a count out of total, not as a percentage.
     */
    void updateProgress(int progress, int total);

    void updateText(String text);
}
