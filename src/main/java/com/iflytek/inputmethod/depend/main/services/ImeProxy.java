/*
 * Declares the callbacks through which a delegate takes part in an InputMethodService's lifecycle.
 * These include creation and destruction, input and candidates view creation, input start and
 * finish, window showing and hiding, configuration, insets, cursor and selection updates, key
 * events and touch gestures. Boolean results let the delegate report whether it handled an event
 * or, for fullscreen evaluation, return the mode to use. The two popup methods take the same pair
 * of integer arguments.
 */
package com.iflytek.inputmethod.depend.main.services;

import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

public interface ImeProxy {
    /**
     * The only method here that receives the InputMethodService itself.
     */
    void onCreate(InputMethodService service);

    void onDestroy();

    View onCreateInputView();

    void onInputViewCreated(View inputView);

    void onStartInput(EditorInfo editorInfo, boolean restarting);

    void onStartInputView(EditorInfo editorInfo, boolean restarting);

    void onFinishInput();

    void onUnbindInput();

    void onFinishInputView(boolean finishingInput);

    View onCreateCandidatesView();

    void onShowInputRequested(int flags, boolean configChange);

    /**
     * Only the insertion marker's horizontal position, top and bottom are passed, not the full
     * CursorAnchorInfo.
     */
    void onUpdateCursorAnchorInfo(float cursorAnchorInfoRight,
                                  float cursorAnchorInfoTop, float cursorAnchorInfoBottom);

    /**
     * outInsets is an output parameter that the delegate fills in rather than returns.
     */
    void onComputeInsets(InputMethodService.Insets outInsets);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * Signatures match onScroll, onDown and onFling of GestureDetector.OnGestureListener, so a
     * gesture detector's events can be passed straight through.
     */
    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onDown(MotionEvent e);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    void onConfigureWindow(Window win, boolean isFullscreen, boolean isCandidatesOnly);

    boolean onEvaluateFullscreenMode(boolean isFullscreen);

    void onEvaluateInputViewShown(boolean isShown);

    void onWindowShown();

    void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd);

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void dismissPopup(int translationToCorrectSystemPopup, int widthDiff);

    boolean showPopup(int translationToCorrectSystemPopup, int widthDiff);

    void onWindowHidden();

    boolean onHidingWindow();
}
