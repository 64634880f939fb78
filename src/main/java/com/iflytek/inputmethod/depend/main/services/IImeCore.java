/*
 * Declares the core input-method operations that other components call on the running keyboard.
 * These cover access to the context, input connection, editor info and service; composing, commit
 * and candidate-list control; raw key and character sending; and queries about the current input
 * scene. It extends IImeCoreBase, and finish relies on the hideSoftWindow it inherits from there.
 */
package com.iflytek.inputmethod.depend.main.services;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.iflytek.inputmethod.depend.main.services.ime.IInputSessionData;

import java.util.ArrayList;

/**
 * Implementations also owe every member of IImeCoreBase, including hideSoftWindow, which is not
 * declared in this interface.
 */
public interface IImeCore extends IImeCoreBase {
    Context getContext();

    InputConnection getInputConnection();

    boolean isInputViewShown();

    void cancelComposing(boolean removeTempText);

    void commit(boolean endProgressiveComposing);

    void clearText();

    void preCommitModifyText(int action, CharSequence text, int length,
                             boolean auto, boolean reset);

    void commitModifyText(int length, CharSequence text, int action);

    void commitText(int action, String text, int length);

    void precommitText(int action, String text);

    void setCandidateList(ArrayList<String> list, int index);

    void clearCandidate();

    String getComposingText();

    void endProgressiveComposing();

    void autoSend();

    void commitModify();

    void commitCandidate();

    void downloadCandidateAdWord();

    boolean setComposingRegion(int start, int end);

    boolean deleteSurroundingText(int left, int right);

    void sendChar(char keyCode);

    boolean sendKey(int keyCode);

    /**
     * The explicit public modifier is implicit for interface methods and changes nothing.
     */
    public void clearMetaState(int states);

    EditorInfo getEditorInfo();

    String getTextBeforCursor(int index);

    String getTextAfterCursor(int index);

    boolean isEmailCommit();

    boolean isNumberCommitScene();

    boolean isNumberExtendViewOpen();

    boolean isPreinputText();

    IInputSessionData getInputSessionData();

    InputMethodService getInputMethodService();

    /**
     * 英文状态下键盘首字母大小写
     */
    void updateEnglishCapitalize();

    void hideSoftWindowAndHandleNotice();

    boolean isAccessibilityEnable();

    boolean showCandidatesForHardkeyboard();

    /**
     * Closes the keyboard (as the keyboard's own close does).
     */
    default void finish() {
        // The default only hides the soft window, so an implementer that needs more teardown on
        // close must override finish.
        hideSoftWindow();
    }
}
