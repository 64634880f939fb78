/*
 * Runs handwriting input on top of the keyboard in one of two modes: inline, where strokes are
 * drawn on the keyboard itself, or full mode, where a popup window spanning the keyboard and the
 * screen above it hosts a ComplexView. updateLayout is called on layout changes: it derives the
 * mode flags from the keyboard mode, then either schedules the popup through UiHandler messages or
 * closes it and recomputes bounds. updatePopup builds the popup lazily, sizes it and places it.
 * Touch events pass through the current TouchCallback state, or go straight to the keyboard
 * listener once close has marked the gesture dismissed.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.hcr.ComplexView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;
import com.iflytek.inputmethod.plugin.interfaces.handwriteeffect.OnInvalidateListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

public class HcrManager implements HcrHost, TranslateHost {
    private PopupWindow popupWindow;
    private ComplexView complexView;
    private LinearLayout hintLayout;
    private TextView hintView;
    private ImageView dropView;
    /**
     * Mode codes 1 to 4 drive focused, enabledMode and fullMode in updateLayout, and they are
     * recomputed only when this value changes or the caller forces it.
     */
    private int keyboardMode;
    private boolean fullMode;
    private boolean focused;
    /**
     * Set by close and cleared by the next ACTION_DOWN in handleTouch. While it is set, events
     * skip the states and go to dispatchTouchDown.
     */
    private boolean dismissed;
    /**
     * True between onWaitingStart and onWaitingDone, and handleTouch drops every event during that
     * span.
     */
    private boolean waitingResult;
    private boolean enabledMode;
    private boolean simulate;
    /**
     * Area in which touches count as handwriting, rebuilt by updateClipRect and exposed through
     * getTouchBounds.
     */
    private Rect touchBounds;
    private Rect contentBounds;
    private int[] location;
    /**
     * Height of the area above the keyboard inside the popup. dispatchTouchDown subtracts it from
     * y before events reach the keyboard.
     */
    private int fullModeOffset;
    private int popupHeight;
    HcrPainter hcrPainter;
    ResultListener resultListener;
    Context context;
    private KeyboardLayoutProvider layoutProvider;
    private NavBarState navBarState;
    private SettingMainConcrete keyboardConfig;
    private PopupStatus popupStatus;
    private ConfigProvider dataProvider;
    private InputViewController inputViewController;
    private KeyStateListener keyStateListener;
    private InputStateType stateType;
    /**
     * The state replaced by the last switch, kept alive until the next touch, switch or close
     * calls its onHide.
     */
    private TouchCallback delayState;
    private TouchCallback hcrState;
    private TouchCallback pinyinState;
    private TouchCallback idleState;
    private TouchCallback prePinyinState;
    private TouchCallback leftSlipState;
    private TouchCallback currentState;
    private IImeShow imeShow;
    InputEventListener eventListener;
    private OnInvalidateListener invalidateListener;
    Handler handler;
    /**
     * Keyboard rectangle from the last updateLayout, shifted vertically by
     * layoutProvider.getOrientation().
     */
    private Rect keyboardRect = new Rect();
    private boolean showEnabled = true;
    /**
     * Orientation at the last message 3, compared in updateLayout to decide between an immediate
     * reshow and a delayed rebuild.
     */
    boolean landscape = false;
    private String themeId;
    private ViewInvalidateListener viewInvalidateListener;
    /**
     * Counts failed reShow attempts. Only reaching five clears it.
     */
    private int reShowCount;
    ViewGroup anchorView;

    public HcrManager(Context context, KeyStateListener l, KeyboardLayoutProvider layoutProvider, ConfigProvider configProvider, PopupStatus popupStatus, InputEventListener eventDispatcher, OnInvalidateListener invalidateListener, NavBarState navBarState, InputViewController inputViewController, IImeShow iImeShow, ResultListener resultListener) {
        this.context = context;
        this.keyStateListener = l;
        this.dataProvider = configProvider;
        this.keyboardConfig = this.dataProvider.getKeyboard();
        this.popupStatus = popupStatus;
        this.layoutProvider = layoutProvider;
        this.eventListener = eventDispatcher;
        this.invalidateListener = invalidateListener;
        this.navBarState = navBarState;
        this.inputViewController = inputViewController;
        this.keyboardMode = 0;
        this.fullMode = false;
        this.focused = false;
        this.simulate = false;
        this.dismissed = false;
        this.waitingResult = false;
        this.fullModeOffset = 0;
        this.touchBounds = new Rect();
        this.contentBounds = new Rect();
        this.hcrPainter = new HcrPainter(this.context, this.popupStatus, this.keyboardConfig, this.dataProvider.getPluginWrapper(), invalidateListener);
        this.handler = new UiHandler(this);
        this.stateType = InputStateType.Idle;
        // The idle state is created here, so its constructor arguments must already be assigned
        // above. Other states are made on first use by obtainState.
        this.currentState = obtainState(this.stateType);
        this.imeShow = iImeShow;
        this.resultListener = resultListener;
    }

    /**
     * Retries updatePopup by posting message 0 every 200 ms until an attempt succeeds. After five
     * failures it stops and clears the counter. The candidate panel is dismissed on every call,
     * whether or not the popup appeared.
     */
    final void reShow() {
        if (!updatePopup()) {
            // 最多重试 5 次
            this.reShowCount++;
            if (this.reShowCount >= 5) {
                if (Logging.isDebugLogging()) {
                    Logging.e("HcrManager", "reShow time out not repeat");
                }
                this.reShowCount = 0;
            } else {
                this.handler.sendEmptyMessageDelayed(0, 200L);
            }
        }
        this.inputViewController.dismissCandidatePanel();
    }

    /**
     * Called from UiHandler message 1. Before the popup exists there is no hint bar, so the
     * drawable is dropped.
     */
    void setHintBackground(Drawable drawable) {
        if (this.hintLayout != null) {
            this.hintLayout.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void updateLayout(InputMode mode, int newKeyboardMode, Rect rect, boolean flag) {
        this.keyboardRect.set(rect);
        this.keyboardRect.offset(0, this.layoutProvider.getOrientation());
        if (flag || this.keyboardMode != newKeyboardMode) {
            int setting;
            // The floating keyboard keeps its own handwriting setting, so the value compared with
            // 3 depends on which keyboard is available.
            if (FloatKeyboardState.isFloatAvailable()) {
                setting = Settings.getHcrFloatKeyboardSetting();
            } else {
                setting = Settings.getHcrKeyboardSetting();
            }

            this.keyboardMode = newKeyboardMode;
            this.focused = (this.keyboardMode == 2 || this.keyboardMode == 3);
            this.enabledMode = (this.keyboardMode == 4);
            setFullMode((this.keyboardMode == 3) || (this.keyboardMode == 1 || keyboardMode == 4) && (setting == 3));
            if (this.fullMode) {
                if (this.complexView != null) {
                    // Focused full mode masks the ComplexView; unfocused full mode leaves it
                    // unmasked.
                    if (this.focused) {
                        this.complexView.setMaskMode(true);
                    } else {
                        this.complexView.setMaskMode(false);
                    }
                }
                flag = PhoneInfoUtils.isLandscape(this.context);
                // If the orientation matches the one last recorded, the popup is reshown at once,
                // and any pending message 0 is removed first so only one is queued. Otherwise
                // message 3 waits 100 ms, records the new orientation and rebuilds the popup.
                if (flag == this.landscape) {
                    this.handler.removeMessages(0);
                    this.handler.sendEmptyMessage(0);
                } else {
                    this.handler.removeMessages(3);
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(3, flag ? 1 : 0, 0), 100);
                }
            } else {
                // Leaving full mode closes the popup. Painter bounds then become 0,0 to
                // getTopOffset() by getRowCount(), taken from the layout provider as they stand.
                this.close();
                this.updateClipRect(this.keyboardRect, this.popupHeight);
                this.setBounds(0, 0, this.layoutProvider.getTopOffset(), this.layoutProvider.getRowCount());
            }
            String s = Settings.getString("theme_id", null);
            // A theme change rebuilds a visible popup after 100 ms through message 2. A hidden
            // popup picks up the new theme on its next build.
            if (!TextUtils.equals(s, this.themeId)) {
                this.themeId = s;
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.handler.sendEmptyMessageDelayed(2, 100);
                }
            }
        } else {
            this.updateClipRect(this.keyboardRect, this.popupHeight);
            if (!this.fullMode) {
                this.setBounds(0, 0, this.layoutProvider.getTopOffset(), this.layoutProvider.getRowCount());
            }
        }
    }

    /**
     * dismissPopupWindow nulls the window, so the later updatePopup builds a fresh window and
     * ComplexView. This happens only when candidate slot 16 holds 4.
     */
    final void refreshPopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.dismissPopupWindow();
        }
        if (((this.dataProvider.getCandidateAt(16) == 4))) {
            this.updatePopup();
        }
    }

    /**
     * Returns false when showing is disabled or the provider does not report landscape, which
     * makes reShow retry. It also returns false when showing throws. A closed-because-hidden popup
     * still counts as success.
     */
    private boolean updatePopup() {
        boolean updated = false;
        if (this.showEnabled && this.layoutProvider.isLandscape()) {
            this.createOrUpdatePopup();
            // Strokes are cleared and the painter redraws through the popup view's listener. close
            // hands it back the inline listener.
            this.hcrPainter.clearStroke();
            this.hcrPainter.setInvalidateListener(this.viewInvalidateListener);
            boolean wasShowing = this.popupWindow.isShowing();
            if (this.location == null) {
                this.location = new int[2];
            }
            this.anchorView.getLocationOnScreen(this.location);
            int w = PhoneInfoUtils.getScreenWidth(this.context);
            int width = w;
            // A zero screen width falls back to the smaller of the absolute screen dimensions, and
            // the fallback is logged to the crash helper.
            if (w == 0) {
                int h;
                if (RunConfig.getAbsScreenWidth() < RunConfig.getAbsScreenHeight()) {
                    h = RunConfig.getAbsScreenWidth();
                } else {
                    h = RunConfig.getAbsScreenHeight();
                }
                width = h;
                CrashHelper.log("HcrManager", (new StringBuilder()).append("Screen Width From Runconfig:").append(width).toString());
            }
            int t = this.location[1];
            // Example: anchor top at screen y 1200 and getRowCount() 700 give popupHeight 1900.
            // The mask covers the 1200 pixels above the keyboard, and y2 is -1200.
            this.popupHeight = t + this.layoutProvider.getRowCount();
            this.updateClipRect(this.keyboardRect, this.popupHeight);
            this.setBounds(0, 0, width, popupHeight);

            if (this.isFocused() && this.isExpanded()) {
                this.complexView.setMaskMode(true);
                this.complexView.setMaskRect(0, 0, width, this.popupHeight - this.layoutProvider.getRowCount());
            } else {
                this.complexView.setMaskMode(false);
            }

            // 弹窗上移到键盘顶部之上
            final int x2 = 0;
            // y2 always equals minus the anchor's screen y, because popupHeight minus
            // getRowCount() is location[1].
            final int y2 = -(this.popupHeight - this.layoutProvider.getRowCount());
            WindowUtils.getWindowLocation(this.anchorView, this.location, 51, x2, y2);
            boolean hidden = false;
            // Candidate slot 8 holding 9 keeps the popup hidden: a visible one is closed and a
            // hidden one is not shown.
            if (this.dataProvider != null && this.dataProvider.getCandidateAt(8) == 9) {
                hidden = true;
            }

            try {
                this.hintView.setText(this.getHintText());
                if (wasShowing) {
                    if (hidden) {
                        this.close();
                    } else {
                        this.popupWindow.update(this.location[0], this.location[1], width, this.popupHeight);
                    }
                } else if (!hidden) {
                    this.popupWindow.setWidth(width);
                    this.popupWindow.setHeight(this.popupHeight);
                    this.popupWindow.showAtLocation(this.anchorView, Gravity.TOP | Gravity.LEFT, this.location[0], this.location[1]);
                }
                updated = true;
            } catch (Exception e) {}
        }
        return updated;
    }

    /**
     * While a popup is showing and no floating keyboard is available, manner 1 is forced
     * regardless of the setting. Manner 2 picks the second hint, and any value other than 1 or 2
     * picks the third.
     */
    private String getHintText() {
        int recgManner = Settings.getHcrRecgManner();
        int manner;
        if (this.popupStatus.isPopupShowing() && !FloatKeyboardState.isFloatAvailable()) {
            manner = 1;
        } else {
            manner = recgManner;
        }

        switch (manner) {
            case 1:
                return this.context.getString(StringRes3.hcr_mode_lianxie_hint);

            case 2:
                return this.context.getString(StringRes3.hcr_mode_danzi_hint);

            default:
                return this.context.getString(StringRes3.hcr_mode_diexie_hint);
        }

    }

    /**
     * i adds 24 dp of width and padding in landscape, and j adds the curved-screen offset in
     * pixels in portrait; both are 0 otherwise. The first call builds a root FrameLayout holding
     * the full-size ComplexView and a hint bar at its bottom-left. Later calls only refresh the
     * hint bar.
     */
    private void createOrUpdatePopup() {
        int i = 0;
        int j = 0;

        // 横屏模式下
        if (PhoneInfoUtils.isLandscape(this.context)) {
            i = 24;
        } else if (DisplayUtils.isCurvedScreen()) {
            j = DisplayUtils.getCurvedOffset(this.context);
        }
        int matchParent;
        int wrapContent;
        // 首次使用时创建弹窗
        if (this.popupWindow == null) {
            FrameLayout rootLayout = new FrameLayout(this.context);
            matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
            wrapContent = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(matchParent, wrapContent));
            this.complexView = new ComplexView(this.context);
            matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
            wrapContent = ViewGroup.LayoutParams.MATCH_PARENT;
            this.complexView.setLayoutParams(new FrameLayout.LayoutParams(matchParent, wrapContent));
            this.complexView.setComplexViewDelegate(new ComplexViewDelegate(this));
            rootLayout.addView(this.complexView);
            this.viewInvalidateListener = new ViewInvalidateListener(this.complexView);

            LinearLayout layout = new LinearLayout(this.context);

            boolean withDrop;
            if (this.isRoundedTheme() && !PhoneInfoUtils.isLandscape(this.context)) {
                withDrop = true;
            } else {
                withDrop = false;
            }

            int width;
            // The drop icon needs the wider bar. Example: portrait, rounded theme, curved offset
            // 10 px gives width 10 + px(73 dp); landscape without the icon gives px(80 dp).
            if (withDrop) {
                width = 73;
            } else {
                width = 56;
            }

            FrameLayout.LayoutParams layoutParams;
            if (withDrop) {
                layoutParams = new FrameLayout.LayoutParams(j + ConvertUtils.convertDipOrPx(this.context, width + i), ConvertUtils
                        .convertDipOrPx(this.context, 20));
                // The bottom margin equal to the anchor height puts the hint just above the keyboard.
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                // The margin is read from the anchor's current height, so it is 0 if the anchor
                // has not been laid out yet.
                layoutParams.bottomMargin = this.anchorView.getHeight();
                layout.setLayoutParams(layoutParams);
                // 设置左边距
                layout.setPadding(j + ConvertUtils.convertDipOrPx(this.context, 5 + i), 1, 0, 1);
            } else {
                layoutParams = new FrameLayout.LayoutParams(j + ConvertUtils.convertDipOrPx(this.context, width + i), ConvertUtils
                        .convertDipOrPx(this.context, 20));
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layoutParams.bottomMargin = this.anchorView.getHeight();
                layout.setLayoutParams(layoutParams);
                layout.setPadding(j + ConvertUtils.convertDipOrPx(this.context, 5 + i), 1, 0, 1);

            }
            this.hintLayout = layout;

            TextView textView = new TextView(this.context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getHintColor());
            textView.setTextSize(12.0F);
            FontUtils.resetSystemFontWeight(textView);
            layout.addView(textView);

            if (withDrop) {
                ImageView imageView = new ImageView(this.context);
                int imageWidth = ConvertUtils.convertDipOrPx(this.context, 20);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageWidth));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(DrawableResources2.hcr_mode_drop);
                this.dropView = imageView;
                layout.addView(imageView);
            }
            // The bar background arrives later through message 1, so the bar first shows with no
            // background.
            this.loadBackgroundAsync();

            rootLayout.addView(layout);
            this.hintView = textView;
            this.hintLayout.setOnClickListener(new HintClickListener(this));
            this.popupWindow = new PopupWindow(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A null background and disabled clipping let the window extend beyond the screen
            // edges, which the negative y offset relies on.
            this.popupWindow.setBackgroundDrawable(null);
            this.popupWindow.setClippingEnabled(false);
        } else {
            if (this.hintView != null) {
                this.hintView.setTextColor(this.getHintColor());
            }
            if (this.hintLayout != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.hintLayout.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layoutParams.bottomMargin = this.anchorView.getHeight();
                this.hintLayout.setLayoutParams(layoutParams);
                // j is reused for the padding, and this padding has no top or bottom inset, unlike
                // the first build.
                j = ConvertUtils.convertDipOrPx(this.context, i + 5);
                this.hintLayout.setPadding(j, 0, 0, 0);
                if (this.hintView != null) {
                    // Children are detached and re-added in a fixed order: text first, drop icon
                    // second. A view can only have one parent.
                    this.hintLayout.removeAllViews();
                    this.hintLayout.addView(this.hintView);
                    if (this.dropView != null) {
                        if (this.dropView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) this.dropView.getParent()).removeAllViews();
                        }
                        this.hintLayout.addView(this.dropView);
                    }
                }
                this.loadBackgroundAsync();
            }
        }
    }

    /**
     * Only these two fixed theme IDs count as rounded. Any other ID, including null, does not.
     */
    private boolean isRoundedTheme() {
        String s = this.keyboardConfig.getThemeId();
        return "a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(s) || "b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(s);
    }

    /**
     * Uses the normal-state colour of the second foreground of key view 1235 when that foreground
     * is a MultiColorTextDrawable. Otherwise it returns -1, which is opaque white as an ARGB int.
     */
    private int getHintColor() {
        if (this.anchorView instanceof InputView) {
            LayoutContainer layout = ((InputView) this.anchorView).getLayoutContainer();
            if (layout != null) {
                Grid grid = layout.findViewById(1235);
                if (grid instanceof KeyView) {
                    KeyView keyview = (KeyView) grid;
                    if (keyview.getForegroundCount() >= 2) {
                        Pair pair = keyview.getForegroundAt(1);
                        if (pair.second instanceof MultiColorTextDrawable) {
                            return ((MultiColorTextDrawable) pair.second).getColor(KeyState.NORMAL_SET);
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * BackgroundLoader runs on the executor and reports back through message 1.
     */
    private void loadBackgroundAsync() {
        AsyncExecutor.execute(new BackgroundLoader(this));
    }

    /**
     * Symbol drawable 201 is preferred and 401 is the fallback. The result may be null, and
     * BackgroundLoader handles that.
     */
    final AbsDrawable getBackgroundDrawable() {
        AbsDrawable absdrawable = this.dataProvider.getSymbolData().getDrawable(201, false);
        if (absdrawable == null) {
            absdrawable = this.dataProvider.getSymbolData().getDrawable(401, false);
        }
        return absdrawable;
    }

    /**
     * Inline mode touches the whole keyboard rect. Focused full mode uses an empty rect. Unfocused
     * full mode runs from the origin to the keyboard's right edge and to its bottom extended by
     * the area above it. Example: bottom 700, i 1900, rows 700 gives bottom 1900.
     */
    private void updateClipRect(Rect rect, int i) {
        if (!this.isExpanded()) {
            this.touchBounds.set(rect);
        } else if (this.isFocused()) {
            this.touchBounds.set(0, 0, 0, 0);
        } else {
            this.touchBounds.set(0, 0, rect.right, (i - this.layoutProvider.getRowCount()) + rect.bottom);
        }
    }

    @Override
    public void close() {
        if (Logging.isDebugLogging()) {
            Logging.i("HcrManager", "dismiss");
        }
        this.handler.removeMessages(0);
        dismissPopupWindow();
        this.hcrPainter.setInvalidateListener(this.invalidateListener);
        this.hcrPainter.release();
        closeDelayState();
        this.currentState.onEnd();
        this.dismissed = true;
        this.waitingResult = false;
        this.delayState = null;
        this.stateType = InputStateType.Idle;
        this.currentState = this.idleState;
    }

    @Override
    public void hide() {
        close();
        hcrPainter.close();
    }

    @Override
    public void destroy() {
        hide();
        hcrPainter.destroyPainter();
        dismissPopupWindow();
        if (this.complexView != null) {
            this.complexView.setComplexViewDelegate(null);
            this.complexView = null;
        }
    }

    /**
     * Nulling the field makes the next updatePopup rebuild the whole view tree.
     */
    private void dismissPopupWindow() {
        try {
            if (this.popupWindow != null) {
                this.popupWindow.dismiss();
                this.popupWindow = null;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Painter size is the rect's width and height. Without a showing popup, the modifier area is
     * widened by a sixth of the width on each side. Example: 0 to 1080 becomes -180 to 1260.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        this.contentBounds.set(left, top, right, bottom);
        this.hcrPainter.setBound(right - left, bottom - top);
        if (this.popupStatus.isPopupShowing()) {
            this.keyStateListener.onModifierChange(left, top, right, bottom);
        } else {
            int sideExtension = (right - left) / 6;
            this.keyStateListener.onModifierChange(left - sideExtension, top, right + sideExtension, bottom);
        }
        // The full mode offset depends on the content height, so it is recomputed whenever the
        // bounds change.
        updateFullModeOffset();
    }

    @Override
    public void show() {
        this.showEnabled = true;
        this.updatePopup();
    }

    /**
     * Disabling only blocks later updatePopup calls; it does not close a popup already shown.
     */
    @Override
    public void setShowEnabled(boolean enabled) {
        showEnabled = enabled;
    }

    @Override
    public void onFinish() {
        this.inputViewController.requestResetPanels();
    }

    public void setFullMode(boolean fullMode) {
        this.fullMode = fullMode;
        updateFullModeOffset();
    }

    /**
     * Example: content height 1900 and getRowCount() 700 give 1200. Negative results clamp to 0,
     * and inline mode always uses 0.
     */
    private void updateFullModeOffset() {
        if (this.fullMode) {
            this.fullModeOffset = this.contentBounds.height() - this.layoutProvider.getRowCount();
            if (this.fullModeOffset <= 0) {
                this.fullModeOffset = 0;
            }
        } else {
            this.fullModeOffset = 0;
        }
    }

    @Override
    public void onWaitingDone() {
        // The current state is restarted so input resumes after the result arrives.
        this.waitingResult = false;
        this.currentState.onStart();
    }

    @Override
    public void onWaitingStart() {
        this.waitingResult = true;
    }

    @Override
    public void pause() {
        this.currentState.onReset();
    }

    @Override
    public void resume() {
        this.currentState.onCancel();
    }

    /**
     * Inline touches go to handleTouch. In full mode, only non-down events arriving after a
     * dismiss reach the keyboard here. Everything else returns false, because full mode
     * handwriting arrives through ComplexViewDelegate instead.
     */
    @Override
    public boolean onTouch(MotionEvent motionevent) {
        boolean flag = false;
        if (!this.fullMode) {
            flag = this.handleTouch(motionevent);
        } else if (this.dismissed && motionevent.getAction() != MotionEvent.ACTION_DOWN) {
            this.dispatchTouchDown(motionevent);
            flag = true;
        }
        return flag;
    }

    /**
     * Always returns true, so every event is consumed, even while waiting or simulating. A new
     * ACTION_DOWN re-arms handwriting after close. Any delayed state is hidden before the current
     * state sees the event.
     */
    final boolean handleTouch(MotionEvent motionevent) {
        if (!this.simulate && !this.waitingResult) {
            if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
                this.dismissed = false;
            }
            this.closeDelayState();
            if (!this.dismissed) {
                if (Logging.isDebugLogging()) {
                    Logging.i("HcrManager", (new StringBuilder("touchEvent : action = ")).append(motionevent.getAction()).append(", state = ").append(currentState.getClass().getSimpleName()).toString());
                }
                currentState.onMove(motionevent);
            } else {
                dispatchTouchDown(motionevent);
            }
        } else if (Logging.isDebugLogging()) {
            Logging.i("HcrManager", (new StringBuilder("touchEvent : intercept action = ")).append(motionevent.getAction()).append(", mSimulate = ").append(simulate).append(", mWaitingResult = ").append(waitingResult).toString());
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // In full mode the ComplexView draws through its delegate, so drawing here as well would
        // paint the strokes twice.
        if (!this.fullMode) {
            this.hcrPainter.draw(canvas);
        }
    }

    private void closeDelayState() {
        if (this.delayState != null) {
            if (Logging.isDebugLogging()) {
                Logging.i("HcrManager", (new StringBuilder("close delay state : ")).append(delayState.getClass().getSimpleName()).toString());
            }
            // The field is cleared before onHide, so a nested call made from onHide finds nothing
            // left to hide.
            TouchCallback touchcallback = this.delayState;
            this.delayState = null;
            touchcallback.onHide();
        }
    }

    /**
     * Each type gets one lazily created state that is reused afterwards. LeftSlip maps to
     * ReleaseState, and an unlisted type yields null.
     */
    private TouchCallback obtainState(InputStateType inputstatetype) {
        TouchCallback touchcallback = null;
        switch (inputstatetype) {
            case Hcr:
                if (hcrState == null) {
                    hcrState = new HcrState(this);
                }
                touchcallback = hcrState;
                break;
            case Pinyin:
                if (pinyinState == null) {
                    pinyinState = new PinyinState(this, eventListener);
                }
                touchcallback = pinyinState;
                break;
            case Idle:
                if (idleState == null) {
                    idleState = new IdleState(this, layoutProvider, eventListener, keyboardConfig, popupStatus);
                }
                touchcallback = idleState;
                break;
            case PrePinyin:
                if (prePinyinState == null) {
                    prePinyinState = new PrePinyinState(this);
                }
                touchcallback = prePinyinState;
                break;
            case LeftSlip:
                if (leftSlipState == null) {
                    leftSlipState = new ReleaseState(this);
                }
                touchcallback = leftSlipState;
                break;
            default:
                break;
        }
        return touchcallback;
    }

    @Override
    public void setKeyboardCallback(InputStateType inputstatetype) {
        if (Logging.isDebugLogging()) {
            Logging.i("HcrManager", String.format("switchState : %s -> %s", new Object[]{stateType, inputstatetype}));
        }
        // The outgoing state becomes the delayed state instead of ending immediately. The one
        // delayed before it is hidden now. The painter is refreshed only when entering Hcr.
        TouchCallback touchcallback = delayState;
        stateType = inputstatetype;
        delayState = currentState;
        currentState = obtainState(inputstatetype);
        if (touchcallback != null) {
            touchcallback.onHide();
        }
        if (inputstatetype == InputStateType.Hcr) {
            hcrPainter.refreshPainter();
        }
    }

    @Override
    public void dispatchTouchDown(MotionEvent motionevent) {
        // The event object belongs to the caller, so the offset is undone after dispatch. Example:
        // y 1500 with offset 1200 reaches the keyboard as 300 and then returns to 1500.
        if (this.fullMode) {
            motionevent.offsetLocation(0.0F, -this.fullModeOffset);
            this.eventListener.onTouchDown(motionevent);
            motionevent.offsetLocation(0.0F, this.fullModeOffset);
        } else {
            this.eventListener.onTouchDown(motionevent);
        }
    }

    @Override
    public void dispatchTouchUp(MotionEvent motionevent) {
        // Coordinates are truncated to ints for the state check before the same event goes to the
        // painter.
        keyStateListener.isStateAllowed((int) motionevent.getX(), (int) motionevent.getY(), motionevent.getAction());
        this.hcrPainter.onTouchEvent(motionevent);
    }

    @Override
    public void setAnchorView(ViewGroup viewgroup) {
        this.anchorView = viewgroup;
    }

    @Override
    public void dismiss() {
        this.hcrPainter.clearStroke();
    }

    @Override
    public boolean isExpanded() {
        return this.fullMode;
    }

    @Override
    public Rect getTouchBounds() {
        return this.touchBounds;
    }

    @Override
    public Rect getContentBounds() {
        return this.contentBounds;
    }

    /**
     * Returns the full mode offset, which is 0 outside full mode.
     */
    @Override
    public int getMaxHeight() {
        return this.fullModeOffset;
    }

    @Override
    public boolean isEnabledMode() {
        return this.enabledMode;
    }

    @Override
    public boolean isFocused() {
        return this.focused;
    }

    @Override
    public Context getHostContext() {
        return this.context;
    }

    @Override
    public ScrollableChild getGridHost() {
        return this.eventListener.getCandidateSet();
    }

    @Override
    public List<ScrollPositionHost> getChildren() {
        return this.eventListener.getCandidateList();
    }

    @Override
    public void reset() {
        this.eventListener.clearCandidates();
    }

    @Override
    public boolean isAnimating() {
        return this.eventListener != null && this.eventListener.isAutoInput();
    }

    @Override
    public boolean isHcrState() {
        return this.stateType != null && this.stateType == InputStateType.Hcr;
    }


}
