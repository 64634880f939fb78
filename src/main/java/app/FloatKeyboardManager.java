/*
 * Coordinates the game float keyboard for an InputMethodService. It decides per editor package
 * whether float mode applies, reloads the views when that changes, computes window insets and
 * touch regions, and places, drags and resizes the floating view. It owns the FloatState and
 * shares it with the InputFloatController built by FloatStrategyFactory; position, drag and resize
 * calls ask the strategy first and use their own ratio logic when it declines. Mode changes are
 * flagged through state.pendingRefresh and applied by updateFloatState, either from refreshState
 * or from the enable/disable paths.
 */
package app;

import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.stateconfig.StateConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * Manages float keyboard show/hide, position calculation, and touch handling
 * for the game float keyboard mode.
 */
public class FloatKeyboardManager implements FloatLayoutListener {

    /**
     * Null until setFloatView; refreshState, onDrag and saveLayout use it without a null test, so
     * setFloatView has to come first.
     */
    public InputFloatableView floatView;
    /**
     * Created lazily by toggleFloatHelper or by FloatSwitchTask.
     */
    public FloatKeyboardHelper floatHelper;
    public boolean floatTipShown;
    public FloatState state;
    /**
     * Reused across computeInsets calls; it holds the last touchable rectangle, which getTouchRect
     * returns.
     */
    public Rect touchRect;
    /**
     * Last fullscreen mode seen; refreshState resets the layout when it differs.
     */
    public boolean fullscreen;
    /**
     * Becomes null after releaseStrategy.
     */
    public InputFloatController strategy;
    /**
     * Bound to the main looper so firstSwitchTask runs on the UI thread.
     */
    public Handler handler;
    /**
     * Chooses a 7-day rather than a 1-day window in updateGameDictTime.
     */
    public boolean useWeeklyInterval = false;

    public SmartDecode smartDecoder;
    public IImeShow imeShow;

    public InputMethodService ime;
    public ImeContext imeContext;
    public InputViewManager inputViewManager;
    public InputController inputController;
    public KeyboardSettings settings;

    /**
     * Kept as one instance so cancelPending can remove the posted callback by identity.
     */
    public Runnable firstSwitchTask = new FloatSwitchTask(this);

    public FloatKeyboardManager(InputMethodService service, ImeContext context, InputViewManager viewManager,
                                InputController controller, SmartDecode decoder, IImeShow show) {
        ime = service;
        imeContext = context;
        inputViewManager = viewManager;
        inputController = controller;
        settings = context.getSettings();
        smartDecoder = decoder;
        imeShow = show;

        // The state gets orientation and screen size before the strategy is created, because the
        // strategy reads these fields.
        state = new FloatState();
        state.landscape = PhoneInfoUtils.isLandscape(ime);
        state.screenWidth = PhoneInfoUtils.getScreenWidth(ime);
        state.screenHeight = PhoneInfoUtils.getScreenHeight(ime);
        FloatModeUtils.initState(state, context);

        touchRect = new Rect();
        fullscreen = ime.isFullscreenMode();

        strategy = FloatStrategyFactory.create(ime, settings, state);

        handler = new Handler(Looper.getMainLooper());
    }

    public void setFloatView(InputFloatableView view) {
        floatView = view;
        state.floatView = view;
        if (floatView != null && floatHelper != null) {
            // If the helper already exists it attaches now; otherwise toggleFloatHelper attaches
            // it when creating it.
            floatHelper.attachView(floatView);
        }
    }

    /**
     * @param alpha
     */
    public void applyDragAlpha(int alpha) {
        if (floatView != null) {
            floatView.setDragButtonAlpha(alpha);
        }
    }

    public void updateForEditor(EditorInfo params) {
        // The package is rechecked only when the strategy does not claim the editor, and
        // pendingRefresh is set only when the result actually flips.
        if (!strategy.checkFloatable(params)) {
            String pkg = (params != null) ? params.packageName : null;
            boolean gameFloat = isGameApp(pkg);
            if (gameFloat != state.gameFloat) {
                state.gameFloat = gameFloat;
                state.pendingRefresh = true;
            }
        }

        if (state.gameFloat && ime.isFullscreenMode()) {
            ime.updateFullscreenMode();
        }
        FloatModeUtils.pendingEditorCheck = false;
    }

