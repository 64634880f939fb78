package app;

/**
 * Access to the decoder state and the candidate model it currently holds.
 */
public interface ComposingController {

    void setState(int state);

    boolean isEnabled();

    void setAutoCommit(boolean auto);

    boolean isComposing();

    /** The composition is finished: no composing text is left. */
    boolean isFinished();

    TextCandidateProvider getModel();
}
