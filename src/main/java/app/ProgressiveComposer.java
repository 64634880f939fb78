package app;

/**
 * Shows streaming (progressive) speech text in the editor: the text not yet final is shown as
 * composing text, and committed once the recognizer settles it.
 */
public class ProgressiveComposer {

    /**
     * The precommit and commit action SpeechKeyHandler uses for speech text.
     */
    private static final int ACTION_SPEECH = 100663296;

    private final InputStateSource inputConnection;
    private final StringBuilder committed = new StringBuilder();
    private final StringBuilder pending = new StringBuilder();
    private boolean last;

    public ProgressiveComposer(InputStateSource inputConnection) {
        this.inputConnection = inputConnection;
    }

    /**
     * Adds text to the composing text; after the last result it is committed at once.
     */
    public void append(String text) {
        pending.append(text);
        // The whole pending text is sent again each time, so the composing text always shows all
        // unsettled text, not just the new piece.
        inputConnection.precommitText(ACTION_SPEECH, pending.toString());
        // Once last is set, each append is committed at once.
        if (last) {
            commitPending();
        }
    }

    public String getPendingText() {
        return pending.toString();
    }

    public void clearPending() {
        // Only the buffer is dropped; the editor keeps showing the composing text.
        pending.setLength(0);
    }

    public void commitPending() {
        if (pending.length() > 0) {
            inputConnection.commitText(ACTION_SPEECH, pending.toString(), 0);
            // committed collects everything committed since clear, and getFullText joins it with
            // pending.
            committed.append(pending);
            pending.setLength(0);
        }
    }

    /**
     * Drops the composing text from the editor.
     */
    public void cancel() {
        if (pending.length() > 0) {
            // An empty precommit removes the composing text from the editor before the buffer is
            // cleared.
            inputConnection.precommitText(ACTION_SPEECH, "");
            pending.setLength(0);
        }
    }

    public void finishComposing() {
        commitPending();
    }

    public void finish() {
        // last is set before committing, so any later append is committed at once.
        last = true;
        commitPending();
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getCommittedText() {
        return committed.toString();
    }

    public String getFullText() {
        return committed.toString() + pending;
    }

    public void clear() {
        committed.setLength(0);
        pending.setLength(0);
        // last is reset too, so the next session composes again.
        last = false;
    }
}
