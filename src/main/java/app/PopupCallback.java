/*
 * Runs the floating keyboard for an input method service: it decides from the editor and a device
 * policy whether the keyboard floats, switches layouts between floating and docked, positions and
 * resizes the floating view and sets the touchable insets. Position lives in floatState as ratios
 * of the screen size (startX holds the width, startY the height), shared with FloatKeyboardState
 * and the policy; drags, resizes and orientation changes update the ratios and save them per
 * orientation, and computeFloatPosition turns them into pixels on each layout. setFloatView must
 * run before refreshLayout, onDragMove and other methods that use floatView unchecked.
 */
package app;

import android.app.Dialog;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.common.util.OplusAdapterUtil;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.FloatKbdSetting;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.util.Collections;
import java.util.List;

public class PopupCallback implements ColorChangeListener {
    private static final String TAG = PopupCallback.class.getSimpleName();

    InputFloatableView floatView;
    FloatPopupWindow floatPanel;

    public FloatResizeTouchHandler floatHelper;
    private AlphaSeekBarController adjustBar;
    GameDictManager gameDictManager;
    InputMethodService service;

    private ConfigProvider keyboardManager;

    private InputHandler inputController;
    private CandidateView2 imeCore;
    SettingMainConcrete floatSettings;
    private AssistProcessService assistService;
    private SmartDecode smartDecoder;

    PopupManager popupChecker;

    /**
     * Shared float state holding the enabled flag, ratio position, drag fractions and screen size.
     * FloatKeyboardState reads it, and the Oplus policy receives the same object.
     */
    private FloatKeyboardConfig floatState;
    private FloatLayoutPolicy floatPolicy;
    /**
     * Reused on each updateInsets call and returned by getTouchRect, so callers see the last
     * touchable area.
     */
    private Rect touchRect;
    private Handler handler;

    private String editorPackage;
    /**
     * Last known fullscreen state; refreshLayout relays out the view only when this changes.
     */
    private boolean wasFullscreen;
    /**
     * Set by GameDictCallback; it picks the retry interval in maybeLoadGameDict.
     */
    boolean gameDictUpdated = false;
    /**
     * Created once, so that removeCallbacks can cancel the same instance.
     */
    private Runnable hintRunnable = new ShowHintTask(this);

    public PopupCallback(InputMethodService service, ConfigProvider keyboardManager, InputHandler inputController,
                         CandidateView2 imeCore, PopupManager popupChecker, AssistProcessService assistService,
                         SmartDecode smartDecoder, IImeShow imeShow) {
        this.service = service;
        this.keyboardManager = keyboardManager;
        this.inputController = inputController;
        this.imeCore = imeCore;
        this.floatSettings = keyboardManager.getKeyboard();
        this.assistService = assistService;
        this.smartDecoder = smartDecoder;
        this.popupChecker = popupChecker;
        this.floatState = new FloatKeyboardConfig();
        // The starting orientation and screen size are recorded so that onConfigurationChanged can
        // tell when the orientation flips.
        this.floatState.landscape = PhoneInfoUtils.isLandscape(service);
        this.floatState.startX = PhoneInfoUtils.getScreenWidth(service);
        this.floatState.startY = PhoneInfoUtils.getScreenHeight(service);
        // Registered before the policy is built; the Oplus helper is given this same floatState
        // object.
        FloatKeyboardState.setProvider(this.floatState);
        // The device-specific position helper is used only on Oplus devices running Android O or
        // later; otherwise EmptyFloatCallback is used.
        if (DeviceUtil.isOplus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.floatPolicy = new FloatKbdPositionHelper(this.service, this.floatSettings, this.floatState);
        } else {
            this.floatPolicy = new EmptyFloatCallback();
        }

        this.touchRect = new Rect();
        this.wasFullscreen = service.isFullscreenMode();
        this.handler = new Handler(Looper.getMainLooper());
        this.registerNoticeListener();
    }

    public void setFloatView(InputFloatableView view) {
        floatView = view;
        this.floatState.floatView = view;
    }

