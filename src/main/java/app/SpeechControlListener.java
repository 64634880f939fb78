package app;

/**
 * What the speech handlers ask of the speech controller about the assistant, the semantic
 * result and the speech engine.
 */
public interface SpeechControlListener {

    void setSemanticHandled(boolean handled);

    void resetSpeechEngine();

    int getSpeechEngineState();

    /**
     * The boxed Boolean lets a caller pass null as well as true or false.
     */
    void toggleAssistMode(Boolean isAssistMode);

    void onSpeechCommand(String resultText, int errorCode, String src, String text);

    boolean isAssistProcessing();

    boolean isAssistActive();

    void clearProgressive();

    boolean isProgressiveMode();

    boolean isCommaSuppressed();

    void onSpeechPrepared();

    void setPanelVisible(boolean visible);
}
