package app;

/**
 * The assistant's side of the speech text. While an assistant request runs (from the start of a
 * session in assist mode, see SemanticManager, until the session's result is handled) the
 * recognized text is collected here instead of committed, and keys that would open another panel
 * wait; text still held when speech ends goes to the editor.
 */
public class AssistProcessorImpl implements AssistProcessor {

    private final StringBuilder text = new StringBuilder();
    private boolean processing;

    @Override
    public boolean isProcessing() {
        return processing;
    }

    @Override
    public boolean isBusy() {
        // Busy means exactly processing here, so the two answers never differ.
        return processing;
    }

    @Override
    public void start() {
        // A new request starts from empty text and drops anything left by the last one.
        text.setLength(0);
        processing = true;
    }

    @Override
    public void onAsrText(String asrText) {
        // Null text is skipped. Text is appended whether or not a request is running.
        if (asrText != null) {
            text.append(asrText);
        }
    }

    @Override
    public void onSmsText(String smsText) {
        if (smsText != null) {
            text.append(smsText);
        }
    }

    @Override
    public String getText() {
        return text.toString();
    }

    @Override
    public void finish() {
        // finish and reset do the same here: both drop the collected text without committing it.
        processing = false;
        text.setLength(0);
    }

    @Override
    public void reset() {
        processing = false;
        text.setLength(0);
    }

    @Override
    public void applyTo(InputStateSource inputConnection) {
        // Empty text commits nothing. Clearing after the commit keeps the same text from being
        // committed twice.
        if (text.length() > 0) {
            inputConnection.commitText(text.toString());
            text.setLength(0);
        }
    }
}