    public void setEditorInfo(EditorInfo info) {
        // A null EditorInfo clears the package, which shouldShowFloat then passes to isGameApp.
        this.editorPackage = info != null ? info.packageName : null;
    }

    public void onEditorStart(EditorInfo info) {
        // The policy decides float or docked for this editor. A game-dictionary check is tried
        // only when that choice differs from the current active state, that is, on a switch.
        boolean canShowFloat = this.floatPolicy.updateEditor(info);
        if (canShowFloat != FloatKeyboardState.isActive()) {
            this.maybeLoadGameDict(info);
        }

        // applyFloatMode does nothing when the mode is unchanged, while refreshLayout runs
        // regardless to sync fullscreen and the extract view.
        this.applyFloatMode(canShowFloat);
        this.refreshLayout();
    }

    private void refreshLayout() {
        // Fullscreen is re-evaluated first, so the extract-view choice and the wasFullscreen
        // comparison below use the updated value.
        if (FloatKeyboardState.isFloatAvailable() && this.service.isFullscreenMode()) {
            this.service.updateFullscreenMode();
        }

        if (this.shouldUseExtractView()) {
            this.service.setExtractViewShown(true);
        } else {
            this.service.setExtractViewShown(false);
        }

        boolean fullscreen = this.service.isFullscreenMode();
        // The view is relaid out only when fullscreen flips, or on every call while a resize is in
        // progress.
        if (fullscreen != this.wasFullscreen) {
            this.wasFullscreen = fullscreen;
            this.floatView.relayoutOnAttachToWindow();
        }

        if (this.floatState.resizing) {
            this.floatView.relayoutOnAttachToWindow();
        }

    }

    public void onFinishInput() {
        if (this.floatPanel != null) {
            this.floatPanel.hidePopup();
        }

        // Cancels any pending hint post, so the popup can't appear after input has ended.
        this.handler.removeCallbacks(this.hintRunnable);
    }

    public void onWindowHidden() {
        if (this.floatPanel != null) {
            this.floatPanel.hidePopup();
        }

        // Same cleanup as onFinishInput, so no hint shows over a hidden window.
        this.handler.removeCallbacks(this.hintRunnable);
    }

