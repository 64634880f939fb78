package app;

import android.view.inputmethod.InputConnection;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * The input side the candidate long-press dialogs act on: the editor, the decoder's user words and
 * the contact words.
 */
class PinyinTipPresenter implements ServiceProvider {

    private final InputStateSource inputSource;
    private final IImeShow imeShow;
    private final SmartDecode smartDecode;
    private final SearchResultCallback candidateManager;
    private final AssistProcessService assistService;
    private final IRemoteContactManager contactManager;

    PinyinTipPresenter(InputStateSource inputSource, IImeShow imeShow, SmartDecode smartDecode,
                       SearchResultCallback candidateManager, AssistProcessService assistService,
                       IRemoteContactManager contactManager) {
        this.inputSource = inputSource;
        this.imeShow = imeShow;
        this.smartDecode = smartDecode;
        this.candidateManager = candidateManager;
        this.assistService = assistService;
        this.contactManager = contactManager;
    }

    @Override
    public AssistProcessService getAssistService() {
        return assistService;
    }

    @Override
    public InputStateSource getInputStateSource() {
        return inputSource;
    }

    @Override
    public IImeShow getImeShow() {
        return imeShow;
    }

    @Override
    public IRemoteContactManager getContactManager() {
        return contactManager;
    }

    @Override
    public SmartDecode getSmartDecoder() {
        return smartDecode;
    }

    /**
     * Deleting removes the word from the user dictionary; remembering adds it. The candidates are
     * refreshed afterwards.
     */
    @Override
    public void handleUserWordAction(int position, String word, UserWordAction action) {
        // Any missing input makes the action do nothing, with no refresh.
        if (smartDecode == null || word == null || action == null) {
            return;
        }
        switch (action) {
            // All three delete kinds take the same path: the word is removed from the user
            // dictionary.
            case DeleteUserWord:
            case DeleteUserWordAndAss:
            case DeleteAss:
                smartDecode.deleteUserWord(word.toCharArray(), true, 0);
                break;
            case Remember:
                smartDecode.addUserWordToEngine(word.toCharArray(), 0);
                break;
            default:
                // Other actions return before the refresh, so the candidates stay as they were.
                return;
        }
        if (candidateManager != null) {
            // Refreshed only after a change, so the list shows the dictionary as it now is.
            candidateManager.refreshState();
        }
    }

    @Override
    public void afterContactWordDelete() {
        if (smartDecode != null) {
            // Skipped when there is no decoder, as in beforeContactInsert.
            smartDecode.resetChoice();
        }
    }

    @Override
    public void beforeContactInsert() {
        if (smartDecode != null) {
            smartDecode.reset();
        }
    }

    @Override
    public void deleteText(int before, int after) {
        // Without an editor connection nothing is deleted. before and after count chars on each
        // side of the cursor.
        InputConnection ic = inputSource.getInputConnection();
        if (ic != null) {
            ic.deleteSurroundingText(before, after);
        }
    }

    @Override
    public void commitText(int type, String text, int flags) {
        inputSource.commitText(type, text, flags);
    }
}
