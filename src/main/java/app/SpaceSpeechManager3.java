/*
 * Drives a floating speech popup above the keyboard. show5 builds the popup lazily through
 * createPopup, places it at the anchor or at the floating keyboard's drag position, and starts the
 * volume drawable. setLayoutMode then moves it between the recording, waiting, result and error
 * states through applyState, and a result commits textBuffer. A single Handler carries delayed
 * work (resize, command event, auto-dismiss after an error) and also runs the drawables' frames.
 * Hiding goes through animateHide or a direct dismiss, and the dismiss listener then clears the
 * buffer, the pending messages and the animations.
 */
package app;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.VolumeDrawable;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * The inherited context, layoutConfig, status, textBuffer and inputConnection feed nearly every
 * step below.
 */
public class SpaceSpeechManager3 extends BaseInputProcessor {
    /**
     * Editors from these packages get the command event 800 ms late through handler message 3
     * instead of at once; see reset.
     */
    private static final String[] packageBlacklist = new String[]{
            "com.didapinche.booking", "cn.buding.martin", "com.ushaqi.zhuishushenqi", "com.Qunar",
            "com.taobao.trip", "com.tuniu.app.ui", "com.tongcheng.android",
            "com.kugou.android", "fm.qingting.qtradio", "com.baidu.tieba",
            "com.jiuyan.infashion", "com.qq.ac.android", "com.huajiao",
    };
    /**
     * Static, so every instance shares it. show5 fills it with the popup's top-left, and
     * updatePopTop offsets from it during slide animations.
     */
    private static int[] windowLocation = new int[2];
    /**
     * Remaining countdown in ms. Each handler message 1 lowers it by 1000 until it is 1000 or
     * less, and then the text is committed.
     */
    int countdownMillis;
    private ObjectAnimator hideAnimator;
    /**
     * Value from the previous handleStateEvent call, used to detect a change.
     */
    private int lastEvent;
    private LinearLayout lanPopParent;
    private ImageView errorImage;
    private ImageView revokeImage;
    private ImageView waitResultImage;
    private ImageView volumeImage;
    private View animationArea;
    private ImageView fakeCandImage;
    /**
     * Drawing of the main grid made by updateCandLayout. It is reused across shows and recycled by
     * PopupAnimatorListener when a hide animation ends.
     */
    Bitmap groupBitmap;
    private Canvas groupCanvas;
    private LinearLayout fakeCandLayout;
    /**
     * Last value passed to setLayoutMode; showRecording uses it to choose between the waiting
     * image and the volume image.
     */
    private int mode = 0;
    private VolumeDrawable volumeDrawable;
    private VolumeDrawable waitDrawable;
    private float scale = 1.0f;
    /**
     * Computed at the end of each successful show5. Read through isPanelShown to decide whether a
     * commit also sends, and which move-up hint appears.
     */
    private boolean autoSend = false;
    /**
     * When false, dismiss closes the window directly and show5 skips the show animation.
     */
    private boolean animEnabled = true;
    private View anchorView;
    /**
     * Notified from onPopupDismissed after each dismissal.
     */
    private PanelListener listener;
    private TextView titleView;
    private TextView languageText;
    private LinearLayout spaceSpeechLayout;
    private LinearLayout spaceSpeechLayoutParent;
    private ObjectAnimator showAnimator;
    /**
     * Bound to the looper of the thread that constructs the manager. Also the target for the
     * drawables' scheduled frames.
     */
    Handler handler = new SpaceSpeechHandler(this);
    View popupView;
    PopupWindow popupWindow;
    /**
     * Set by release so that the hide animation's end listener drops popupWindow and popupView,
     * which makes the next show rebuild them.
     */
    boolean popupReleasable;
    /**
     * Current vertical slide offset in pixels, written by updatePopTop. The hide slide starts from
     * this value and returns to 0.
     */
    private int popTop = 0;

    public void setAnimEnabled(boolean enable) {
        this.animEnabled = enable;
    }

    @Override
    public void setGravity(int gravity) {
    }

    public SpaceSpeechManager3(Context context, InputStateSource inputConnection, KeyboardLayoutProvider base, IImeShow imeShow, InputHandler status, SuggestionView callback) {
        super(context, inputConnection, base, imeShow, status, callback);
    }


