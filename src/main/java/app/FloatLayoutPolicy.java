package app;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * Where and whether the float keyboard is shown: the popup asks it on editor changes, mode
 * switches and drags. The booleans returned by the mode calls are the float state afterwards.
 */
public interface FloatLayoutPolicy {

    boolean updateEditor(EditorInfo editorInfo);

    /**
     * Returns whether the keyboard floats after the switch.
     */
    boolean setGameMode(boolean shown);

    /**
     * Returns whether the keyboard floats after the switch.
     */
    boolean setForceNormal(boolean normal);

    void resetPosition(boolean updateView);

    /**
     * Fills position with the float keyboard's place; false when it has no fixed place.
     */
    boolean getPopupPosition(InputFloatableView inputFloatableView, int[] position);

    int getPositionX();

    boolean applyDrag();

    boolean saveKeyboardSize(float positionX, float keyboardWidth, float keyboardHeight, InputFloatableView inputFloatableView,
                             SettingMainConcrete keyboardController);
}
