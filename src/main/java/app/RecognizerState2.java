package app;

/**
 * State of an MscRecognizer: UNINIT until its engine has logged in, INITED after.
 */
public enum RecognizerState2 {
    /**
     * While in this state, a start request reports a network error instead of opening a session.
     */
    UNINIT,
    INITED
}
