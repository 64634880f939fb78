package app;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * No-op policy: it never shows, locks or moves a float, and it consumes no drag. getFloatState
 * returns -1.
 */
class EmptyFloatCallback implements FloatLayoutPolicy {
    @Override
    public boolean canShowFloat(EditorInfo editor) {
        return false;
    }

    @Override
    public boolean isFloatVisible(boolean postValue) {
        return false;
    }

    @Override
    public boolean isFloatLocked(boolean post) {
        return false;
    }

    /**
     * Deliberately ignores the flag.
     */
    @Override
    public void setFloatFlag(boolean flag) {
        // dummy
    }

    @Override
    public boolean checkFloatBounds(InputFloatableView floview, int[] align) {
        return false;
    }

    @Override
    public int getFloatState() {
        return -1;
    }

    @Override
    public boolean isFloatMoving() {
        return false;
    }

    @Override
    public boolean handleFloatDrag(float downX, float downY, float moveX, InputFloatableView view, SettingMainConcrete handler) {
        return false;
    }
}