    /**
     * Returns false when float is unavailable. Otherwise, on the brand checked here in landscape,
     * a package counts unless it is disabled; in all other cases a non-null package counts only
     * when it is explicitly enabled.
     */
    public boolean isGameApp(String pkg) {
        boolean ok = true;
        if (!FloatModeUtils.isFloatAvailable()) {
            ok = false;
        } else {
            boolean isManual = "MEIZU".equalsIgnoreCase(Build.BRAND) && PhoneInfoUtils.isLandscape(ime);
            if ((!isManual || settings.isFloatAppDisabled(pkg))
                    && (pkg == null || !settings.isFloatAppEnabled(pkg))) {
                ok = false;
            }
        }
        return ok;
    }

    public void onStartInputView(EditorInfo params) {
        // The strategy runs first so that modeChanged and pendingRefresh are current when
        // refreshState reads them.
        strategy.onStartFloat();

        LogAgent.collectStatLog("1209", 1);

        refreshState();

        if (FloatModeUtils.isFloatAvailable() && state.gameFloat) {
            updateGameDictTime(params);
        }
    }

    public void onStartInput(EditorInfo params) {
        if (!strategy.isFloatShowing(params)) {
            String pkg = (params != null) ? params.packageName : null;
            boolean gameFloat = isGameApp(pkg);
            if (gameFloat != state.gameFloat) {
                state.gameFloat = gameFloat;
                state.pendingRefresh = true;
            }
        }

        if (state.gameFloat && ime.isFullscreenMode()) {
            ime.updateFullscreenMode();
        }
        refreshState();
    }

    /**
     * Refresh state after mode change.
     */
    public void refreshState() {
        // pendingRefresh is consumed here, so one request leads to one updateFloatState.
        if (state.pendingRefresh) {
            updateFloatState();
            state.pendingRefresh = false;
        }

        // The extract view is shown only in fullscreen outside float mode.
        if (needsExtractView()) {
            ime.setExtractViewShown(true);
        } else {
            ime.setExtractViewShown(false);
        }

        boolean fs = ime.isFullscreenMode();
        if (fs != fullscreen) {
            fullscreen = fs;
            floatView.resetLayout();
        }

        if (state.modeChanged) {
            floatView.resetLayout();
        }
    }

    /**
     * Cancel pending float operations.
     */
    public void cancelPending() {
        if (floatHelper != null) {
            floatHelper.dismiss();
        }
        handler.removeCallbacks(firstSwitchTask);
    }

