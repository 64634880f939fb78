package com.iflytek.inputmethod.depend.main.services.ime;

import android.view.inputmethod.EditorInfo;

/**
 * Local mirror of the input method service's life-cycle callbacks.
 * IRemoteIme$Wrapper$ImeLifeCycleCallbackBinder forwards each event to every instance added.
 */
public interface IImeLifeCycle {
    void onCreate();
    void onCreateInputView();
    void onCreateCandidatesView();
    void onStartInput(EditorInfo editorinfo);
    void onStartInputView(EditorInfo editorinfo);
    void onFinishInputView();
    void onFinishInput();
    void onWindowHidden();
    void onDestroy();
}