    public void relayoutFloatView(boolean force) {
        if (this.floatView != null) {
            // Both the view and its ViewGroup parent are marked dirty, so the parent re-measures
            // and repositions the view rather than only redrawing it.
            this.floatView.forceLayout();
            this.floatView.requestLayout();
            ViewParent parent = this.floatView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).forceLayout();
                parent.requestLayout();
            }

        }
    }

    public void onConfigurationChanged() {
        // The screen size is refreshed on every configuration change because the ratios are
        // multiplied by it; the rest runs only when the orientation flips.
        boolean landscape = PhoneInfoUtils.isLandscape(this.service);
        this.floatState.startX = PhoneInfoUtils.getScreenWidth(this.service);
        this.floatState.startY = PhoneInfoUtils.getScreenHeight(this.service);
        if (landscape != this.floatState.landscape) {
            this.floatState.landscape = landscape;
            // Offsets are reloaded from the new orientation's saved position before the policy and
            // resize helper reset; open popups are then closed and resized for the new screen.
            this.updateFloatOffset();
            this.floatPolicy.resetPosition(landscape);
            if (this.floatHelper != null) {
                this.floatHelper.updateScreenMetrics();
            }

            if (this.floatPanel != null) {
                this.floatPanel.dismissAll();
                this.floatPanel.updateSize();
            }
        }

    }

    private void updateFloatOffset() {
        Pair pair;
        // Docked mode zeroes both ratios, while floating mode reads the saved pair for the current
        // orientation as Float values.
        if (this.floatState.enabled) {
            if (PhoneInfoUtils.isLandscape(this.service)) {
                pair = this.floatSettings.getLandFloatPosition();
            } else {
                pair = this.floatSettings.getPortFloatPosition();
            }

            this.floatState.widthRatio = (Float) pair.first;
            this.floatState.heightRatio = (Float) pair.second;
        } else {
            this.floatState.widthRatio = 0.0F;
            this.floatState.heightRatio = 0.0F;
        }

    }

    public void onHideInput() {
        if (this.floatPanel != null) {
            this.floatPanel.dismissAll();
        }

    }

    public void setWindowFullSize(Window window, boolean fullscreen, boolean candidatesOnly) {
        if (FloatKeyboardState.isActive()) {
            // The window fills the screen and the keyboard can be placed anywhere inside it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateInsets(InputMethodService.Insets insets) {
        int bottom;
        int[] location;
        // Four cases are checked in order: floating, magic keyboard, fullscreen and docked.
        // touchableInsets 3 is the region mode, where only touchableRegion takes touches, and 2 is
        // the visible mode. In floating mode the content top is the whole window height, so the
        // app's content is not pushed up.
        if (FloatKeyboardState.isActive() && this.floatState.enabled && this.floatView != null) {
            // only the floating keyboard area receives touches
            insets.contentTopInsets = this.floatView.getRootView().getHeight();
            insets.touchableInsets = 3;
            insets.touchableRegion.setEmpty();
            location = new int[2];
            this.floatView.getLocationInWindow(location);
            // The alpha strip's height is left out of the touch area while the strip is hidden.
            // For example, a view at (40, 900), sized 600×500, with a 60-pixel strip gives the
            // rect (40, 900, 640, 1340).
            if (this.floatView.isAlphaAdjustLayoutShown()) {
                bottom = location[1] + this.floatView.getHeight();
            } else {
                bottom = location[1] + this.floatView.getHeight() - this.floatView.getAlphaAdjustLayoutHeight();
            }

            this.touchRect.set(location[0], location[1], location[0] + this.floatView.getWidth(), bottom);
            insets.touchableRegion.union(this.touchRect);
        } else if (Settings.isMagicKeyboardOn()) {
            if (!this.service.isFullscreenMode()) {
                // Outside fullscreen, the content top follows the visible top.
                insets.contentTopInsets = insets.visibleTopInsets;
            }
        } else if (this.service.isFullscreenMode()) {
            // In fullscreen, content starts at the top, the visible area takes touches and the
            // cached rect is cleared.
            insets.contentTopInsets = 0;
            insets.touchableInsets = 2;
            insets.touchableRegion.setEmpty();
            this.touchRect.setEmpty();
        } else if (this.floatView != null) {
            location = new int[2];
            this.floatView.getLocationInWindow(location);
            insets.contentTopInsets = location[1];
            insets.touchableInsets = 3;
            insets.touchableRegion.setEmpty();
            // When docked, touches cover only the input content height below the view's top, not
            // the whole view.
            bottom = this.floatView.getInputContentViewHeight();
            this.touchRect.set(location[0], location[1], location[0] + this.floatView.getWidth(), location[1] + bottom);
            insets.touchableRegion.union(this.touchRect);
        }

        // Applied after every branch, including when none matched (for example, floatView still
        // null and not fullscreen), so the visible and content tops always agree.
        insets.visibleTopInsets = insets.contentTopInsets;
    }

    public Rect getTouchRect() {
        return this.touchRect;
    }

    public boolean isFloatMode() {
        return this.floatState.enabled;
    }

    public void switchFloatMode(boolean enable) {
        // The policy returns the resulting float mode, which is applied only if it differs from
        // the current one.
        boolean floatMode = this.floatPolicy.setGameMode(enable);
        this.applyFloatMode(floatMode);
    }

    public void onFloatModeToggled(boolean enable) {
        if (enable) {
            Toast.makeText(this.service, StringRes3.toast_settings_float_keyboard_opened, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.service, StringRes3.toast_settings_float_keyboard_closed, Toast.LENGTH_SHORT).show();
        }

        // setForceNormal receives the same enable flag as the toast, and its return value decides
        // the mode.
        boolean floatMode = this.floatPolicy.setForceNormal(enable);
        this.applyFloatMode(floatMode);
    }

    private void applyFloatMode(boolean floatMode) {
        // Compares against isFloatAvailable, so repeated calls with the same mode do nothing.
        if (floatMode != FloatKeyboardState.isFloatAvailable()) {
            if (floatMode) {
                this.enterFloatMode();
            } else {
                this.exitFloatMode();
            }
        }

    }

    private void enterFloatMode() {
        // The flag is set first, so the fullscreen recheck and applyFloatChanges see floating
        // mode.
        this.floatState.enabled = true;
        if (FloatKeyboardState.isFloatAvailable() && this.service.isFullscreenMode()) {
            this.service.updateFullscreenMode();
        }

        this.applyFloatChanges();
    }

    private void exitFloatMode() {
        this.floatState.enabled = false;
        this.applyFloatChanges();
    }

    public boolean shouldUseExtractView() {
        return !this.floatState.enabled && this.service.isFullscreenMode();
    }

    private void applyFloatChanges() {
        // Ratios are reloaded before the view is told about the change, so it lays out at the
        // right position. Input is then restarted with the current editor, the keyboard and
        // candidates are refreshed, and fullscreen is re-evaluated.
        this.updateFloatOffset();
        if (this.floatView != null) {
            this.floatView.onFloatModeChanged();
        }

        this.inputController.startInput(true, this.service.getCurrentInputEditorInfo(), true);
        this.imeCore.refreshLayout();
        this.keyboardManager.refreshState();
        this.imeCore.accept(2097152, null);
        this.imeCore.accept(1048704, null);
        this.imeCore.hideCandidates();
        this.service.updateFullscreenMode();
        if (this.floatState.enabled && RunConfig.isFirstSwitchToFloatMode()
                && !ImeOemChecker.getInstance().isShowImeOemDialog()) {
        }

    }

    public void setFloatAdjustable(boolean adjustable, boolean animate) {
        if (this.floatView != null) {
            this.floatView.setFloatKeyboardAdjustable(adjustable, animate);
        }

    }

    public void showFloatHint(IImeShow imeShow) {
        // Runs only while floating with the view visible, and only while the stored need-hint flag
        // is set.
        if (this.floatState.enabled && this.floatView != null && this.floatView.getVisibility() == View.VISIBLE) {
            if (Settings.isNeedShowFloatKeyboardHint()) {
                SuperscriptHandler userSettings = this.keyboardManager.getUserSettings();
                if (userSettings != null) {
                    userSettings.setState(-1400);
                }

                imeShow.showPopup(5, 15);
                // Cleared after showing, so the hint appears once.
                Settings.setNeedShowFloatKeyboardHint(false);
            }
        }
    }

    @Override
    public void onColorsChanged(int backgroundColor, int textMainColor, int textSubColor, int pressedColor) {
        if (this.floatView != null) {
            this.floatView.onThemeMainColorChanged(backgroundColor, textMainColor, textSubColor, pressedColor);
        }
    }

    public void computeFloatPosition(InputFloatableView view, int[] position) {
        // The policy is asked first; if it sets the position, only the adjustment above the float
        // panel is applied afterward.
        if (this.floatPolicy.getPopupPosition(view, position)) {
            if (this.floatPanel != null && this.floatPanel.isPopupShowing()) {
                position[1] = this.floatPanel.getOffsetY() - view.getDragButtonHeight();
            }

        } else if (this.floatState.enabled) {
            // Fills in default ratios if either one is negative.
            this.saveDefaultPosition(view);
            float xRatio;
            float yRatio;
            // While dragging, the uncommitted drag fractions are added on top of the saved ratios.
            if (this.floatState.dragging) {
                xRatio = this.floatState.widthRatio + this.floatState.floatWidth;
                yRatio = this.floatState.heightRatio + this.floatState.floatHeight;
            } else {
                xRatio = this.floatState.widthRatio;
                yRatio = this.floatState.heightRatio;
            }

            // Example: ratios 0.15 and 0.5 on a 1080×2400 screen give (162, 1200). A popup height
            // of 100 lifts y to 1100, and a root view 2400 tall holding a view 1400 tall clamps y
            // to 1000.
            position[0] = Math.round(xRatio * this.floatState.startX);
            position[1] = Math.round(yRatio * this.floatState.startY);
            if (view.getPopupHeight() > 0) {
                position[1] -= view.getPopupHeight();
            }

            // keep the keyboard inside the root view vertically
            if (position[1] < 0) {
                position[1] = 0;
            } else {
                int rootHeight = view.getRootView().getMeasuredHeight();
                if (position[1] > rootHeight - view.getMeasuredHeight()) {
                    position[1] = rootHeight - view.getMeasuredHeight();
                }
            }

            // While the float panel is showing, the keyboard sits just above it, and this
            // overrides the clamp.
            if (this.floatPanel != null && this.floatPanel.isPopupShowing()) {
                position[1] = this.floatPanel.getOffsetY() - view.getDragButtonHeight();
            }

        } else {
            // When docked, the view sits at the left edge, bottom-aligned in its parent, which
            // must be a ViewGroup.
            position[0] = 0;
            position[1] = ((ViewGroup) view.getParent()).getMeasuredHeight() - view.getMeasuredHeight();
        }
    }

    /**
     * Returns an x position in pixels: the policy's value when it is non-negative, otherwise the
     * floating x (widthRatio × screen width), or 0 when docked. For example, 0.25 × 1080 gives
     * 270.
     */
    public int getKbdHeight() {
        int kbdHeight = this.floatPolicy.getPositionX();
        if (kbdHeight < 0) {
            if (this.floatState.enabled) {
                kbdHeight = Math.round(this.floatState.widthRatio * this.floatState.startX);
            } else {
                kbdHeight = 0;
            }
        }

        return kbdHeight;
    }

    /**
     * Runs only when a ratio is negative or NaN, as after restoreDefaultPosition; the margins for
     * each axis come from FloatKbdSetting.getMargin.
     */
    private void saveDefaultPosition(InputFloatableView view) {
        if (!(this.floatState.widthRatio >= 0.0F) || !(this.floatState.heightRatio >= 0.0F)) {
            int rootSize = view.getRootView().getMeasuredHeight();
            float yMargin = FloatKbdSetting.getMargin(view.getMeasuredHeight(), rootSize, this.floatState.startY);
            rootSize = view.getRootView().getMeasuredWidth();
            float xMargin = FloatKbdSetting.getMargin(view.getMeasuredWidth(), rootSize, this.floatState.startX);
            // While floating, a non-positive x margin is not stored, so the ratios stay negative
            // and the next layout tries again. Otherwise both margins are saved for the current
            // orientation.
            if (!this.floatState.isEnabled() || !(xMargin <= 0.0F)) {
                this.floatState.widthRatio = xMargin;
                this.floatState.heightRatio = yMargin;
                if (this.floatState.landscape) {
                    this.floatSettings.setLandFloatPosition(this.floatState.widthRatio, this.floatState.heightRatio);
                } else {
                    this.floatSettings.setPortFloatPosition(this.floatState.widthRatio, this.floatState.heightRatio);
                }

            }
        }
    }

    /**
     * Drops the saved position: with negative ratios the next layout works out the default margins
     * again and stores them (see saveDefaultPosition).
     */
    public void restoreDefaultPosition() {
        this.floatState.widthRatio = -1.0F;
        this.floatState.heightRatio = -1.0F;
        this.relayoutFloatView(true);
    }

    public void restoreInputView() {
        // Resets the mode only when getMode(8) reports 6; any other mode is left alone.
        if (this.inputController.getMode(8) == 6) {
            this.inputController.resetMode();
        }

    }

    public void onDragStart() {
        // The window is made full height first so the keyboard can be dragged anywhere, and the
        // dragging flag makes computeFloatPosition add the drag fractions.
        this.resetWindowHeight();
        this.floatState.dragging = true;
        // An open float panel is hidden while the keyboard moves.
        if (this.floatPanel != null && this.floatPanel.isPopupShowing()) {
            this.floatPanel.hidePopup();
        }

    }

    private void resetWindowHeight() {
        // The field is typed as InputMethodService, so this check only guards against null.
        if (this.service instanceof InputMethodService) {
            Dialog dialog = this.service.getWindow();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "updateWindowAttributes");
                    }

                    // MATCH_PARENT height lets the dragged keyboard move over the whole screen,
                    // and the window is only updated when the height differs.
                    if (attributes != null && attributes.height != WindowManager.LayoutParams.MATCH_PARENT) {
                        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(attributes);
                    }

                }
            }
        }
    }

    public void onDragMove(int dx, int dy) {
        // Pixel deltas become screen fractions; for example, dx 108 on a 1080-wide screen gives
        // 0.1. floatView must already be set.
        this.floatState.floatWidth = (float) dx / this.floatState.startX;
        this.floatState.floatHeight = (float) dy / this.floatState.startY;
        this.imeCore.resetLayout();
        // The new layout pass picks up the fractions in computeFloatPosition.
        this.floatView.requestLayout();
    }

    public void onDragEnd() {
        // The drag is committed only when the policy does not handle it: the fractions are added
        // to the ratios, each ratio is clamped at 0, the result is saved per orientation, and the
        // drag state is reset.
        if (!this.floatPolicy.applyDrag()) {
            this.floatState.widthRatio += this.floatState.floatWidth;
            this.floatState.widthRatio = Math.max(0.0F, this.floatState.widthRatio);
            this.floatState.heightRatio += this.floatState.floatHeight;
            this.floatState.heightRatio = Math.max(0.0F, this.floatState.heightRatio);
            if (this.floatState.landscape) {
                this.floatSettings.setLandFloatPosition(this.floatState.widthRatio, this.floatState.heightRatio);
            } else {
                this.floatSettings.setPortFloatPosition(this.floatState.widthRatio, this.floatState.heightRatio);
            }

            this.floatState.dragging = false;
            this.floatState.floatWidth = 0.0F;
            this.floatState.floatHeight = 0.0F;
        }
    }

    public void onScaleChanged(float x, float width, float height, boolean refreshFullscreen) {
        // When the policy does not save the size, x becomes widthRatio, heightRatio is saved again
        // unchanged, and the width and height are converted back into percentage settings.
        if (!this.floatPolicy.saveKeyboardSize(x, width, height, this.floatView, this.floatSettings)) {
            this.floatState.widthRatio = x / this.floatState.startX;
            // The settings keep a percentage p, where size = base × (1 + 3p/100). For example, p
            // of 10 and a 1300-wide view give a base of 1000, and a new width of 1150 gives p =
            // (1.15 − 1) × 100 / 3 = 5.
            float widthScale;
            if (this.floatState.landscape) {
                widthScale = Settings.getLandFloatKeyboardWidth();
            } else {
                widthScale = Settings.getPortFloatKeyboardWidth();
            }

            float heightScale;
            if (this.floatState.landscape) {
                heightScale = Settings.getLandKeyboardHeight(true);
            } else {
                heightScale = Settings.getPortKeyboardHeight(true);
            }

            // convert the new size back into the stored percentage settings
            widthScale = (float) this.floatView.getWidth() / (1.0F + 3.0F * widthScale / 100.0F);
            heightScale = (float) this.floatView.getInputKeyboardHeight() / (1.0F + 3.0F * heightScale / 100.0F);
            widthScale = (width / widthScale - 1.0F) * 100.0F / 3.0F;
            heightScale = (height / heightScale - 1.0F) * 100.0F / 3.0F;
            if (this.floatState.landscape) {
                this.floatSettings.setLandFloatPosition(this.floatState.widthRatio, this.floatState.heightRatio);
                Settings.setLandFloatKeyboardWidth(widthScale);
                Settings.setLandKeyboardHeight(heightScale, true);
            } else {
                this.floatSettings.setPortFloatPosition(this.floatState.widthRatio, this.floatState.heightRatio);
                Settings.setPortFloatKeyboardWidth(widthScale);
                Settings.setPortKeyboardHeight(heightScale, true);
            }
        }

        // Layouts are refreshed in both branches, and refreshFullscreen also switches imeCore to
        // fullscreen.
        this.imeCore.refreshLayout();
        this.keyboardManager.refreshState();
        if (refreshFullscreen) {
            this.imeCore.setFullscreen(true);
        }

    }

    private void maybeLoadGameDict(EditorInfo info) {
        // Waits 7 days (604800000 ms) since the last try after an updated dictionary, or 1 day
        // (86400000 ms) otherwise. For example, a last try 2 days ago allows a retry only when the
        // dictionary was not updated.
        long now = System.currentTimeMillis();
        boolean updated = this.gameDictUpdated;
        long interval;
        if (updated) {
            interval = 604800000L;
        } else {
            interval = 86400000L;
        }

        // A null editor, or a package outside GameConfig.GAME_PACKAGES, skips the load without
        // touching the timestamp.
        if (now >= interval + Settings.getGameDictLastTryTime() && info != null) {
            String packageName = info.packageName;
            if (packageName != null && GameConfig.GAME_PACKAGES.contains(packageName)) {
                // The try time is stamped before loading, so a failed load also waits out the full
                // interval.
                Settings.setGameDictLastTryTime(now);
                // An existing manager is reused until GameDictCallback clears it.
                if (this.gameDictManager == null) {
                    this.gameDictManager = new GameDictManager(this.service, this.assistService, this.smartDecoder);
                }

                this.gameDictManager.loadGameDict(new GameDictCallback(this));
            }
        }
    }

    public void attachAlphaBar(ViewGroup container) {
        if (container != null) {
            // resetAlpha uses this bar, so this method must first run with a non-null container.
            this.adjustBar = new AlphaSeekBarController(container, new AlphaChangeAdapter(this));
            int alpha = this.floatSettings.getFloatThemeAlpha(this.floatSettings.getCurrentMode());
            // A value of -1 means no alpha is stored for the current mode, and the keyboard
            // manager's cursor index is used instead.
            if (alpha == -1) {
                alpha = this.keyboardManager.getCursorIndex();
            }

            this.adjustBar.setAlpha(alpha);
        }
    }

    public void resetAlpha() {
        // 255 is fully opaque; it is saved for the current mode and shown on the bar, and then the
        // float size is reset and the layout refreshed.
        this.setAlpha(255);
        this.adjustBar.setAlpha(255);
        this.floatState.resetFloatSize(this.floatSettings);
        this.imeCore.refreshLayout();
    this.keyboardManager.refreshState();
        this.floatView.requestLayout();
    }

    void setAlpha(int alpha) {
        // Saved for the current mode, then passed on to keyboardManager.setInputMode.
        this.floatSettings.setFloatThemeAlpha(this.floatSettings.getCurrentMode(), alpha);
    this.keyboardManager.setInputMode(alpha);
    }

    private void registerNoticeListener() {
        // Listens for the notice key only when all three run flags allow it.
        if (RunConfig.isFirstSwitchToFloatMode() && AssistSettings.isOplusOemNotShowTip()
                && !AssistSettings.isOemNotShowPromptDialog()) {
            FloatConfigListener listener = new FloatConfigListener(this);
            List<String> keys = Collections.singletonList("float_adjust_window_notice");
            RunConfig.registerDataListener(keys, listener);
        }

    }

    public boolean shouldShowFloat() {
        // The float keyboard is offered only in game mode, and only when the editor's package is a
        // game app or the device reports its own game mode.
        return FloatKeyboardState.isGameMode()
                && (this.floatSettings.isGameApp(this.editorPackage) || OplusAdapterUtil.isInOplusGameMode(this.service));
    }
}
