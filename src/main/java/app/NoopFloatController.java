/*
 * Float controller that never floats: every boolean query answers false, getFloatMode answers -1,
 * and every lifecycle call does nothing. The context and state given to the constructor are not
 * kept.
 */
package app;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

public class NoopFloatController implements InputFloatController {
    NoopFloatController(Context context, FloatState floatState) {
    }

    @Override // app.InputFloatController
    public boolean checkFloatable(EditorInfo editorInfo) {
        return false;
    }

    @Override // app.InputFloatController
    public boolean isFloatEnabled() {
        return false;
    }

    @Override // app.InputFloatController
    public void onStartFloat() {
    }

    @Override // app.InputFloatController
    public void onFinishFloat() {
    }

    @Override // app.InputFloatController
    public void onShow() {
    }

    @Override // app.InputFloatController
    public void setFloatVisible(boolean visible) {
    }

    @Override // app.InputFloatController
    public boolean isFloatActive() {
        return false;
    }

    @Override // app.InputFloatController
    public void clearFloat() {
    }

    @Override // app.InputFloatController
    public boolean handleFloatTouch(int dx, int dy, int barH, InputFloatableView inputFloatableView, KeyboardSettings keyboardSettings) {
        return false;
    }

    @Override // app.InputFloatController
    public boolean getFloatLocation(InputFloatableView inputFloatableView, int[] location) {
        return false;
    }

    @Override // app.InputFloatController
    public int getFloatMode() {
        // -1 is the same value SmartFloatController returns when it does not pass through, so
        // callers see one no-float mode value.
        return -1;
    }

    @Override // app.InputFloatController
    public boolean isFloatShowing(EditorInfo editorInfo) {
        return false;
    }

    @Override // app.InputFloatController
    public boolean isNormalModeForced() {
        return false;
    }
}
