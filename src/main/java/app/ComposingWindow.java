/*
 * Shows the pinyin composing strip as a popup above the keyboard anchor view and keeps it placed
 * as the anchor, the strip's size or the settings change. bindParent records the anchor and must
 * run before show, because show and updateComposing read the anchor's window location. show places
 * the window the first time through showWindow and otherwise moves it through updateComposing,
 * which moves it only when the anchor location or measured height changed, or when forced. Cloud
 * results come in through onFinish and onCloudResult, which store the grid and arrow offsets and
 * then show or hide the strip depending on the composing text. dismissOrHide either closes the
 * popup or leaves it attached but untouchable, and in both cases it resets the edit mode and
 * cursor.
 */
package app;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;

public class ComposingWindow extends FixedPopupWindow implements PopupStateHandler, StatusListener, OnTypeFinishListener {
    private static final String TAG = "ComposingWindow";
    private Context context;
    private FrameLayout container;
    private ComposingView composingView;
    private View shadowView;
    private ActionCallback composingCallback;
    private NavBarState settingsProvider;
    /**
     * Draws and measures the composing content and supplies the decode result, the candidate width
     * and height, and the view passed to showAtLocation.
     */
    private ComposingEnvironment composingController;
    private View anchorView;
    /**
     * Extra upward shift, subtracted from y only when the anchor reports no popup height.
     */
    private int verticalOffset;
    /**
     * Values from the last non-null cloud grid; element 0 is added to y while the controller is
     * not visible.
     */
    private int[] arrowOffsets;
    /**
     * Anchor location in its window as of the last placement, with the nav bar height added to x
     * when the nav bar is hidden; each update compares against it.
     */
    private int[] parentLocation;
    /**
     * Scratch array that updateComposing fills with the fresh location, so it can be compared with
     * parentLocation before that is overwritten.
     */
    private int[] parentLocationTemp;
    /**
     * Strip height at the last placement; also the vertical span used for hit testing and touch
     * translation.
     */
    private int composingViewHeight;
    /**
     * Candidate height recorded at each placement, so that onLayoutChanged repositions only when
     * it differs.
     */
    private int composingLayoutState;
    /**
     * Set by release so that isParentAlive reports false from then on.
     */
    private boolean detached;
    /**
     * Count of consecutive null cloud results; reset to zero by a non-null one.
     */
    private int retryCount;

    /**
     * The cast throws ClassCastException if result is neither null nor a ComposingGrid.
     */
    @Override
    public void onFinish(int type, boolean visible, Object result) {
        onCloudResult(type, visible, (ComposingGrid) result);
    }

    public ComposingWindow(Context context, KeyboardLayoutProvider layoutProvider, ConfigProvider inputProvider, ActionCallback callback, NavBarState settingsProvider) {
        super(context);
        this.context = context;
        setCatchException(false);
        setupPopupDefaults();

        this.composingCallback = callback;
        composingController = new ComposingDrawingEnvironment(context, inputProvider, layoutProvider, callback);
        container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Forced left-to-right, so the strip and its overlay stack the same way in right-to-left
        // locales.
        container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // Add ComposingView
        composingView = new ComposingView(context, composingController, this, settingsProvider);
        composingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(composingView);

        // Add shadow overlay
        shadowView = new View(context);
        shadowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowView.setBackgroundColor(0x88222222);
        // Added second, so it draws over the composing view; updateShadowView later sizes it to
        // that view and shows it only in night mode.
        container.addView(shadowView);

        setContentView(container);
        parentLocation = new int[2];
        parentLocationTemp = new int[2];
        this.settingsProvider = settingsProvider;
    }

