package app;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * The words spoken in the current speech session, for the expression (doutu) association: final
 * results are kept in full; progressive results replace the part not yet final.
 */
public class LexiconHelper {

    /**
     * The recognizer's status of a final result.
     */
    private static final int STATUS_FINAL = 5;

    private final StringBuilder finalText = new StringBuilder();
    private String progressiveText = "";

    /**
     * The service isn't kept; this class only collects text.
     */
    public LexiconHelper(AssistProcessService assistService) {
    }

    public void sendText(String text, int status) {
        // A result without the final status is dropped here; only final text is kept.
        if (text != null && status == STATUS_FINAL) {
            finalText.append(text);
        }
    }

    /**
     * A dynamic result corrects the part not yet final, so it replaces it; otherwise the text is
     * added to it.
     */
    public void sendProgressiveText(String text, int status, boolean isDynamic) {
        if (text == null) {
            return;
        }
        // For example, pending "ni" followed by a non-dynamic "hao" gives "nihao", while a dynamic
        // "ni hao" would replace "ni" entirely.
        progressiveText = isDynamic ? text : progressiveText + text;
        if (status == STATUS_FINAL) {
            // On the final status the pending text moves into finalText, and the pending part
            // starts empty again.
            finalText.append(progressiveText);
            progressiveText = "";
        }
    }

    public void reset() {
        finalText.setLength(0);
        progressiveText = "";
    }
}