    /**
     * Does nothing while a popup exists, so theme, margins and scale are picked up only after
     * release or attachTo clears popupWindow.
     */
    private void createPopup() {
        if (this.popupWindow == null) {
            this.popupReleasable = false;
            // Views are inflated from a theme-overlaid context, and the dark or light layout is
            // picked only here, so a theme change needs a rebuild.
            Context ctx = OplusGlobalColorUtil.applyThemeOverlays(this.context);
            this.popupView = LayoutInflater.from(ctx).inflate(isDarkTheme() ? LayoutRes3.speech_popup_view_dark : LayoutRes3.speech_popup_view, null);
            this.languageText = (TextView) this.popupView.findViewById(ViewIds.lan_pop);
            FontUtils.resetSystemFontWeight(this.languageText);
            this.languageText.setText(SpeechUtils.getLanguageNameById(this.context, Settings.getInt("speech_language_key", 0)));
            this.spaceSpeechLayout = (LinearLayout) this.popupView.findViewById(ViewIds.space_speech_layout);
            // Margins follow the theme: 15 and 11 px for the two listed theme ids, 0 and -4 px for
            // all others.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.spaceSpeechLayout.getLayoutParams();
            params.leftMargin = getThemeMargin();
            params.rightMargin = getThemeMargin() - 4;
            this.spaceSpeechLayout.setLayoutParams(params);
            this.titleView = (TextView) this.popupView.findViewById(ViewIds.space_speech_title);
            FontUtils.resetSystemFontWeight(this.titleView);
            this.volumeImage = (ImageView) this.popupView.findViewById(ViewIds.volume_imageview);
            this.waitResultImage = (ImageView) this.popupView.findViewById(ViewIds.wait_result_imageview);
            this.spaceSpeechLayoutParent = (LinearLayout) this.popupView.findViewById(ViewIds.space_speech_layout_parent);
            this.fakeCandLayout = (LinearLayout) this.popupView.findViewById(ViewIds.space_speech_fake_cand);
            this.fakeCandImage = (ImageView) this.popupView.findViewById(ViewIds.iv_fake_cand);
            ((LinearLayout.LayoutParams) this.fakeCandLayout.getLayoutParams()).height = this.layoutConfig.getTotalHeight() + ConvertUtils.convertDipOrPx(this.context, 5);
            this.lanPopParent = (LinearLayout) this.popupView.findViewById(ViewIds.lan_pop_parent);
            applyEmulationStyle();
            this.animationArea = this.popupView.findViewById(ViewIds.speech_animation_area);
            this.revokeImage = (ImageView) this.popupView.findViewById(ViewIds.revoke_imageview);
            this.revokeImage.setImageDrawable(OplusGlobalColorUtil.tintDrawable(this.context, DrawableResources2.quick_voice_revoke_ic));
            this.errorImage = (ImageView) this.popupView.findViewById(ViewIds.space_speech_image_error);
            // The two drawables share one look. Mode 1 is drawn in volumeImage and mode 2 in
            // waitResultImage. Both use this manager as callback, so their frames run on handler.
            this.volumeDrawable = new VolumeDrawable();
            this.volumeDrawable.setNormalColor(OplusGlobalColorUtil.getThemeColor(this.context, this.context.getResources().getColor(ColorRes2.space_speech_normal_color)));
            this.volumeDrawable.setCallback(this);
            this.volumeDrawable.setMode(1);
            this.volumeDrawable.setLineWidth(4);
            this.volumeDrawable.setMinHeight(4);
            this.volumeDrawable.setStepWidth(8);
            this.volumeDrawable.scale(this.scale);
            this.volumeImage.setImageDrawable(this.volumeDrawable);
            this.waitDrawable = new VolumeDrawable();
            this.waitDrawable.setNormalColor(OplusGlobalColorUtil.getThemeColor(this.context, this.context.getResources().getColor(ColorRes2.space_speech_normal_color)));
            this.waitDrawable.setCallback(this);
            this.waitDrawable.setMode(2);
            this.waitDrawable.setLineWidth(4);
            this.waitDrawable.setMinHeight(4);
            this.waitDrawable.setStepWidth(8);
            this.waitDrawable.scale(this.scale);
            this.waitResultImage.setImageDrawable(this.waitDrawable);
            // The size is taken from layoutConfig now and refined by updateLayoutSize after the
            // window is shown.
            this.popupWindow = new FixedPopupWindow(this.context);
            updatePopupSize();
            // Together with setFocusable(false), this keeps the popup from taking focus away from
            // the editor.
            this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setContentView(this.popupView);
            this.popupWindow.setClippingEnabled(false);
            this.popupWindow.setFocusable(false);
            this.popupWindow.setAnimationStyle(0);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(isDarkTheme() ? Integer.MIN_VALUE : -2130706433));
            // Every dismissal, animated or not, reaches onPopupDismissed through this listener.
            this.popupWindow.setOnDismissListener(new PopupDismissListener3(this));
        }
    }

    /**
     * Clears the floating flag set by show5, empties the recognized text and notifies the panel
     * listener. It also drops the pending countdown and auto-dismiss messages, so they cannot act
     * on a later popup, and stops both drawables.
     */
    final void onPopupDismissed() {
        FloatKeyboardState.sFloatEnabled = false;
        this.textBuffer.delete(0, this.textBuffer.length());
        if (this.listener != null) {
            this.listener.onAction();
        }
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.removeMessages(4);
        }
        stopAnims();
    }

    /**
     * Only when emulation mode is on is the layout background tinted with SRC_IN and the title
     * recoloured; otherwise the inflated colours stay.
     */
    private void applyEmulationStyle() {
        if (Settings.isEmulationModeEnabled()) {
            Drawable bg = this.spaceSpeechLayout.getBackground();
            if (bg != null) {
                bg.setColorFilter(this.context.getResources().getColor(ColorRes2.color_fang_zhen_keyboard_space_speech_background), PorterDuff.Mode.SRC_IN);
                this.spaceSpeechLayout.setBackground(bg);
            }
            this.titleView.setTextColor(this.context.getResources().getColor(ColorRes2.color_fang_zhen_keyboard_text));
        }
    }

    /**
     * Two fixed theme ids are always dark and one is always light; any other id follows
     * RunConfig's dark-mode setting.
     */
    private boolean isDarkTheme() {
        switch (Settings.getString("theme_id")) {
            case "2f9f3460-e601-11ea-8b6e-0800200c9a66":
            case "a28e80d0-16f8-11ea-aaef-0800200c9a66":
                return true;
            case "b1cffd80-16f8-11ea-aaef-0800200c9a66":
                return false;
            default:
                return RunConfig.isDarkModeEnabled();
        }
    }

    /**
     * Returns 15 for two theme ids, the first of which is also the default when no theme is
     * stored; every other id gets 0.
     */
    private int getThemeMargin() {
        int margin = 0;
        switch (Settings.getString("theme_id", "b1cffd80-16f8-11ea-aaef-0800200c9a66")) {
            case "b1cffd80-16f8-11ea-aaef-0800200c9a66":
            case "a28e80d0-16f8-11ea-aaef-0800200c9a66":
                margin = 15;
                break;
            default:
                break;
        }
        return margin;
    }

    /**
     * Initial window size: the width comes from getBottomOffset. The height comes from
     * getColumnCount, or from getRowCount in slide layout, plus 153 dp when the animation-skin
     * setting is on, matching the 153 dp slide in startShowAnimation.
     */
    private void updatePopupSize() {
        this.popupWindow.setWidth(this.layoutConfig.getBottomOffset());
        if (this.status == null || !this.status.isSlideLayout()) {
            this.popupWindow.setHeight(this.layoutConfig.getColumnCount());
        } else if (Settings.isOppoAnimWithDefaultSkin()) {
            this.popupWindow.setHeight(this.layoutConfig.getRowCount() + CalculateUtils.convertDipOrPx(this.context, 153));
        } else {
            this.popupWindow.setHeight(this.layoutConfig.getRowCount());
        }
    }

    /**
     * Runs from handler message 2 after show5, so the popup view's height follows the current
     * keyboard layout. It acts only when layoutConfig is an InputViewManager and the view exists.
     */
    final void updateLayoutSize() {
        int height;
        if ((this.layoutConfig instanceof InputViewManager) && this.popupView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.popupView.getLayoutParams();
            int colHeight = this.layoutConfig.getColumnCount();
            Grid grid = ((InputViewManager) this.layoutConfig).getGrid(1118);
            // In one-hand mode the popup takes 74% of the column height, unless layout state 16 is
            // 4 or 5.
            if (Settings.isOneHandModeOn() && this.status != null && !(this.status.getLayoutState(16) == 4 || this.status.getLayoutState(16) == 5)) {
                height = (int) (((float) colHeight) * 0.74f);
            } else if (grid != null) {
                height = colHeight - ((this.layoutConfig.getTotalHeight() + this.layoutConfig.getColumnCount()) - grid.getTop()) - CalculateUtils.convertDipOrPx(this.context, getPopupOffset());
            } else if (!FloatKeyboardState.isFloatAvailable() || this.status == null || this.status.isCompactMode() || 3 != this.status.getLayoutState(8)) {
                float f = 0.75f;
                if (!PhoneInfoUtils.isLandscape(this.context)) {
                    f = 0.69f;
                }
                height = (int) (((float) colHeight) * f);
            } else {
                height = (int) (((float) colHeight) * 0.736f);
            }
            // Keeps the extra 153 dp that updatePopupSize gave the window in slide layout.
            if (this.status.isSlideLayout() && Settings.isOppoAnimWithDefaultSkin()) {
                height += CalculateUtils.convertDipOrPx(this.context, 153);
            }
            params.width = this.layoutConfig.getBottomOffset();
            params.height = height;
            params.setMargins(0, 0, 0, 0);
            this.popupView.setLayoutParams(params);
        }
    }

    /**
     * Offset in dp, subtracted in the grid branch of updateLayoutSize. It is -1 with no status or
     * in compact mode, 2 when layout state 8 is 3 or layout state 16 is 1 or 4, and 0 otherwise.
     */
    private int getPopupOffset() {
        if (this.status == null || this.status.isCompactMode()) {
            return -1;
        }
        switch (this.status.getLayoutState(8)) {
            case 3:
                return 2;
            default:
                switch (this.status.getLayoutState(16)) {
                    case 1:
                    case 4:
                        return 2;
                    default:
                        return 0;
                }
        }
    }

    /**
     * Prefers the suggestion callback's own buffer when it is active. Otherwise it commits
     * textBuffer directly through the input connection, and does nothing when the buffer is empty.
     */
    final void commitRecognized() {
        if (this.callback.isActive()) {
            this.callback.commitBuffer(this.inputConnection);
        } else if (this.textBuffer.length() > 0 && this.inputConnection != null) {
            this.inputConnection.commitText(117440512, this.textBuffer.toString(), 0);
            if (isPanelShown()) {
                InputConnection inputConnection = this.inputConnection.getInputConnection();
                if (inputConnection != null) {
                    // Send is only performed when isPanelShown, which reports the auto-send flag
                    // computed in show5.
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                }
            }
        }
    }

    @Override
    public void handleKeyCode(int key) {
        // A new session discards any text left from the previous one.
        this.textBuffer.delete(0, this.textBuffer.length());
        show5();
    }

    /**
     * A popup that is not showing is dropped at once. A showing one is hidden first, and
     * popupReleasable lets the hide animation's end listener drop it.
     */
    @Override
    public void release() {
        if (this.popupWindow == null || !this.popupWindow.isShowing()) {
            this.popupWindow = null;
            this.popupView = null;
        } else {
            animateHide();
        }
        this.popupReleasable = true;
    }

    @Override
    public void attachTo(ViewGroup view) {
        // Clearing the window forces createPopup to rebuild against the new anchor; a showing one
        // is dismissed first.
        this.anchorView = view;
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = null;
    }

    @Override
    public void setVisibleFlag(boolean visible) {
    }

    /**
     * Reads the editor's package. A null EditorInfo or an empty name skips the list check, and the
     * command event is sent at once.
     */
    @Override
    public void reset() {
        String packageName;
        EditorInfo editorInfo = this.inputConnection.getEditorInfo();
        if (editorInfo != null) {
            packageName = editorInfo.packageName;
        } else {
            packageName = "";
        }
        if (!TextUtils.isEmpty(packageName)) {
            String[] strArr = packageBlacklist;
            // A listed package defers the event by 800 ms through handler message 3 and returns,
            // so the event is sent only once.
            for (String name : strArr) {
                if (packageName.equals(name)) {
                    this.handler.sendEmptyMessageDelayed(3, 800);
                    return;
                }
            }
        }
        sendCommandEvent();
    }

    /**
     * Wraps type 3 and code -1001 in a KeyTouchData, offers it to keyboardConfig and recycles it
     * right after. Skipped when no keyboardConfig is set.
     */
    final void sendCommandEvent() {
        if (this.keyboardConfig != null) {
            KeyTouchData errorInfo = KeyTouchData.obtain(3, -1001);
            this.keyboardConfig.isKeyHandled(errorInfo);
            errorInfo.recycle();
        }
    }

    /**
     * Feeds the volume drawable while it is visible: a negative value disables it, and any other
     * value becomes its volume. Ignored before the popup exists.
     */
    @Override
    public void setOrientation(int orientation) {
        if (this.volumeDrawable != null && this.volumeDrawable.isVisible()) {
            if (orientation < 0) {
                this.volumeDrawable.disable();
            } else {
                this.volumeDrawable.setVolume(orientation);
            }
        }
    }

    @Override
    public void setPanelListener(PanelListener panelListener) {
        this.listener = panelListener;
    }

    @Override
    public void handleEvent(int event, Object extra) {
    }

    /**
     * Reports the auto-send decision from the last show5, not whether the panel is visible.
     */
    @Override
    public boolean isPanelShown() {
        return this.autoSend;
    }

    /**
     * Auto-send needs both the user setting and a matching editor from isAutoSendTarget.
     */
    private boolean shouldAutoSend() {
        return Settings.getSpaceSpeechAutoSend() && isAutoSendTarget();
    }

    /**
     * Qualifies only when the editor's package equals the configured package, the field has no
     * hint text, and imeOptions do not have both low bits set, which excludes IME_ACTION_SEARCH
     * (3). A missing connection, EditorInfo or configured package fails.
     */
    private boolean isAutoSendTarget() {
        EditorInfo editorInfo;
        if (this.inputConnection == null || (editorInfo = this.inputConnection.getEditorInfo()) == null || TextUtils.isEmpty(this.wechatPackage) || !this.wechatPackage.equals(editorInfo.packageName) || !TextUtils.isEmpty(editorInfo.hintText) || (editorInfo.imeOptions & 3) == 3) {
            return false;
        }
        return true;
    }

    /**
     * While the stored mode is still -1, shows a dialog asking the user to turn the feature on and
     * returns true. The button listeners store 1 or 0, so the dialog appears only until a choice
     * is made. Every other case returns false without any UI.
     */
    @Override
    public boolean isAnimating() {
        if (this.imeShow == null || this.context == null || Settings.getSpaceSpeechMode() != -1) {
            return false;
        }
        this.imeShow.showDialog(DialogUtils.createAlertDialog(this.context, this.context.getString(StringRes3.space_speech_setting_title), this.context.getString(StringRes3.space_speech_setting_msg), this.context.getString(StringRes3.space_speech_settings_open), new SettingsOpenClickListener2(this), this.context.getString(StringRes3.button_text_cancel), new SettingsCancelClickListener2(this)));
        return true;
    }

    /**
     * Rebuilds the popup if needed, resets it to the recording state and computes its position.
     * The window is shown only when anchorView is attached to a live window; otherwise nothing is
     * shown and autoSend keeps its old value.
     */
    public void show5() {
        createPopup();
        applyState(0);
        // Fills the shared windowLocation with the anchor's top-left for the current mode and
        // height.
        WindowUtils.getWindowLocation(this.anchorView, windowLocation, Gravity.TOP | Gravity.LEFT, this.layoutConfig.getMode(), this.layoutConfig.getTotalHeight());
        if (isViewAttached(this.anchorView)) {
            // Floating keyboard: the popup goes below the candidate area at the drag location,
            // relative to the content view, without the fake candidate strip.
            if (FloatKeyboardState.isFloatAvailable()) {
                int[] loc = FloatKeyboardState.getDragLocation();
                View contentView = this.layoutConfig.getContentView();
                FloatKeyboardState.sFloatEnabled = true;
                this.fakeCandLayout.setVisibility(View.GONE);
                this.popupWindow.showAtLocation(contentView, Gravity.TOP | Gravity.LEFT, loc[0], loc[1] + this.layoutConfig.getTotalHeight());
            } else {
                if (this.anchorView instanceof InputView) {
                    windowLocation[1] = windowLocation[1] + ((InputView) this.anchorView).getPopupHeight();
                }
                // In slide layout with the animation skin, the popup starts totalHeight higher.
                // updateCandLayout then redraws the candidate row inside it as a fake image.
                if (this.status.isSlideLayout() && Settings.isOppoAnimWithDefaultSkin()) {
                    windowLocation[1] = windowLocation[1] - this.layoutConfig.getTotalHeight();
                }
                updateCandLayout();
                this.popupWindow.showAtLocation(this.anchorView, Gravity.TOP | Gravity.LEFT, windowLocation[0], windowLocation[1]);
            }
            if (Settings.isOppoAnimWithDefaultSkin() && this.animEnabled) {
                startShowAnimation();
            }
            // Removing before sending keeps a single pending resize, which runs after the window
            // is shown.
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessage(2);
            if (this.titleView != null) {
                this.titleView.setText(StringRes3.speech_tip_msg_recording);
            }
            startVolumeAnim();
            // Decided after showing, so commitRecognized and showMoveUpHint read the value for
            // this session.
            this.autoSend = shouldAutoSend();
        }
    }

    /**
     * Attached means shown and holding a window token whose binder is still alive.
     */
    private boolean isViewAttached(View view) {
        if (view != null && view.isShown()) {
            IBinder windowToken = view.getWindowToken();
            if (windowToken != null) {
                return windowToken.isBinderAlive();
            }
        }
        return false;
    }

    /**
     * In slide layout, the window moves from popTop 0 to totalHeight minus 153 dp over 200 ms. For
     * example, totalHeight 150 px and 153 dp at 3x density (459 px) end at -309, so the window
     * rises 309 px. Other layouts fade the view in.
     */
    private void startShowAnimation() {
        if (this.status.isSlideLayout()) {
            // The property "popTop" has no setter that ObjectAnimator can find by reflection, so
            // an update listener applies each value through updatePopTop.
            this.showAnimator = ObjectAnimator.ofInt(this, "popTop", 0, -CalculateUtils.convertDipOrPx(this.context, 153) + this.layoutConfig.getTotalHeight());
            this.showAnimator.addUpdateListener(animation -> updatePopTop((Integer) animation.getAnimatedValue()));
            this.showAnimator.setDuration(200);
            this.showAnimator.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f));
            this.showAnimator.start();
            return;
        }
        this.showAnimator = ObjectAnimator.ofFloat(this.popupView, "alpha", 0.0f, 1.0f);
        this.showAnimator.setDuration(200);
        this.showAnimator.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f));
        this.showAnimator.start();
    }

    /**
     * Moves the window to the base position in windowLocation plus value. Passing -1 keeps the
     * current width and height. Ignored once the window is gone.
     */
    public void updatePopTop(int value) {
        if (this.popupWindow != null) {
            this.popTop = value;
            this.popupWindow.update(windowLocation[0], windowLocation[1] + value, -1, -1);
        }
    }

    /**
     * Without the animation-skin setting this is a plain dismiss. With it, a running show
     * animation is ended first so popTop holds its final value. A new hide starts only if none is
     * in progress, so repeated calls do not stack listeners.
     */
    private void animateHide() {
        if (Settings.isOppoAnimWithDefaultSkin()) {
            if (this.showAnimator != null && this.showAnimator.isStarted()) {
                this.showAnimator.end();
            }
            if (this.hideAnimator == null || (!this.hideAnimator.isStarted() && !this.hideAnimator.isRunning())) {
                if (this.status.isSlideLayout()) {
                    // Slides back from the current popTop to 0, while other layouts fade out.
                    // PopupAnimatorListener dismisses the window when either ends.
                    this.hideAnimator = ObjectAnimator.ofInt(this, "popTop", this.popTop, 0);
                    this.hideAnimator.addUpdateListener(animation -> updatePopTop((Integer) animation.getAnimatedValue()));
                    this.hideAnimator.setDuration(200);
                    this.hideAnimator.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f));
                } else {
                    this.hideAnimator = ObjectAnimator.ofFloat(this.popupView, "alpha", 1.0f, 0.0f);
                    this.hideAnimator.setDuration(200);
                    this.hideAnimator.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f));
                }
                this.hideAnimator.addListener(new PopupAnimatorListener(this));
                this.hideAnimator.start();
            }
        } else if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * No-op when no window exists; animEnabled chooses between an animated and an immediate hide.
     */
    @Override
    public void dismiss() {
        if (this.popupWindow != null) {
            if (this.animEnabled) {
                animateHide();
            } else {
                this.popupWindow.dismiss();
            }
        }
    }

    /**
     * Positive answer of the setup dialog: stores mode 1, confirms with a one-button dialog and
     * logs the choice with value 0.
     */
    final void onSpaceSpeechOpened() {
        Settings.setSpaceSpeechMode(1);
        if (this.imeShow != null && this.context != null) {
            this.imeShow.showDialog(DialogUtils.createAlertDialog(this.context, this.context.getString(StringRes3.space_speech_setting_title), this.context.getString(StringRes3.space_speech_opened_msg), this.context.getString(StringRes3.smart_no_enough_iknow)));
        }
        OpLogUtils.collectLog("FT25009", "d_show", "0");
        OpLogUtils.collectLog("FT25010", "d_turn", "0");
    }

    /**
     * Negative answer: stores mode 0 and shows a toast, then sets layout state 131072 to 1 and
     * refreshes the layout.
     */
    final void onSpaceSpeechCancelled() {
        Settings.setSpaceSpeechMode(0);
        if (this.imeShow != null) {
            Toast.makeText(this.context, StringRes3.space_speech_cancelled_msg, Toast.LENGTH_SHORT).show();
        }
        if (this.status != null) {
            this.status.setLayoutState(131072, 1);
            this.status.refreshLayout();
        }
        OpLogUtils.collectLog("FT25009", "d_show", "1");
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        who.invalidateSelf();
    }

    /**
     * Drawable frame callbacks are posted to handler at the given uptime, so the animations run on
     * its thread; unscheduleDrawable removes them again.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.handler.postAtTime(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.handler.removeCallbacks(what);
    }

    /**
     * Releasing makes the next show rebuild the drawables, which take the scale when they are
     * created.
     */
    @Override
    public void setScale(float scale) {
        this.scale = scale;
        release();
    }

    /**
     * A -1362 event shows the move-up hint only when its value differs from the previous one. A
     * -1361 event returns to the recording display only if the previous value was 8. Every event's
     * value is stored.
     */
    @Override
    public void handleStateEvent(int eventType, int value) {
        if (eventType != -1362) {
            if (eventType == -1361 && this.lastEvent == 8) {
                showRecording();
            }
        } else if (this.lastEvent != value) {
            showMoveUpHint();
        }
        this.lastEvent = value;
    }

    /**
     * Mode 3 shows the result: it commits textBuffer and hides the title. Mode 1 switches to the
     * waiting drawable and mode 4 dismisses. Mode 2 shows the error, showing the popup first if
     * needed. Other values only update mode.
     */
    @Override
    public void setLayoutMode(int mode) {
        if (Logging.isDebugLogging()) {
            Logging.i("SpaceSpeechManager", "notifyModeChange : " + mode);
        }
        this.mode = mode;
        if (mode == 3) {
            // applyState has no case for 3, so the recording layout is restored before the commit.
            applyState(mode);
            commitRecognized();
            if (this.titleView != null) {
                this.titleView.setVisibility(View.GONE);
            }
        } else if (mode == 1) {
            applyState(mode);
            startWaitAnim();
            if (this.titleView != null) {
                this.titleView.setText(StringRes3.speech_tip_msg_waiting_result);
            }
        } else if (mode == 4) {
            dismiss();
        } else if (mode == 2) {
            if (this.popupWindow == null || !this.popupWindow.isShowing()) {
                // show5 starts the recording state and animation; the error state and stopAnims
                // below override both.
                show5();
            }
            applyState(mode);
            stopAnims();
            this.titleView.setText(StringRes3.speech_space_error);
        }
    }

    /**
     * Sets image visibility per state: 1 is waiting, 2 is error, and anything else is recording.
     * The error state also schedules message 4, so the popup dismisses itself after 2000 ms unless
     * onPopupDismissed removes it first.
     */
    private void applyState(int mode) {
        boolean isError = true;
        if (mode == 1) {
            if (this.volumeImage != null) {
                this.volumeImage.setVisibility(View.GONE);
            }
            if (this.waitResultImage != null) {
                this.waitResultImage.setVisibility(View.VISIBLE);
            }
            if (this.revokeImage != null) {
                this.revokeImage.setVisibility(View.GONE);
            }
            if (this.errorImage != null) {
                this.errorImage.setVisibility(View.GONE);
            }
            if (this.animationArea != null) {
                this.animationArea.setVisibility(View.VISIBLE);
            }
        } else if (mode == 2) {
            if (this.titleView != null) {
                this.titleView.setVisibility(View.VISIBLE);
            }
            if (this.volumeImage != null) {
                this.volumeImage.setVisibility(View.INVISIBLE);
            }
            if (this.waitResultImage != null) {
                this.waitResultImage.setVisibility(View.GONE);
            }
            if (this.revokeImage != null) {
                this.revokeImage.setVisibility(View.GONE);
            }
            if (this.errorImage != null) {
                this.errorImage.setVisibility(View.VISIBLE);
            }
            if (this.animationArea != null) {
                this.animationArea.setVisibility(View.INVISIBLE);
            }
            this.handler.sendEmptyMessageDelayed(4, 2000);
        } else {
            if (this.volumeImage != null) {
                this.volumeImage.setVisibility(View.VISIBLE);
            }
            if (this.waitResultImage != null) {
                this.waitResultImage.setVisibility(View.GONE);
            }
            if (this.revokeImage != null) {
                this.revokeImage.setVisibility(View.GONE);
            }
            if (this.errorImage != null) {
                this.errorImage.setVisibility(View.GONE);
            }
            if (this.animationArea != null) {
                this.animationArea.setVisibility(View.VISIBLE);
            }
        }
        // Only state 2 counts as an error for the title rule.
        if (mode != 2) {
            isError = false;
        }
        updateTitleVisibility(isError);
    }

    /**
     * In slide layout with the animation skin, this pushes the language row below a fake candidate
     * strip (totalHeight + 16 dp). The strip is filled with a drawing of the main grid on the grid
     * group's background. Otherwise the row gets an 11 dp margin and the strip is hidden.
     */
    private void updateCandLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.lanPopParent.getLayoutParams();
        if (this.status.isSlideLayout() && Settings.isOppoAnimWithDefaultSkin()) {
            lp.topMargin = this.layoutConfig.getTotalHeight() + ConvertUtils.convertDipOrPx(this.context, 16);
            this.lanPopParent.setLayoutParams(lp);
            this.fakeCandLayout.setVisibility(View.VISIBLE);
            GridGroup mainGrid = (GridGroup) this.layoutConfig.getMainGrid();
            // Without a main grid or a grid group background, the strip stays visible but gets no
            // fresh drawing.
            if (!(mainGrid == null || this.layoutConfig.getGridGroup() == null || this.layoutConfig.getGridGroup().getBackground() == null)) {
                // The bitmap is allocated once at bottomOffset by totalHeight and reused until a
                // hide animation recycles it. A new Canvas is still made on each call.
                if (this.groupBitmap == null) {
                    this.groupBitmap = Bitmap.createBitmap(this.layoutConfig.getBottomOffset(), this.layoutConfig.getTotalHeight(), Bitmap.Config.ARGB_8888);
                }
                this.groupCanvas = new Canvas(this.groupBitmap);
                mainGrid.draw(this.groupCanvas);
                this.fakeCandImage.setImageBitmap(this.groupBitmap);
                this.spaceSpeechLayoutParent.setBackground(this.layoutConfig.getGridGroup().getBackground());
                return;
            }
            return;
        }
        lp.topMargin = ConvertUtils.convertDipOrPx(this.context, 11);
        this.lanPopParent.setLayoutParams(lp);
        this.fakeCandLayout.setVisibility(View.GONE);
    }

    /**
     * An error always shows the title. Otherwise the title is hidden in compact mode, in slide
     * layout without the animation skin, or when the layout scale is under 0.95, e.g. 0.9.
     */
    private void updateTitleVisibility(boolean isError) {
        if (this.titleView != null) {
            if (!isError && ((this.status != null && (this.status.isCompactMode() || (this.status.isSlideLayout() && !Settings.isOppoAnimWithDefaultSkin()))) || this.layoutConfig.getScale() < 0.95f)) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restarts the volume drawable from the beginning and stops the waiting one, so only one of
     * them animates.
     */
    private void startVolumeAnim() {
        if (this.volumeDrawable != null) {
            this.volumeDrawable.stop();
            this.volumeDrawable.start();
        }
        if (this.waitDrawable != null) {
            this.waitDrawable.stop();
        }
    }

    /**
     * Mirror of startVolumeAnim, so only the waiting drawable runs.
     */
    private void startWaitAnim() {
        if (this.volumeDrawable != null) {
            this.volumeDrawable.stop();
        }
        if (this.waitDrawable != null) {
            this.waitDrawable.stop();
            this.waitDrawable.start();
        }
    }

    private void stopAnims() {
        if (this.volumeDrawable != null) {
            this.volumeDrawable.stop();
        }
        if (this.waitDrawable != null) {
            this.waitDrawable.stop();
        }
    }

    /**
     * This method and showMoveUpHint both leave the popup alone while the error image is visible,
     * so the error display is not overwritten.
     */
    private void showRecording() {
        if (this.errorImage == null || this.errorImage.getVisibility() != View.VISIBLE) {
            if (this.revokeImage != null) {
                this.revokeImage.setVisibility(View.GONE);
            }
            // Picks the drawable for the current mode: the waiting image in mode 1, the volume
            // image otherwise.
            if (this.mode == 1) {
                if (this.waitResultImage != null) {
                    this.waitResultImage.setVisibility(View.VISIBLE);
                }
            } else if (this.volumeImage != null) {
                this.volumeImage.setVisibility(View.VISIBLE);
            }
            if (this.titleView != null) {
                this.titleView.setText(StringRes3.speech_tip_msg_recording);
            }
        }
    }

    private void showMoveUpHint() {
        if (Logging.isDebugLogging()) {
            Logging.i("SpaceSpeechManager", "show space speech setting view.");
        }
        if (this.errorImage == null || this.errorImage.getVisibility() != View.VISIBLE) {
            if (this.revokeImage != null) {
                this.revokeImage.setVisibility(View.VISIBLE);
            }
            if (this.volumeImage != null) {
                this.volumeImage.setVisibility(View.GONE);
            }
            if (this.waitResultImage != null) {
                this.waitResultImage.setVisibility(View.GONE);
            }
            // The hint depends on the auto-send decision: a send prompt when it is set, an input
            // prompt otherwise.
            if (isPanelShown()) {
                if (this.titleView != null) {
                    this.titleView.setText(StringRes3.space_speech_move_up_send);
                }
            } else if (this.titleView != null) {
                this.titleView.setText(StringRes3.space_speech_move_up_input);
            }
        }
    }
}
