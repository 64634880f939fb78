/*
 * Input controller contract used by the mode handlers, which mostly talk to it through numbered
 * fields via getFieldValue and setFieldValue, end input with finishInput and send key codes; the
 * rest exposes candidate, layout and mode queries.
 */
package app;

import android.view.inputmethod.EditorInfo;

public interface InputHandler extends InputMode {
    void finishInput();

    void sendKeyCode(int code);

    /**
     * A nonzero field 8 makes mode handlers call finishInput before switching views, and field 4
     * is compared with 1 when a translation language pair is chosen.
     */
    void setFieldValue(int field, int value);

    boolean startInput(boolean restarting, EditorInfo info, boolean fullscreen);

    int getCandidateCount();

    int isKeyHandled(int keyCode);

    /**
     * The layout a slide of the keyboard turns to (2 forward, other codes back), or -1.
     */
    default int chooseCandidate(int keyCode) {
        // Defaults to the answer of isKeyHandled, so implementers override it only where the two
        // differ.
        return isKeyHandled(keyCode);
    }

    boolean isComposing();

    boolean isKeyAllowed(int code);

    void hideCandidates();

    void setCursorPosition(int pos);

    boolean isInputActive();

    void showCandidates();

    boolean isSelecting();

    void setMode(int what, int value);

    int getFieldValue(int field);

    int getModeValue(int what);

    int getFlagState(int what);

    int getCaseState();

    int getKeyboardType();

    int getLayoutMode();

    int getLayoutType();

    boolean isAutoMode();

    boolean isCandidatesShown();

    boolean isInputRestricted();

    boolean isEditorRestricted();

    boolean isFullScreen();

    boolean isHandwriting();

    boolean isHandwritingMode();

    boolean isHardKeyboardMode();

    boolean isSpeechKeyboardMode();

    boolean isKeySoundMuted();

    boolean isSpecialInput();

    boolean isNineKeyLayout();

    boolean isFullKeyLayout();

    boolean isStrokeLayout();

    boolean isVisible();

    void notifyModeChanged();

    void restoreInputMode();

    void toggleMode();

    void resetMode();

    int getLayoutState(int what);

    void setLayoutState(int what, int state);

    void switchLayout(int layout);

    void refreshLayout();

    boolean isSpeechMode();

    void hideSpeechKeyboard();

    boolean isSlideLayout();

    boolean isCompactMode();

    boolean isHcrFullScreen();
}
