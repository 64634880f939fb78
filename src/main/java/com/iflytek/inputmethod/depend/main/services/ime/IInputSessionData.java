package com.iflytek.inputmethod.depend.main.services.ime;

import android.view.inputmethod.EditorInfo;

/**
 * The text and cursor of the current input session, kept up to date by each commit, cancel, delete
 * and modify.
 */
public interface IInputSessionData {
    int getCursorPos();
    String getInput();
    void onStartInput(EditorInfo info);
    void onFinishIput();
    void onCommitText(int inputType, String text);
    void onCancelCommit(int action, int len);
    void onDeleteText(int len);
    void onModify(String text, int type);
    String getSpeechModify();
    void reset();
}