    /**
     * Re-layout the float keyboard.
     */
    public void relayout(boolean onConfigChange) {
        // forceLayout clears cached measurements on the view and its parent, so the following
        // requestLayout measures both again.
        if (floatView != null) {
            floatView.forceLayout();
            floatView.requestLayout();

            ViewParent parent = floatView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).forceLayout();
                parent.requestLayout();
            }
        }
    }

    /**
     * Handle screen orientation change.
     * Reset layout parameters after orientation changes.
     */
    public void onOrientationChanged() {
        // Screen size is refreshed on every call, but the saved position is reloaded only when the
        // orientation actually flips; setFloatVisible then drops the strategy's multi-window
        // ratios.
        boolean land = PhoneInfoUtils.isLandscape(ime);

        state.screenWidth = PhoneInfoUtils.getScreenWidth(ime);
        state.screenHeight = PhoneInfoUtils.getScreenHeight(ime);

        if (land != state.landscape) {
            state.landscape = land;
            loadSavedPosition();
            if (strategy != null) {
                strategy.setFloatVisible(land);
            }
            if (floatHelper != null) {
                floatHelper.refresh();
                floatHelper.updatePosition();
            }
        }
    }

    /**
     * Load saved float position ratio.
     */
    public void loadSavedPosition() {
        // Reads the ratio for the current device orientation; outside game float both ratios are
        // zeroed.
        if (FloatModeUtils.isFloatAvailable() && state.gameFloat) {
            Pair<Float, Float> ratio = PhoneInfoUtils.isLandscape(ime) ? settings.getLandFloatOffsetRatio()
                    : settings.getPortFloatOffsetRatio();
            state.ratioX = ratio.first;
            state.ratioY = ratio.second;
        } else {
            state.ratioX = 0;
            state.ratioY = 0;
        }
    }

    /**
     * Reset helper.
     */
    public void refreshHelper() {
        if (floatHelper != null) {
            floatHelper.refresh();
        }
    }

    /**
     * Set window layout for float keyboard mode.
     * @param win The window on which to set layout
     */
    public void setWindowLayout(Window win, boolean force, boolean configChange) {
        if (FloatModeUtils.isFloatAvailable()) {
            // A full-size window lets the floating view be placed anywhere on screen.
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Compute window insets.
     * @see InputMethodService#onComputeInsets(InputMethodService.Insets)
     */
    public void computeInsets(InputMethodService.Insets insets) {
        // In game float, contentTopInsets equals the root height, so the app below is not resized.
        // The touchable region is limited to the view's rectangle, e.g. a view at (100,1200) sized
        // 880x600 gives (100,1200,980,1800), so touches elsewhere reach the app.
        if (FloatModeUtils.isFloatAvailable() && state.gameFloat && floatView != null) {
            insets.contentTopInsets = floatView.getRootView().getHeight();
            insets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION;
            insets.touchableRegion.setEmpty();
            int[] location = new int[2];
            floatView.getLocationInWindow(location);
            touchRect.set(location[0], location[1], location[0] + floatView.getWidth(),
                    location[1] + floatView.getHeight());
            insets.touchableRegion.union(touchRect);
        } else if (floatView != null) {
            // In fullscreen without float, the visible area is touchable. Otherwise content starts
            // at the view's top, and only the input content height is touchable.
            if (ime.isFullscreenMode()) {
                insets.contentTopInsets = 0;
                insets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_VISIBLE;
                insets.touchableRegion.setEmpty();
                touchRect.setEmpty();
            } else {
                int[] location = new int[2];
                floatView.getLocationInWindow(location);
                insets.contentTopInsets = location[1];
                insets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION;
                insets.touchableRegion.setEmpty();
                touchRect.set(location[0], location[1], location[0] + floatView.getWidth(),
                        location[1] + floatView.getInputContentViewHeight());
                insets.touchableRegion.union(touchRect);
            }
        }
        // Visible and content insets are always kept equal.
        insets.visibleTopInsets = insets.contentTopInsets;
    }

    /**
     * @return Current touch rectangle.
     */
    public Rect getTouchRect() {
        return touchRect;
    }

    public void enableFloat() {
        if (FloatModeUtils.isFloatAvailable() && !state.gameFloat) {
            imeShow.showToastTip(ResIds.string.toast_settings_game_keyboard_opened);

            // The package choice is saved only when the float is not coming from split-screen and
            // normal mode is not forced.
            if (!state.multiWindow && !strategy.isFloatEnabled() && !strategy.isNormalModeForced()) {
                setGamePackageFloat(true);
            }

            state.gameFloat = true;
            // pendingRefresh is set for updateFloatState and cleared afterwards, so refreshState
            // does not reload a second time; onShow then clears the strategy's suspended flag.
            state.pendingRefresh = true;
            updateFloatState();
            strategy.onShow();
            state.pendingRefresh = false;

            StateConfig.setBoolean("bool_switch_float_mode", FloatModeUtils.isFloatMode());

            if (!floatTipShown) {
                logFloatUsage();
                floatTipShown = false;
            }
        }
    }

    public void disableFloat() {
        if (state.gameFloat) {
            if (state.multiWindow || state.freeformFloat || state.zoomWindowFloat) {
                // The strategy is told first, while multiWindow still reflects the old state.
                strategy.onFinishFloat();
            }
            imeShow.showToastTip(ResIds.string.toast_settings_game_keyboard_closed);

            if (!state.multiWindow && !strategy.isFloatEnabled() && !strategy.isNormalModeForced()) {
                setGamePackageFloat(false);
            }
            state.gameFloat = false;
            state.pendingRefresh = true;

            updateFloatState();
            state.pendingRefresh = false;

            StateConfig.setBoolean("bool_switch_float_mode", FloatModeUtils.isFloatMode());
        }
    }

    /**
     * @param enabled True to enable float for the current editor's package.
     */
    public void setGamePackageFloat(boolean enabled) {
        EditorInfo params = ime.getCurrentInputEditorInfo();
        // Does nothing when there is no current editor or it has no package name.
        if (params != null && params.packageName != null) {
            String pkg = params.packageName;
            settings.setFloatAppEnabled(pkg, enabled);
        }
    }

    /**
     * @return True if extracted view is needed.
     */
    public boolean needsExtractView() {
        return (ime.isFullscreenMode() && !FloatModeUtils.isFloatMode());
    }

    /**
     * Update float keyboard state.
     */
    public void updateFloatState() {
        // Ratios are reloaded before the view refreshes, so the new layout uses them.
        loadSavedPosition();

        if (floatView != null) {
            floatView.refreshFloatMode();
        }

        inputViewManager.reloadInputView(true, ime.getCurrentInputEditorInfo(), true);

        // The keyboard reload is skipped while the game voice keyboard is showing.
        if (!RunConfig.isGameVoiceKeyboardShowing()) {
            inputController.reloadKeyboard();
        }

        imeContext.refreshLayout();
        inputController.notifyStateChanged(1048576L, null);
        inputController.notifyStateChanged(262272L, null);
        inputController.refreshInputView();
        ime.updateFullscreenMode();

        if (state.gameFloat && RunConfig.isFirstSwitchToFloatMode()) {
            // On the first switch to float, the helper is shown after one second; cancelPending
            // can withdraw it.
            handler.postDelayed(firstSwitchTask, 1000);
        }

        if (state.gameFloat) {
            logFloatUsage();
            floatTipShown = true;
        }
    }

    /**
     * Log float keyboard usage.
     */
    public void logFloatUsage() {
        // Strategy-dependent counters are logged only when their flag holds; the last counter is
        // logged on every call.
        if (strategy.isFloatEnabled()) {
            LogAgent.collectStatLog("1699", 1);
        }
        if (strategy.isNormalModeForced()) {
            LogAgent.collectStatLog("1696", 1);
        }
        LogAgent.collectStatLog("1220", 1);
    }

    /**
     * Update float view.
     */
    public void updateFloatView(boolean animate, boolean visible) {
        if (floatView != null) {
            floatView.updateFloatState(animate, visible);
        }
    }

    public void showFloatHint(IImeShow imeShow) {
        // This is a one-time hint: the setting is cleared after it is shown, so later calls do
        // nothing.
        if (FloatModeUtils.isFloatAvailable() && state.gameFloat && floatView != null
                && floatView.getVisibility() == View.VISIBLE && Settings.isNeedShowFloatKeyboardHint()) {
            KeyEventSender ev = imeContext.getKeyEventSender();
            if (ev != null) {
                ev.sendKey(-1367);
            }
            imeShow.showPopup(5, 15);
            Settings.setNeedShowFloatKeyboardHint(false);
        }
    }

    /**
     * Reset keyboard state.
     */
    public void resetKeyboard() {
        inputController.resetKeyboard();

        if (floatHelper != null) {
            floatHelper.refresh();
        }
    }

    /* Implements FloatLayoutListener */

    @Override
    public void onFloatBounds(int w, int h, int width, int newHeight, int visibility) {
        if (floatView != null) {
            floatView.setFloatBounds(w, h, width, newHeight);
        }
    }

    /**
     * Get float view location.
     */
    public void getLocation(InputFloatableView view, int[] location) {
        // When the strategy positions the view and the helper is open, y is pinned just above the
        // helper's anchor by the drag button height.
        if (strategy != null && strategy.getFloatLocation(view, location)) {
            if (floatHelper != null && floatHelper.isShowing()) {
                location[1] = floatHelper.getAnchorY() - view.getDragButtonHeight();
            }
        } else if (FloatModeUtils.isFloatAvailable() && state.gameFloat) {
            // This fallback mirrors the strategy's conversion but uses ratioX/Y, subtracting the
            // popup height and clamping y inside the root.
            initPosition(view);
            float x = state.ratioX;
            float y = state.ratioY;
            if (state.dragging) {
                x += state.dragDeltaX;
                y += state.dragDeltaY;
            }

            location[0] = Math.round(x * state.screenWidth);
            location[1] = Math.round(y * state.screenHeight);
            if (view.getPopupHeight() > 0) {
                location[1] -= view.getPopupHeight();
            }

            if (location[1] < 0) {
                location[1] = 0;
            } else {
                int rootHeight = view.getRootView().getMeasuredHeight();
                if (location[1] > rootHeight - view.getMeasuredHeight()) {
                    location[1] = rootHeight - view.getMeasuredHeight();
                }
            }
            if (floatHelper != null && floatHelper.isShowing()) {
                // While the helper is open, y follows its anchor instead of the saved ratio.
                location[1] = floatHelper.getAnchorY() - view.getDragButtonHeight() - view.getPopupHeight();
            }
        } else {
            // Without float, the view sits at the bottom-left of its parent, e.g. a 2000 px parent
            // and a 700 px view give y 1300; the parent must be a ViewGroup.
            location[0] = 0;
            location[1] = ((ViewGroup) view.getParent()).getMeasuredHeight() - view.getMeasuredHeight();
        }
    }

    int getFloatLeft() {
        // A negative strategy result means "not handled", so the left edge comes from ratioX, or 0
        // outside game float.
        int left = strategy.getFloatMode();
        if (left < 0) {
            if (FloatModeUtils.isFloatAvailable() && state.gameFloat) {
                left = Math.round(state.ratioX * state.screenWidth);
            } else {
                left = 0;
            }
        }
        return left;
    }

    /**
     * Initialize float keyboard position.
     */
    public void initPosition(InputFloatableView view) {
        // Existing non-negative ratios or a saved pixel location win. Otherwise a default puts the
        // view's bottom at 87% (landscape) or 90% of the root height, e.g. (2000*0.9-600)/2000 =
        // 0.6, centres it horizontally, and saves the result. Nothing is set until the views are
        // measured.
        if ((state.ratioX >= 0 && state.ratioY >= 0) || restoreSavedPosition(state.landscape)) {
            return;
        }

        int containerHeight = view.getRootView().getMeasuredHeight();
        int viewHeight = view.getMeasuredHeight();
        if (containerHeight >= 200 && viewHeight >= 150) {
            if (state.landscape) {
                state.ratioY = (containerHeight * 0.87f - viewHeight) / state.screenHeight;
            } else {
                state.ratioY = (containerHeight * 0.9f - viewHeight) / state.screenHeight;
            }

            int containerWidth = view.getRootView().getMeasuredWidth();
            int viewWidth = view.getMeasuredWidth();
            state.ratioX = (containerWidth - viewWidth) / (2 * (float) state.screenWidth);

            if (state.landscape) {
                settings.setLandFloatOffsetRatio(state.ratioX, state.ratioY);
            } else {
                settings.setPortFloatOffsetRatio(state.ratioX, state.ratioY);
            }
        }
    }

    /**
     * Restore saved float keyboard position.
     */
    public boolean restoreSavedPosition(boolean land) {
        if (land) {
            Pair<Integer, Integer> loc = settings.getLandFloatLocation();
            // A saved location of (0,0) counts as unset. Example: (270,1000) on a 1080x2000 screen
            // becomes ratios 0.25 and 0.5, which are also saved as the offset ratio.
            if (loc != null && (loc.first > 0 || loc.second > 0)) {
                float x = loc.first * 1.0f / state.screenWidth;
                float y = loc.second * 1.0f / state.screenHeight;
                state.ratioX = x;
                state.ratioY = y;
                settings.setLandFloatOffsetRatio(x, y);
                return true;
            }
        } else {
            Pair<Integer, Integer> loc = settings.getPortFloatLocation();
            if (loc != null && (loc.first > 0 || loc.second > 0)) {
                float x = loc.first * 1.0f / state.screenWidth;
                float y = loc.second * 1.0f / state.screenHeight;
                state.ratioX = x;
                state.ratioY = y;
                settings.setPortFloatOffsetRatio(x, y);
                return true;
            }
        }
        return false;
    }

    public void toggleFloatHelper() {
        // The helper is created on first use and then toggled between shown and dismissed.
        if (floatHelper == null) {
            floatHelper = new FloatKeyboardHelper(ime, this, settings);
            if (floatView != null) {
                floatHelper.attachView(floatView);
            }
        }

        if (floatHelper.isShowing()) {
            floatHelper.dismiss();
        } else {
            if (inputViewManager.getState(8L) == 6) {
                inputViewManager.resetState();
            }
            floatHelper.show(floatView);
        }
    }

    /**
     * Save drag state.
     */
    public void onDragStart() {
        // dragging makes getLocation add the live delta; the helper is closed so it does not sit
        // at a stale anchor.
        state.dragging = true;
        if (floatHelper != null && floatHelper.isShowing()) {
            floatHelper.dismiss();
        }
    }

    /**
     * Store drag offset.
     * @param x X offset in pixels.
     * @param y Y offset in pixels.
     */
    public void onDrag(int x, int y) {
        // Each call replaces the delta rather than adding to it, so the caller passes the total
        // offset since the drag started, e.g. 108 px on a 1080 px screen is 0.1.
        state.dragDeltaX = x / (float) state.screenWidth;
        state.dragDeltaY = y / (float) state.screenHeight;
        inputController.onFloatMoved();
        floatView.requestLayout();
    }

    /**
     * Persist drag result.
     */
    public void onDragEnd() {
        // The drag is committed here only when the strategy did not commit it. The ratios are
        // clamped at 0 and saved for the current orientation, and then the drag state is cleared.
        if (!strategy.isFloatActive()) {
            state.ratioX += state.dragDeltaX;
            state.ratioX = Math.max(0, state.ratioX);
            state.ratioY += state.dragDeltaY;
            state.ratioY = Math.max(0, state.ratioY);
            if (state.landscape) {
                settings.setLandFloatOffsetRatio(state.ratioX, state.ratioY);
            } else {
                settings.setPortFloatOffsetRatio(state.ratioX, state.ratioY);
            }
            state.dragging = false;
            state.dragDeltaX = 0;
            state.dragDeltaY = 0;
        }
    }

    /**
     * Save layout after resize.
     * @param x X position in pixels.
     * @param width Width in pixels.
     * @param dragHeight Height in pixels.
     * @param restartInput Whether to restart input after save.
     */
    void saveLayout(int x, int width, int dragHeight, boolean restartInput) {
        // The strategy gets the first chance. Otherwise the same inverse scale mapping turns the
        // pixel width and height into stored size values, e.g. setting 100 gives scale 4, an 800
        // px view gives a base of 200, and 1000 px is stored as 133.3. The keyboard is then
        // reloaded so the new size applies.
        if (strategy.handleFloatTouch(x, width, dragHeight, floatView, settings)) {
            inputController.reloadKeyboard();
            imeContext.refreshLayout();
            if (restartInput) {
                inputController.restartInput(true);
            }
            return;
        }

        state.ratioX = (float) x / state.screenWidth;

        float scale;
        float screenScale;
        if (state.landscape) {
            scale = Settings.getLandFloatKeyboardWidth() * 3 / 100 + 1;
            screenScale = Settings.getLandKeyboardHeight(true) * 3 / 100 + 1;
        } else {
            scale = Settings.getPortFloatKeyboardWidth() * 3 / 100 + 1;
            screenScale = Settings.getPortKeyboardHeight(true) * 3 / 100 + 1;
        }

        float scaleX = floatView.getWidth() / scale;
        float scaleY = floatView.getInputKeyboardHeight() / screenScale;

        float keyWidth = (width / scaleX - 1) * 100 / 3;
        float keyHeight = (dragHeight / scaleY - 1) * 100 / 3;

        if (state.landscape) {
            settings.setLandFloatOffsetRatio(state.ratioX, state.ratioY);
            Settings.setLandFloatKeyboardWidth(keyWidth);
            Settings.setLandKeyboardHeight(keyHeight, true);
        } else {
            settings.setPortFloatOffsetRatio(state.ratioX, state.ratioY);
            Settings.setPortFloatKeyboardWidth(keyWidth);
            Settings.setPortKeyboardHeight(keyHeight, true);
        }

        inputController.reloadKeyboard();
        imeContext.refreshLayout();
        if (restartInput) {
            inputController.restartInput(true);
        }
    }

    /**
     * Release strategy.
     */
    public void releaseStrategy() {
        if (strategy != null) {
            strategy.clearFloat();
            strategy = null;
        }
    }

    ImeContext getImeContext() {
        return imeContext;
    }

    InputController getInputController() {
        return inputController;
    }

    InputFloatableView getFloatView() {
        return floatView;
    }

    public void updateGameDictTime(EditorInfo params) {
        long now = System.currentTimeMillis();
        // The window is 7 days when useWeeklyInterval is set and 1 day otherwise, counted from the
        // last try time kept in Settings.
        if (useWeeklyInterval) {
            if (now < Settings.getGameDictLastTryTime() + 7 * 24 * 60 * 60 * 1000) {
            }
        } else {
            if (now < Settings.getGameDictLastTryTime() + 24 * 60 * 60 * 1000) {
            }
        }
    }
}
