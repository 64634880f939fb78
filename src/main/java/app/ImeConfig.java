package app;

import android.view.inputmethod.EditorInfo;

/**
 * Input mode state of the keyboard as the panels see it: mode and layout fields, the speech and
 * handwriting states, and the calls that start, finish and switch the input.
 */
public interface ImeConfig {

    int getMode(int what);

    void resetMode();

    int getFieldValue(int what);

    void setFieldValue(int what, int mode);

    int getFlag(int what);

    int getLayout();

    int getLayoutState(int what);

    void setLayoutState(int what, int state);

    void switchLayout(int layout);

    void refreshLayout();

    int getInputType();

    boolean isComposing();

    boolean isSpeechMode();

    boolean isSpeechKeyboardMode();

    void hideSpeechKeyboard();

    boolean isSlideLayout();

    boolean isCompactMode();

    boolean isHcrFullScreen();

    int isKeyHandled(int keyCode);

    int getCandidateCount();

    void sendKeyCode(int panel);

    boolean startInput(boolean editing, EditorInfo editorInfo, boolean force);

    void finishInput();
}