    /**
     * Clipping is off so the window may extend past the screen edges, and INPUT_METHOD_NOT_NEEDED
     * keeps its window independent of the input method.
     */
    private void setupPopupDefaults() {
        setTouchable(true);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Refreshes scale and alpha for docked or floating mode, records the anchor and, if the strip
     * is already showing, repositions it at once. Any failure hides the strip, notifies the
     * callback, and reports to the crash collector only when the anchor is shown but its token is
     * null or dead.
     */
    public void bindParent(ViewGroup parent) {
        composingController.refreshScale();
        composingController.updateAlphaValue(FloatKeyboardState.isFloatAvailable());
        anchorView = parent;
        composingView.attachTo(parent);
        if (isShowing()) {
            try {
                onComposingChanged();
            } catch (Throwable e) {
                dismissOrHide(false);
                composingCallback.onPostShow();
                if (!isParentShowingOrNull() && CrashHelper.isCrashCollectOpen()) {
                    CrashHelper.throwCatchException(new Throwable("handleWindowException: notifyInputViewChanged checkToken false, checkParentShowing " + isParentAlive()));
                }
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "handleWindowException: is alive:   " + isParentAlive());
                }
            }
        }
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismissOrHide(true);
        }
    }

    /**
     * With forceDismiss the popup closes; otherwise it stays attached but stops taking touches.
     * Failures are swallowed, so the view and decode state below are reset in either case.
     */
    private void dismissOrHide(boolean forceDismiss) {
        try {
            if (forceDismiss) {
                super.dismiss();
            } else {
                setTouchable(false);
                update();
            }
        } catch (Throwable e) {
            // Failures while dismissing or updating the window are ignored
        }
        composingView.dismissPopups();
        // Leaves edit mode, so the next show starts in plain pinyin display.
        if (composingView.getComposingStatus() == PinyinDisplayMode.EDIT_PINYIN) {
            composingView.setComposingStatus(PinyinDisplayMode.SHOW_PINYIN);
        }
        if (composingController.getDecodeResult() != null) {
            // Sets the edit cursor to -1, so no old position carries into the next placement.
            composingController.getDecodeResult().setEditCursorPos(-1);
        }
    }

    /**
     * Does nothing without a decode result. When the compose status cannot be shown, only the
     * content is made invisible and the window itself is left as it is.
     */
    public void show() {
        if (composingController.getDecodeResult() != null) {
            if (!SmartResultType.canShowCompose(composingController.getDecodeResult().getComposeStatus())) {
                getContentView().setVisibility(View.INVISIBLE);
                return;
            }
            boolean isEditable = composingController.isComposeEditable();
            // Touchability follows editability, and a change forces updateComposing, so update()
            // applies the new flag even when the position is unchanged.
            boolean touchableChanged = isEditable != isTouchable();
            if (touchableChanged) {
                setTouchable(isEditable);
            }
            try {
                if (!isShowing()) {
                    showWindow();
                    // Schedules one forced reposition 100 ms later, which recomputes the position
                    // from the sizes measured at that time.
                    composingView.postDelayed(new ComposingUpdateTask(this), 100L);
                } else {
                    updateComposing(touchableChanged);
                }
            } catch (Throwable e) {
                dismissOrHide(false);
                composingCallback.onPostShow();
                if (!isParentShowingOrNull() && CrashHelper.isCrashCollectOpen()) {
                    CrashHelper.throwCatchException(new Throwable("handleWindowException: show checkToken false, checkParentShowing " + isParentAlive()));
                }
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "handleWindowException: is alive:   " + isParentAlive());
                }
            }
        }
    }

    /**
     * First placement. x is the anchor x plus the candidate width, and y puts the strip's bottom
     * at the anchor top. For example, docked, with anchor y 1200, height 80, no popup height and
     * verticalOffset 10, y = 1200 - 80 - 10 = 1110; with a popup height of 40 instead, y = 1200 -
     * 80 + 40 = 1160.
     */
    private void showWindow() {
        updateShadowView();
        anchorView.getLocationInWindow(parentLocation);
        int popupHeight = anchorView instanceof InputView ? ((InputView) anchorView).getPopupHeight() : 0;
        if (settingsProvider.shouldHideNavBar()) {
            parentLocation[0] += settingsProvider.getNavBarHeight();
        }
        // Enters plain pinyin display before measuring, so the size read next belongs to that
        // mode.
        composingView.setComposingStatus(PinyinDisplayMode.SHOW_PINYIN);
        int[] sizes = composingView.getComposingViewSize();
        int posX, posY;
        composingViewHeight = sizes[1];
        setHeight(composingViewHeight);
        composingLayoutState = composingController.getCandidateHeight();

        // While floating, the drag location replaces the anchor location, and neither the offsets
        // nor the curved-screen shift apply.
        if (FloatKeyboardState.isFloatAvailable()) {
            int[] floatLocation = FloatKeyboardState.getDragLocation();
            posX = floatLocation[0] + composingController.getCandidateWidth();
            posY = floatLocation[1] - composingViewHeight;
        } else {
            posX = parentLocation[0] + composingController.getCandidateWidth();
            // The curved-edge shift applies only when docked, in portrait, and outside one-hand
            // mode.
            if (DisplayUtils.isCurvedScreen() &&
                    !FloatKeyboardState.isFloatAvailable() &&
                    !Settings.isOneHandModeOn() &&
                    !PhoneInfoUtils.isLandscape(context)) {
                posX += DisplayUtils.getCurvedOffset(context);
            }
            if (popupHeight > 0) {
                posY = parentLocation[1] - composingViewHeight + popupHeight;
            } else {
                posY = parentLocation[1] - composingViewHeight - verticalOffset;
            }
            if (arrowOffsets != null && !composingController.isVisible()) {
                posY += arrowOffsets[0];
            }
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "showAtLocation: x = " + posX + ", y = " + posY + ", mParentView height = " + anchorView.getMeasuredHeight() + ", mComposingViewHeight = " + composingViewHeight + ", mParentLocation[0] = " + parentLocation[0] + ", mParentLocation[1] = " + parentLocation[1]);
        }
        // Width is half the base width; for example, 1080 gives 540.
        setWidth(composingController.getSettings().getBaseWidth() / 2);
        // LEFT|TOP gravity makes posX and posY offsets from the top-left corner; the controller's
        // view provides the window token.
        showAtLocation(composingController.getView(), Gravity.LEFT | Gravity.TOP, posX, posY);
    }

    @Override
    public void onComposingChanged() {
        updateComposing(false);
    }

    /**
     * Repositions only when the anchor location, the measured height or forceUpdate changed. The
     * new height is stored afterwards in every case, so a height change is acted on once.
     */
    final void updateComposing(boolean forceUpdate) {
        updateShadowView();
        composingView.invalidate();

        int[] newParentLocation = parentLocationTemp;
        anchorView.getLocationInWindow(newParentLocation);
        int popupHeight = anchorView instanceof InputView ? ((InputView) anchorView).getPopupHeight() : 0;
        if (settingsProvider.shouldHideNavBar()) {
            newParentLocation[0] += settingsProvider.getNavBarHeight();
        }

        int[] sizes = composingView.getComposingViewSize();
        int posX, posY;
        int newHeight = sizes[1];

        if (parentLocation[0] != newParentLocation[0] ||
                parentLocation[1] != newParentLocation[1] ||
                newHeight != composingViewHeight ||
                forceUpdate) {
            parentLocation[0] = newParentLocation[0];
            parentLocation[1] = newParentLocation[1];
            composingLayoutState = composingController.getCandidateHeight();

            if (FloatKeyboardState.isFloatAvailable()) {
                int[] floatLocation = FloatKeyboardState.getDragLocation();
                posX = floatLocation[0] + composingController.getCandidateWidth();
                posY = floatLocation[1] - newHeight;
            } else {
                posX = parentLocation[0] + composingController.getCandidateWidth();
                if (DisplayUtils.isCurvedScreen() &&
                        !FloatKeyboardState.isFloatAvailable() &&
                        !Settings.isOneHandModeOn() &&
                        !PhoneInfoUtils.isLandscape(context)) {
                    posX += DisplayUtils.getCurvedOffset(context);
                }
                if (popupHeight > 0) {
                    posY = parentLocation[1] - newHeight + popupHeight;
                } else {
                    posY = parentLocation[1] - newHeight - verticalOffset;
                }
                if (arrowOffsets != null && !composingController.isVisible()) {
                    posY += arrowOffsets[0];
                }
            }

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "updateComposing: x = " + posX + ", y = " + posY + ", mParentView height = " + anchorView.getMeasuredHeight() + ", mComposingViewHeight = " + composingViewHeight + ", mParentLocation[0] = " + parentLocation[0] + ", mParentLocation[1] = " + parentLocation[1]);
            }
            setWidth(composingController.getSettings().getBaseWidth() / 2);
            // -1 leaves the width as set just above, while the height takes the newly measured
            // value.
            update(posX, posY, -1, newHeight);
        }
        composingViewHeight = newHeight;
    }

    /**
     * Matches the overlay to the composing view's size and shows it only in night mode; INVISIBLE
     * rather than GONE keeps it in the layout.
     */
    private void updateShadowView() {
        if (composingController.isNightMode()) {
            shadowView.setVisibility(View.VISIBLE);
        } else {
            shadowView.setVisibility(View.INVISIBLE);
        }
        ViewGroup.LayoutParams params = shadowView.getLayoutParams();
        int[] sizes = composingView.getComposingViewSize();
        params.width = sizes[0];
        params.height = sizes[1];
        shadowView.setLayoutParams(params);
    }

    /**
     * True only if the window has not been released, the anchor is shown, and the anchor's window
     * token binder is alive.
     */
    private boolean isParentAlive() {
        boolean alive = false;
        if (!detached && anchorView != null && anchorView.isShown()) {
            IBinder token = anchorView.getWindowToken();
            alive = token != null && token.isBinderAlive();
        }
        return alive;
    }

    /**
     * True when the anchor is null or hidden, so the crash reports fire only for a shown anchor
     * whose token is null or dead.
     */
    private boolean isParentShowingOrNull() {
        boolean shown = true;
        if (anchorView == null || !anchorView.isShown()) {
            shown = true;
        } else {
            IBinder token = anchorView.getWindowToken();
            shown = token != null && token.isBinderAlive();
        }
        return shown;
    }

    /**
     * Bit value 2 reloads the skin list, passing this window as the OnTypeFinishListener; all
     * other bits are ignored.
     */
    public void handleEventFlag(int flag, Object data) {
        if ((flag & 2) != 0) {
            composingController.getSession().getSymbolData().loadSkinList(this);
        }
    }

    @Override
    public boolean getCurrentType() {
        // True while the composing view is in pinyin edit mode.
        return composingView.getComposingStatus() == PinyinDisplayMode.EDIT_PINYIN;
    }

    @Override
    public void resetState() {
        composingView.setComposingWidthRatioForCloud(true);
        if (isShowing()) {
            composingView.refreshStatus();
            onComposingChanged();
        }
    }

    public void setPinyinCloudBridge(LifecycleListener listener) {
        composingView.setPinyinCloudCommunicateBridge(listener);
    }

    public void onVisibilityChanged(boolean visible) {
        if (isShowing()) {
            updateShadowView();
        }
    }

    /**
     * A null grid triggers a reload at most twice in a row: retryCount 0 and 1 pass the test, and
     * 2 stops it until a non-null result resets the count.
     */
    public void onCloudResult(int type, boolean visible, ComposingGrid result) {
        if (result == null) {
            if (retryCount++ < 2) {
                composingController.getSession().getSymbolData().loadSkinList(this);
            }
        } else {
            retryCount = 0;
            composingController.setVisible(visible);
            composingView.setComposingGrid(result);
            arrowOffsets = result.getValues();
            if (!isShowing()) {
                composingView.setComposingWidthRatioForCloud(false);
            }
            if (composingController.getDecodeResult() != null) {
                String text = composingController.getDecodeResult().getComposingDisplayText();
                composingView.refreshStatus();

                // Non-empty display text shows the strip; empty text hides it and makes the
                // content invisible.
                if (!TextUtils.isEmpty(text)) {
                    getContentView().setVisibility(View.VISIBLE);
                    show();
                } else {
                    if (isShowing()) {
                        dismissOrHide(false);
                    }
                    getContentView().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * When showing, it hides the strip, forces a reposition, resets the view, then requests the
     * skin list again with this window as listener. When hidden, it only resets the view.
     */
    public void commitComposing() {
        composingController.refreshScale();
        if (isShowing()) {
            dismissOrHide(false);
            updateComposing(true);
            composingView.reset();
            composingController.getSession().getSymbolData().loadSkinList(this);
        } else {
            composingView.reset();
        }
    }

    public void refreshDirection() {
        composingController.updateAlphaValue(FloatKeyboardState.isFloatAvailable());
    }

    /**
     * Repositions only when the candidate height differs from the value recorded at the last
     * placement; failures get the same recovery as bindParent.
     */
    public void onLayoutChanged() {
        composingController.refreshScale();
        composingController.updateAlphaValue(FloatKeyboardState.isFloatAvailable());
        if (isShowing() && composingController.getCandidateHeight() != composingLayoutState) {
            try {
                onComposingChanged();
            } catch (Throwable e) {
                dismissOrHide(false);
                composingCallback.onPostShow();
                if (!isParentShowingOrNull() && CrashHelper.isCrashCollectOpen()) {
                    CrashHelper.throwCatchException(new Throwable("handleWindowException: notifyInputLayoutChanged checkToken false, checkParentShowing " + isParentAlive()));
                }
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "handleWindowException: is alive:   " + isParentAlive());
                }
            }
        }
    }

    /**
     * Coordinates are relative to the anchor, and the strip spans x from candidateWidth to
     * candidateWidth plus its width, and y from -height to 0. For example, with candidate width
     * 100, width 300 and height 80, the point (150, -40) hits.
     */
    public boolean isTouchInComposing(int pointerId, float x, float y) {
        boolean touched = false;
        if (isShowing()) {
            int minX = composingController.getCandidateWidth();
            int maxX = minX + composingView.getComposingViewSize()[0];
            int minY = -composingViewHeight;
            int maxY = 0;
            if (x >= minX && x <= maxX && y <= maxY && y >= minY) {
                touched = true;
            } else {
                touched = false;
            }
        }
        return touched;
    }

    public void dispatchTouch(MotionEvent event, int pointerId) {
        // Changes the passed event in place into strip-local coordinates; for example, (150, -40)
        // becomes (50, 40) with the numbers above.
        event.setLocation(event.getX() - composingController.getCandidateWidth(), event.getY() + composingViewHeight);
        composingView.dispatchTouch(event);
    }

    public void setVerticalOffset(int offset) {
        verticalOffset = offset;
        // Only a positive offset repositions at once; zero or negative values take effect at the
        // next reposition.
        if (offset > 0 && isShowing()) {
            updateComposing(true);
        }
    }

    public void resetVerticalOffset() {
        verticalOffset = 0;
        if (isShowing()) {
            updateComposing(true);
        }
    }

    public void hide() {
        dismissOrHide(true);
        // After closing, it requests the skin list again, as flag value 2 does.
        handleEventFlag(2, null);
    }

    public void release() {
        // Set before dismissing, so isParentAlive reports false from now on.
        detached = true;
        dismissOrHide(true);
    }
}
