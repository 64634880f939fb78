package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Speech in expression (doutu) mode: while the mode is open the recognized text is kept as the
 * expression search words instead of being committed to the editor.
 */
public class DoutuManager {

    /**
     * Words of the current utterance: appended only in doutu mode, cleared by start, reset and
     * close.
     */
    private final StringBuilder result = new StringBuilder();

    public DoutuManager(Context context, DefaultInputDataManager inputData, AssistProcessService assistService,
                        IImeShow imeShow, InputStateSource inputConnection, InputViewManager inputController,
                        NormalSpeechHandler speechHandler, InputHandler inputHandler) {
    }

    /**
     * The mode is kept in Settings, not in this object, so every reader of that setting sees the
     * same state.
     */
    public boolean isDoutuMode() {
        return Settings.isSpeechDoutuModeOpen();
    }

    public void open() {
        Settings.setSpeechDoutuModeOpen(true);
    }

    public void close() {
        Settings.setSpeechDoutuModeOpen(false);
        // Closing drops pending words so that a later open starts empty.
        result.setLength(0);
    }

    /**
     * Starts the words of a new utterance.
     */
    public void start() {
        result.setLength(0);
    }

    public void reset() {
        result.setLength(0);
    }

    public boolean hasResult() {
        return result.length() > 0;
    }

    /**
     * Takes the text as search words in doutu mode and returns true; otherwise returns false and
     * the text goes to the editor.
     */
    public boolean tryCommit(String text, int tag, boolean useIme) {
        if (!isDoutuMode()) {
            return false;
        }
        // A null text still counts as taken in doutu mode, so nothing goes to the editor.
        if (text != null) {
            // Pieces are joined with no separator.
            result.append(text);
        }
        return true;
    }
}
