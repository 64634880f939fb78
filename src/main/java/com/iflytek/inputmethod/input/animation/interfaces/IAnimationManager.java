package com.iflytek.inputmethod.input.animation.interfaces;

import app.CandidateView2;
import app.InputMode;

/**
 * The skin's keyboard animations as the input method drives them: it is told the input view, the
 * input mode, and every step of the input lifecycle.
 */
public interface IAnimationManager {

    void setInputViewManager(CandidateView2 inputViewManager);

    void setInputMode(InputMode inputMode);

    void onModeChanged(int newMode);

    void onStartInputView();

    void onFinishInputView();

    void onWindowHidden();

    void onSkinChanged();

    void onDestroy();

    void onSwitchFloatMode();

    void onAllTouchEvent();
}
