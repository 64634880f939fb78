package app;

/**
 * Told when a speech recognition session starts and ends.
 */
public interface SpeechSessionListener {

    /**
     * active is true when a session starts and false when it ends.
     */
    void onSessionStateChanged(boolean active);
}
