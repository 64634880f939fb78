package app;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * What the candidate long-press dialogs (CandidateDialogController and its listeners) need from the
 * input side: the services, the editor, and the actions on user words and contact words.
 * Implemented by PinyinTipPresenter.
 */
public interface ServiceProvider {
    /**
     * The getters hand the dialogs the objects they call directly. The methods after them carry
     * out what a dialog triggers, through the provider, on the current editor.
     */
    AssistProcessService getAssistService();

    /**
     * Read each time it is needed, so a dialog sees the editor state current at the time of the
     * call.
     */
    InputStateSource getInputStateSource();

    IImeShow getImeShow();

    IRemoteContactManager getContactManager();

    SmartDecode getSmartDecoder();

    /** Applies a user-word action (delete, pin, ...) to the candidate at the given position. */
    void handleUserWordAction(int position, String word, UserWordAction action);

    /** Called after a contact word was deleted as a user word. */
    void afterContactWordDelete();

    /** Called before contact text is inserted into the editor. */
    void beforeContactInsert();

    /** Deletes text around the cursor: before characters before it, after characters after it. */
    void deleteText(int before, int after);

    /** Commits text to the editor; type and flags are passed through to the input connection. */
    void commitText(int type, String text, int flags);
}
