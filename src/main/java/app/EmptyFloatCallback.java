/*
 * Provides a FloatLayoutPolicy that takes no action: every boolean method returns false without
 * reading its arguments, resetPosition does nothing, and getPositionX returns -1.
 */
package app;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

class EmptyFloatCallback implements FloatLayoutPolicy {
    @Override
    public boolean updateEditor(EditorInfo editor) {
        return false;
    }

    @Override
    public boolean setGameMode(boolean postValue) {
        return false;
    }

    @Override
    public boolean setForceNormal(boolean post) {
        return false;
    }

    @Override
    public void resetPosition(boolean flag) {
        // dummy
    }

    @Override
    public boolean getPopupPosition(InputFloatableView floview, int[] align) {
        return false;
    }

    @Override
    public int getPositionX() {
        return -1;
    }

    @Override
    public boolean applyDrag() {
        return false;
    }

    @Override
    public boolean saveKeyboardSize(float downX, float downY, float moveX, InputFloatableView view, SettingMainConcrete handler) {
        return false;
    }
}
