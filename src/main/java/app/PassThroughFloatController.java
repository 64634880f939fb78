/*
 * Float strategy that passes every call to BaseFloatStrategy unchanged, except isNormalModeForced,
 * which always answers false. clearFloat and isFloatShowing are not overridden, so the base
 * versions apply directly.
 */
package app;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

class PassThroughFloatController extends BaseFloatStrategy {
    PassThroughFloatController(Context context, FloatState floatState) {
        super(context, floatState);
    }

    @Override
    // app.BaseFloatStrategy
    public boolean checkFloatable(EditorInfo editorInfo) {
        // Returns the base decision as is, whereas SmartFloatController calls it and discards the
        // result.
        return super.checkFloatable(editorInfo);
    }

    @Override
    // app.BaseFloatStrategy
    public void onStartFloat() {
        super.onStartFloat();
    }

    @Override
    // app.BaseFloatStrategy
    public void onFinishFloat() {
        super.onFinishFloat();
    }

    @Override
    // app.BaseFloatStrategy
    public void onShow() {
        super.onShow();
    }

    @Override
    // app.BaseFloatStrategy
    public void setFloatVisible(boolean visible) {
        super.setFloatVisible(visible);
    }

    @Override
    // app.BaseFloatStrategy
    public boolean isFloatActive() {
        return super.isFloatActive();
    }

    @Override
    // app.BaseFloatStrategy
    public boolean handleFloatTouch(int dx, int dy, int barH, InputFloatableView inputFloatableView, KeyboardSettings keyboardSettings) {
        // Touch deltas and bar height go to the base class unchanged.
        return super.handleFloatTouch(dx, dy, barH, inputFloatableView, keyboardSettings);
    }

    @Override
    // app.BaseFloatStrategy
    public boolean getFloatLocation(InputFloatableView inputFloatableView, int[] location) {
        return super.getFloatLocation(inputFloatableView, location);
    }

    @Override
    // app.BaseFloatStrategy
    public int getFloatMode() {
        return super.getFloatMode();
    }

    @Override
    // app.BaseFloatStrategy
    public boolean isNormalModeForced() {
        // Unlike SmartFloatController, this never reports normal mode as forced.
        return false;
    }
}
