// Stand-in for the voice assistant's speech-text processor (the assistant is not hosted by this keyboard, see SemanticManager): it never takes a request, so speech text goes to the editor.
package app;

/**
 * The assistant's side of the speech text. While a request runs the recognized text would be
 * collected here instead of committed; without an assistant no request runs, so it is never
 * processing nor busy, and the text it holds is only what was handed to it.
 */
public class AssistProcessorImpl implements AssistProcessor {

    private final StringBuilder text = new StringBuilder();

    @Override
    public boolean isProcessing() {
        return false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void onAsrText(String asrText) {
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
        text.setLength(0);
    }

    @Override
    public void reset() {
        text.setLength(0);
    }

    @Override
    public void applyTo(InputStateSource inputConnection) {
        if (text.length() > 0) {
            inputConnection.commitText(text.toString());
            text.setLength(0);
        }
    }
}
