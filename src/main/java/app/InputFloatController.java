/*
 * Contract for how the input view floats: deciding per editor whether it may float, reacting to
 * float start, finish and show, moving it by touch deltas, reporting its location and mode, and
 * telling whether normal mode is forced.
 */
package app;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

public interface InputFloatController {
    boolean checkFloatable(EditorInfo editorInfo);

    void clearFloat();

    boolean getFloatLocation(InputFloatableView inputFloatableView, int[] location);

    int getFloatMode();

    boolean handleFloatTouch(int dx, int dy, int barH, InputFloatableView inputFloatableView, KeyboardSettings keyboardSettings);

    boolean isFloatActive();

    boolean isFloatEnabled();

    boolean isFloatShowing(EditorInfo editorInfo);

    boolean isNormalModeForced();

    void onFinishFloat();

    void onShow();

    void onStartFloat();

    void setFloatVisible(boolean visible);
}
