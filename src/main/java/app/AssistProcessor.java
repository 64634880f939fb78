package app;

/**
 * Collects the speech text while an assistant request is being processed, and commits it to the
 * editor when the request is done.
 */
public interface AssistProcessor {

    /**
     * Whether an assistant request is taking the speech text now.
     */
    boolean isProcessing();

    /**
     * Whether the assistant is busy, so keys must not start a new speech session.
     */
    boolean isBusy();

    /**
     * An assistant request starts taking the speech text of the session.
     */
    void start();

    /**
     * Speech text and SMS text are both handed in while a request takes the text.
     */
    void onAsrText(String text);

    void onSmsText(String text);

    /**
     * Returns the text collected so far.
     */
    String getText();

    void finish();

    void reset();

    /**
     * Commits the collected text to the editor.
     */
    void applyTo(InputStateSource inputConnection);
}
