/*
 * Owns a ComplexView placed in the input view and decides, on each input-state update, whether the
 * HcrManager built in the constructor becomes the active delegate or no delegate is active.
 * updateInputState is the central path: it stores the last arguments so refreshInputView can
 * replay them, swaps delegates when the choice changes, passes the layout on and recomputes
 * visibility. Keyboard-state changes go to the active delegate, while night mode and course
 * movement go to the view, each followed by a visibility update.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.hcr.ComplexView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

public class HcrViewController {
    private ComplexView complexView;
    private PopupDisplay modeProvider;
    private HcrHost defaultDelegate;
    private HcrHost activeDelegate;
    private InputEventListener keyboardListener;
    private int keyboardState;
    private InputMode inputState;
    private int inputMode;
    private Rect inputBounds;
    private InputView inputView;
    private boolean hcrShowing;

    /**
     * Most arguments are only passed on to the HcrManager. The view fills its parent, is tagged
     * "hcrswype" and starts with the current night-mode setting; no delegate is active until
     * updateInputState picks one.
     */
    HcrViewController(Context context, PopupDisplay modeProvider, ConfigProvider configProvider, KeyStateListener keyStateListener, KeyboardLayoutProvider shareConfig, InputEventListener keyboardListener, PopupStatus popupStatus, NavBarState themeConfig, InputViewController inputViewController, IImeShow imeShow, ResultListener resultListener) {
        this.keyboardState = 0;
        this.keyboardListener = keyboardListener;
        this.modeProvider = modeProvider;
        this.complexView = new ComplexView(context);
        this.complexView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.complexView.setTag("hcrswype");
        this.complexView.setNightMode(Settings.isNightModeEnable());
        ViewInvalidateListener listener = new ViewInvalidateListener(this.complexView);
        this.defaultDelegate = new HcrManager(context, keyStateListener, shareConfig, configProvider, popupStatus, keyboardListener, listener, themeConfig, inputViewController, imeShow, resultListener);
    }

    /**
     * Replays the stored state with force set to true; this does nothing before the first
     * updateInputState call.
     */
    public void refreshInputView() {
        if (this.inputState != null) {
            updateInputState(this.inputState, this.inputMode, this.inputBounds, true);
        }
    }

    /**
     * Dismisses and forgets the active delegate without clearing hcrShowing; the next
     * updateInputState may select it again.
     */
    public void releaseDelegate() {
        if (this.activeDelegate != null) {
            this.activeDelegate.dismiss();
            this.activeDelegate = null;
        }
    }

    public void onAnimationStepShown() {
        if (this.defaultDelegate != null) {
            this.defaultDelegate.show();
        }
    }

    public void notifySwitchChanged(boolean enabled) {
        if (this.defaultDelegate != null) {
            this.defaultDelegate.setShowEnabled(enabled);
        }
    }

    public void onAnimationStepHidden() {
        if (this.defaultDelegate != null) {
            this.defaultDelegate.onFinish();
        }
    }

    /**
     * Moves the view from the previous input view to the new one and anchors the default delegate
     * to it. view must not be null, and defaultDelegate must exist because setAnchorView is called
     * on it without a check.
     */
    public void setInputView(InputView view) {
        if (this.inputView != null) {
            this.inputView.removeComplexView(this.complexView);
        }
        this.inputView = view;
        this.inputView.addComplexView(this.complexView);
        this.defaultDelegate.setAnchorView(this.inputView);
        if (this.defaultDelegate != null) {
            this.defaultDelegate.hide();
        }
    }

    /**
     * Always returns false. The arguments are stored first so that refreshInputView can repeat
     * them later.
     */
    public boolean updateInputState(InputMode params, int inputMode, Rect bounds, boolean force) {
        this.inputState = params;
        this.inputMode = inputMode;
        this.inputBounds = bounds;
        HcrHost targetDelegate = null;
        if (shouldUseHcr(params, inputMode)) {
            this.hcrShowing = true;
            targetDelegate = this.defaultDelegate;
        } else {
            this.hcrShowing = false;
        }
        // Only when the choice changes: the old delegate is dismissed and the listener receives
        // onTouchUp(null).
        if (targetDelegate != this.activeDelegate) {
            if (this.activeDelegate != null) {
                this.activeDelegate.dismiss();
            }
            this.activeDelegate = targetDelegate;
            this.keyboardListener.onTouchUp(null);
        }
        // The view's delegate is reset on every call, and is null when no delegate applies.
        this.complexView.setComplexViewDelegate(this.activeDelegate);
        if (this.activeDelegate != null) {
            this.activeDelegate.updateLayout(params, inputMode, bounds, force);
        }
        updateVisibility();
        return false;
    }

    /**
     * With no dialog or popup showing, modes 2 and 3 always return true, and modes 1 and 4 return
     * true only when the keyboard setting is nonzero, read from the float setting when floating is
     * available; any other mode returns false.
     */
    private boolean shouldUseHcr(InputMode inputState, int inputMode) {
        if (this.modeProvider.isDialogShowing() || this.modeProvider.isPopupShowing()) {
            return false;
        }
        if (inputMode == 3 || inputMode == 2) {
            return true;
        }
        int keyboardSetting = FloatKeyboardState.isFloatAvailable() ? Settings.getHcrFloatKeyboardSetting() : Settings.getHcrKeyboardSetting();
        if ((inputMode == 1 || inputMode == 4) && keyboardSetting != 0) {
            return true;
        }
        return false;
    }

    /**
     * Each transition has its own call: to 1 calls onWaitingStart, to 2 calls resume, and back to
     * 0 calls onWaitingDone from 1 or pause from 2. With no active delegate the new state is not
     * stored, so the next transition is judged from the old value.
     */
    public void setKeyboardState(int state) {
        if (this.activeDelegate != null) {
            switch (state) {
                case 0:
                    if (this.keyboardState == 1) {
                        this.activeDelegate.onWaitingDone();
                        break;
                    } else if (this.keyboardState == 2) {
                        this.activeDelegate.pause();
                        break;
                    }
                    break;
                case 1:
                    this.activeDelegate.onWaitingStart();
                    break;
                case 2:
                    this.activeDelegate.resume();
                    break;
            }
            this.keyboardState = state;
        }
    }

    public void setNightMode(boolean nightMode) {
        this.complexView.setNightMode(nightMode);
        updateVisibility();
    }

    public void setCourseMove(boolean courseMove) {
        this.complexView.setCourseMove(courseMove);
        updateVisibility();
    }

    /**
     * The view stays visible while it has content, while HCR is selected or while the course is
     * moving; otherwise it is set to GONE. Checking the current visibility first avoids redundant
     * setVisibility calls.
     */
    private void updateVisibility() {
        if (this.complexView.hasContent() || this.hcrShowing || this.complexView.isCourseMoving()) {
            if (this.complexView.getVisibility() != View.VISIBLE) {
                this.complexView.setVisibility(View.VISIBLE);
            }
        } else if (this.complexView.getVisibility() != View.GONE) {
            this.complexView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the default delegate is destroyed; the active delegate is always either that same
     * object or null, so here it is just cleared.
     */
    public void destroy() {
        this.complexView.setComplexViewDelegate(null);
        if (this.defaultDelegate != null) {
            this.defaultDelegate.destroy();
        }
        this.activeDelegate = null;
    }

    /**
     * Reports the default delegate's own state, not the hcrShowing flag.
     */
    public boolean isShowing() {
        if (this.defaultDelegate != null) {
            return this.defaultDelegate.isHcrState();
        }
        return false;
    }
}
