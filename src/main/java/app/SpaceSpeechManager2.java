/*
 * Shows and updates a popup panel for speech input. handleKeyCode clears textBuffer and calls
 * show4, which builds the window lazily in createPopup, positions it from layoutConfig and posts
 * message 2 so that updateLayout sizes the content after the window is shown. setLayoutMode then
 * moves the panel through recording (3), waiting (1), error (2) and close (4), swapping views
 * through updateViewState and switching between the two VolumeDrawable animations. commitResult
 * commits the recognised text, followed by an editor send action when autoSend was set at show
 * time, and closing the window runs the PopupDismissListener2 cleanup. attachTo, setScale and
 * release drop the window, so the next show4 rebuilds it.
 */
package app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garberex.appcompat.widget.COUIButton;
import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.VolumeDrawable;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * 空格语音输入管理对象（带自定义弹出窗口）
 */
public class SpaceSpeechManager2 extends BaseInputProcessor {

    /**
     * Editor package names for which reset() defers sendCommand by 800 ms through handler message
     * 3 instead of running it at once. Matching is exact string equality on
     * EditorInfo.packageName.
     */
    private static final String[] delayedSendPackages = new String[]{
            "com.didapinche.booking",
            "cn.buding.martin",
            "com.ushaqi.zhuishushenqi",
            "com.Qunar",
            "com.taobao.trip",
            "com.tuniu.app.ui",
            "com.tongcheng.android",
            "com.kugou.android",
            "fm.qingting.qtradio",
            "com.baidu.tieba",
            "com.jiuyan.infashion",
            "com.qq.ac.android",
            "com.huajiao",
    };

    /**
     * Created lazily by createPopup(). It is set back to null by attachTo() and release(), so the
     * next show4() builds a fresh window and view tree.
     */
    PopupWindow popupWindow;
    /**
     * Set by attachTo. show4 uses it for positioning and, when floating mode is off, as the parent
     * passed to showAtLocation.
     */
    private View anchorView;  // 锚点view
    /**
     * Root of the inflated layout. release sets it to null, so updateLayout does nothing until
     * createPopup inflates a new one.
     */
    private View popupView;   // 弹出窗口view

    private TextView titleText;
    private ImageView volumeImage;
    private ImageView waitResultImage;
    private View aqcLow;
    private TextView aqcHigh;
    private ImageView revokeImage;

    private FrameLayout animationArea;

    private TextView cancelTips;
    private VolumeDrawable volumeDrawable;
    private VolumeDrawable waitVolumeDrawable;

    /**
     * Read only in createPopup, where it scales both VolumeDrawables; this is why setScale
     * releases the window, so the new value takes effect on the next show4.
     */
    private float scale = 1.0f;
    private LinearLayout speechLayout;
    private LinearLayout knownLayout;   // 空格语音出错组件
    private ImageView errorImage;       // 空格语音出错组件
    private COUIButton knownButton;         // 空格语音出错组件
    private View partingLine;

    /**
     * Static out-array filled by WindowUtils.getWindowLocation in show4 and then adjusted in
     * place, so it is shared by every instance; it holds the x, y passed to showAtLocation.
     */
    private static int[] windowLocation = new int[2];
    /**
     * Recomputed on every attached show4 from shouldAutoSend and returned by isPanelShown. It
     * chooses the cancel text and decides whether commitResult also performs IME_ACTION_SEND.
     */
    private boolean autoSend = false;



    /**
     * SpeechMessageHandler subtracts 1000 from it on each message-1 tick and commits once the
     * value is 1000 or less.
     */
    int countdown; // 自动上屏倒计时
    /**
     * Called through onAction on every dismissal; it may be null.
     */
    PanelListener listener;

    /**
     * Handles messages 1 to 3 through SpeechMessageHandler; scheduleDrawable and
     * unscheduleDrawable also post and remove runnables on it.
     */
    Handler handler = new SpeechMessageHandler(this);

    public SpaceSpeechManager2(Context context,
                               InputStateSource connector,
                               KeyboardLayoutProvider layoutConfig,
                               IImeShow show,
                               InputHandler keyboardConfig,
                               SuggestionView callback) {
        super(context, connector, layoutConfig, show, keyboardConfig, callback);

    }

    /**
     * A new anchor invalidates the old window, so it is dismissed if showing and dropped. The next
     * show4() recreates it against this anchor.
     */
    @Override
    public void attachTo(ViewGroup anchorView) {
        this.anchorView = anchorView;
        // The window is dismissed before the reference is dropped so that PopupDismissListener2
        // still runs its cleanup for the old window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    @Override
    public void handleEvent(int what, Object arg) {
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        // Dropping the window is what makes the new scale visible, because only createPopup reads
        // it.
        release();
    }

    @Override
    public void handleKeyCode(int keyCode) {
        // Clears any text left over from an earlier session before the panel is shown.
        textBuffer.delete(0, textBuffer.length());

        show4();
    }

    /**
     * 重新创建弹出窗口
     */
    @Override
    public void release() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // popupView is cleared as well, so a pending message 2 skips updateLayout.
        popupWindow = null;
        popupView = null;
    }

    @Override
    public void setVisibleFlag(boolean visible) {
    }

    /**
     * 模式切换：开始/结束，识别结果显示
     */
    @Override
    public void setLayoutMode(int mode) {
        if (Logging.isDebugLogging()) {
            Logging.i("SpaceSpeechManager", "notifyModeChange : " + mode);
        }
        if (mode == 3) {
            // 空格语音开始
            updateViewState(mode);

            // Runs before the title is reset, so any text still in textBuffer (or the callback's
            // buffer) from the previous result is committed first.
            commitResult();

            if (titleText != null) {
                titleText.setText(StringRes3.speech_tip_msg_recording);
            }
        } else if (mode == 1) {
            // 空格语音等待结果
            updateViewState(mode);

            startWaitAnimation();

            if (titleText != null) {
                titleText.setText(StringRes3.speech_tip_msg_waiting_result);
            }

            if (cancelTips != null) {
                cancelTips.setText(StringRes3.space_speech_input_wait);
            }
        } else if (mode == 4) {

            // 空格语音结束
            if (popupWindow != null) {
                // Dismissal runs PopupDismissListener2, which also clears textBuffer, so any text
                // not committed by this point is dropped.
                popupWindow.dismiss();
            }
        } else if (mode == 2) {
            // 空格语音识别出错
            if (popupWindow == null || !popupWindow.isShowing()) {
                show4();
            }

            // show4 may just have applied the recording layout, so the error layout has to be set
            // after it.
            updateViewState(mode);

            stopAnimations();

            titleText.setText("语音识别出错，请重试");
        }
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns true only when the view is non-null and shown and its window token's binder is still
     * alive; when it returns false, show4 shows nothing.
     */
    private boolean isViewAttached(View view) {
        if (view != null && view.isShown()) {
            IBinder token = view.getWindowToken();
            return token != null ? token.isBinderAlive() : false;
        }
        return false;
    }

    /**
     * Builds or resizes the window, resets the views to the recording layout, computes the
     * position and shows the window only if the anchor is attached.
     */
    public void show4() {
        createPopup();

        updateViewState(0);

        // When status.isSlideLayout() is true, the vertical offset passed is 0 instead of the total keyboard
        // height.
        if (status != null && status.isSlideLayout()) {
            WindowUtils.getWindowLocation(anchorView, windowLocation, Gravity.LEFT | Gravity.TOP,
                    layoutConfig.getMode(), 0);
        } else {
            WindowUtils.getWindowLocation(anchorView, windowLocation, Gravity.LEFT | Gravity.TOP,
                    layoutConfig.getMode(), layoutConfig.getTotalHeight());
        }

        // If the anchor is detached, the position computed above goes unused, and animations,
        // autoSend and the cancel text are left unchanged.
        if (isViewAttached(anchorView)) {
            // A floating keyboard places the window at the stored drag location, shifted down by
            // getTotalHeight() and relative to the content view rather than the anchor.
            // sFloatEnabled is set here and cleared on dismiss.
            if (FloatKeyboardState.isFloatAvailable()) {
                int[] locations = FloatKeyboardState.getDragLocation();
                View contentView = layoutConfig.getContentView();
                FloatKeyboardState.sFloatEnabled = true;
                popupWindow.showAtLocation(contentView, Gravity.LEFT | Gravity.TOP,
                        locations[0], locations[1] + layoutConfig.getTotalHeight());
            } else {
                // Only an InputView anchor adds its popup height to the y offset.
                if (anchorView instanceof InputView) {
                    windowLocation[1] += ((InputView) anchorView).getPopupHeight();
                }
                popupWindow.showAtLocation(anchorView,
                        Gravity.LEFT | Gravity.TOP, windowLocation[0], windowLocation[1]);
            }

            // 消息2：更新布局
            handler.removeMessages(2);
            // The message is posted rather than called directly, so updateLayout runs after the
            // show completes; removing message 2 just before this keeps at most one pending.
            handler.sendEmptyMessage(2);

            // 先显示说话提示，开始动画
            if (titleText != null) {
                titleText.setText(StringRes3.speech_tip_msg_recording);
            }

            startAnimations();

            // autoSend has to be set before updateCancelText, which reads it through isPanelShown.
            autoSend = shouldAutoSend();
            updateCancelText();
        }
    }

    @Override
    public void setPanelListener(PanelListener listener) {
        this.listener = listener;
    }

    /**
     * 创建PopUp view
     */
    @SuppressLint("InflateParams")
    private void createPopup() {
        // On the reuse path an existing window keeps its views and only has its size recomputed
        // from layoutConfig.
        if (popupWindow != null) {
            updatePopupSize();
            return;
        }

        // Inflated without a parent; updateLayout later treats its layout params as
        // FrameLayout.LayoutParams.
        popupView = LayoutInflater.from(OplusGlobalColorUtil.applyThemeOverlays(context)).inflate(
                LayoutRes3.speech_popup_view_2020, null);

        speechLayout = (LinearLayout) popupView.findViewById(IdRes3.space_speech_layout);
        titleText = (TextView) popupView.findViewById(IdRes3.space_speech_title);
        FontUtils.resetSystemFontWeight(titleText);
        FontUtils.resetSystemFontSize(titleText);
        volumeImage = (ImageView) popupView.findViewById(IdRes3.volume_imageview);
        waitResultImage = (ImageView) popupView.findViewById(IdRes3.wait_result_imageview);

        cancelTips = (TextView) popupView.findViewById(IdRes3.speech_view_cancel_tips);
        FontUtils.resetSystemFontWeight(cancelTips);
        FontUtils.resetSystemFontSize(cancelTips);
        partingLine = popupView.findViewById(IdRes3.space_speech_parting_line);

        // Must run after speechLayout, titleText, cancelTips and partingLine are looked up,
        // because it recolours them; it looks up tv_aqc_low itself.
        applyEmulationTheme();
        animationArea = (FrameLayout) popupView.findViewById(IdRes3.speech_animation_area);

        revokeImage = (ImageView) popupView.findViewById(IdRes3.revoke_imageview);

        errorImage = (ImageView) popupView.findViewById(IdRes3.space_speech_image_error);
        knownLayout = (LinearLayout) popupView.findViewById(
                IdRes3.space_speech_button_known_layout);
        knownButton = (COUIButton) popupView.findViewById(IdRes3.space_speech_button_known);
        FontUtils.resetSystemFontWeight(knownButton);
        FontUtils.resetSystemFontSize(knownButton);

        Drawable drawable = OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(
                DrawableRes2.coui_btn_large));
        knownButton.setBackground(drawable);

        // The error button only closes the window, and the closing then runs the dismiss cleanup.
        knownButton.setOnClickListener(new DismissClickListener5(this));

        aqcLow = popupView.findViewById(IdRes3.aqc_low);
        aqcHigh = (TextView) popupView.findViewById(IdRes3.aqc_high);
        FontUtils.resetSystemFontWeight(aqcHigh);
        FontUtils.resetSystemFontSize(aqcHigh);

        volumeDrawable = new VolumeDrawable();
        volumeDrawable.setNormalColor(OplusGlobalColorUtil.getThemeColor(context,
                context.getResources().getColor(ColorRes.space_speech_normal_color)));
        volumeDrawable.setCallback(this);
        volumeDrawable.setMode(1);
        volumeDrawable.setLineWidth(4);
        volumeDrawable.setMinHeight(4);
        volumeDrawable.setStepWidth(8);
        volumeDrawable.scale(scale);

        volumeImage.setImageDrawable(volumeDrawable);

        // Built the same way as volumeDrawable but with mode 2. startAnimations and
        // startWaitAnimation each stop one of the two and start the other.
        waitVolumeDrawable = new VolumeDrawable();
        waitVolumeDrawable.setNormalColor(OplusGlobalColorUtil.getThemeColor(context,
                context.getResources().getColor(ColorRes.space_speech_normal_color)));
        waitVolumeDrawable.setCallback(this);
        waitVolumeDrawable.setMode(2);
        waitVolumeDrawable.setLineWidth(4);
        waitVolumeDrawable.setMinHeight(4);
        waitVolumeDrawable.setStepWidth(8);
        waitVolumeDrawable.scale(scale);
        waitResultImage.setImageDrawable(waitVolumeDrawable);

        // updatePopupSize writes to popupWindow, so sizing can happen only after the window is
        // created.
        popupWindow = new FixedPopupWindow(context);
        updatePopupSize();

        // Together with setFocusable(false), this keeps the window from taking focus or the input
        // method away from the editor.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        // Turning clipping off lets showAtLocation use coordinates that reach past the screen
        // edges, such as the offsets computed in show4.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));

        // Every dismissal, whoever calls it, goes through PopupDismissListener2.
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
    }

    /**
     * Acts only in emulation mode. It tints the panel background with SRC_IN, which keeps the
     * drawable's shape but replaces its colour, and sets fixed text and divider colours.
     */
    private void applyEmulationTheme() {
        if (Settings.isEmulationModeEnabled()) {

            Drawable drawable = speechLayout.getBackground();
            if (drawable != null) {
                drawable.setColorFilter(context.getResources()
                        .getColor(ColorRes.color_fang_zhen_keyboard_space_speech_background),
                        PorterDuff.Mode.SRC_IN);
                speechLayout.setBackground(drawable);
            }

            titleText.setTextColor(
                    context.getResources().getColor(ColorRes.color_fang_zhen_keyboard_text));
            cancelTips.setTextColor(
                    context.getResources().getColor(ColorRes.color_fang_zhen_keyboard_text));

            partingLine.setBackgroundColor(context.getResources()
                    .getColor(ColorRes.color_fang_zhen_keyboard_space_speech_parting_line));

            TextView aqcLowTV = (TextView) popupView.findViewById(IdRes3.tv_aqc_low);
            aqcLowTV.setTextColor(Color.parseColor("#80FFFFFF"));
            FontUtils.resetSystemFontWeight(aqcLowTV);
            FontUtils.resetSystemFontSize(aqcLowTV);
        }
    }

    /**
     * 更新窗体大小
     */
    private void updatePopupSize() {
        // Width comes from layoutConfig.getBottomOffset(), the same value that updateLayout later
        // narrows by the side margins.
        popupWindow.setWidth(layoutConfig.getBottomOffset());

        // Extra height added to the layout height, dropped to 0 in floating or one-hand mode. For
        // example, a row count of 300 in slide layout gives 800 normally and 300 when floating.
        int paddingHeight = 500;

        if (FloatKeyboardState.isFloatAvailable() || Settings.isOneHandModeOn()) {
            paddingHeight = 0;
        }

        if (status != null && status.isSlideLayout()) {
            popupWindow.setHeight(paddingHeight + layoutConfig.getRowCount());
        } else {
            popupWindow.setHeight(paddingHeight + layoutConfig.getColumnCount());
        }
    }

    /**
     * Runs from message 2 after show4. It sizes the content view inside the window using side and
     * top margins scaled by layoutConfig.getScale(), and a height ratio minus the bottom keyboard
     * padding.
     */
    final void updateLayout() {
        if (layoutConfig != null && popupView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupView.getLayoutParams();

            float layoutRatio = getLayoutRatio();

            int left = 0, top = 0, right = 0;

            // Example: if 58 dp converts to 116 px at scale 1.0, a split layout gets left 290 when
            // floating or 464 when docked, with right 14. isCompactLayout returns false, so
            // non-split compact mode falls through to left = right = 116.
            if (status != null && status.isCompactMode()) {
                right = (int) (CalculateUtils.convertDipOrPx(context, 58) * layoutConfig.getScale());
                top = (int) (CalculateUtils.convertDipOrPx(context, 10) * layoutConfig.getScale());
                if (isSplitLayout()) {
                    if (FloatKeyboardState.isFloatAvailable()) {
                        left = (int) (right * 2.5f);
                    } else {
                        left = (int) (right * 4.0f);
                    }

                    // Split layouts keep only an eighth of the right margin, rounded down by
                    // integer division (116 / 8 = 14).
                    right = right / 8;
                } else if (isCompactLayout()) {
                    left = right * 3;
                } else {
                    left = right;
                }

            } else {
                // In the non-compact branch a split layout gets left = 2 × right before right
                // shrinks to an eighth, e.g. 232 and 14 for a 116 px margin.
                right = (int) (CalculateUtils.convertDipOrPx(context, 58) * layoutConfig.getScale());
                top = (int) (CalculateUtils.convertDipOrPx(context, 10) * layoutConfig.getScale());
                if (isSplitLayout()) {
                    left = (int) (right * 2.0f);
                    right = right / 8;
                } else {
                    left = right;
                }
            }

            // A null status passes -1 as the mode; floating and one-hand state also change the
            // result.
            int paddingBottom = DisplayUtils.getCurrentKeyboardBottomHeight(
                    context, status == null ? -1 : status.getMode(16),
                    FloatKeyboardState.isFloatAvailable(), Settings.isOneHandModeOn());

            // Example: with a bottom offset of 1080 and margins of 116 on both sides, the width is
            // 1080 - 116 - 116 = 848.
            lp.width = layoutConfig.getBottomOffset() - left - right;
            // Example: a column count of 600 at ratio 0.77 gives 462, from which the top margin
            // and bottom padding are then subtracted.
            lp.height = (int) (layoutConfig.getColumnCount() * layoutRatio) - top
                    - paddingBottom;


            lp.setMargins(left, top, right, 0);
            popupView.setLayoutParams(lp);
        }
    }

    /**
     * The fraction of the layout height the popup may use: 0.95 when status.isSlideLayout() is true, otherwise
     * 0.77 to 0.83 depending on status.getMode(16).
     */
    private float getLayoutRatio() {
        if (status != null) {
            if (status.isSlideLayout()) {
                return 0.95f;
            }
            if (status.isCompactMode()) {
                return status.getMode(16) == 5 ? 0.83f : 0.77f;
            }
            switch (status.getMode(16)) {
                case 1:
                    return 0.78f;
                case 5:
                    return 0.83f;
            }
        }

        return 0.77f;
    }
    private boolean isSplitLayout() {
        // False when status is null.
        return status != null && status.getMode(8) == 3;
    }

    private boolean isCompactLayout() {
        return false;
    }
    /**
     * Has two paths. When callback is active it commits its own buffer; otherwise a non-empty
     * textBuffer goes through the connection wrapper, followed by the editor's send action when
     * autoSend is set. Empty text or a null connection commits and sends nothing, and textBuffer
     * is not cleared here.
     */
    final void commitResult() {
        if (callback.isActive()) {
            callback.commitBuffer(inputConnection);
        } else {
            if (textBuffer.length() > 0 && inputConnection != null) {
                inputConnection.commitText(
                        117440512, textBuffer.toString(), 0);

                if (isPanelShown()) {
                    // The local variable shadows the field, so this.inputConnection is used to
                    // reach the wrapper and get the platform InputConnection, which may be null.
                    InputConnection inputConnection = this.inputConnection.getInputConnection();
                    if (inputConnection != null) {
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    }
                }
            }
        }
    }


    @Override
    public void reset() {

        EditorInfo editorInfo = inputConnection.getEditorInfo();
        // A null EditorInfo gives an empty name, which skips the list and sends at once.
        String packageName = editorInfo != null ? editorInfo.packageName : "";
        if (!TextUtils.isEmpty(packageName)) {
            for (String name : delayedSendPackages) {
                if (packageName.equals(name)) {
                    // 消息3：延迟发送命令
                    handler.sendEmptyMessageDelayed(3, 800);
                    // Returning here keeps sendCommand from also running immediately;
                    // SpeechMessageHandler calls it when message 3 arrives 800 ms later.
                    return;
                }
            }
        }
        sendCommand();
    }

    /**
     * Passes a pooled KeyTouchData to keyboardConfig.isKeyHandled and recycles it straight after;
     * nothing happens when keyboardConfig is null.
     */
    final void sendCommand() {
        if (keyboardConfig != null) {
            KeyTouchData err = KeyTouchData.obtain(3, -1001);
            keyboardConfig.isKeyHandled(err);
            err.recycle();
        }
    }

    @Override
    public boolean isPanelShown() {
        // Returns autoSend as set by the last attached show4; commitResult and updateCancelText
        // read it.
        return autoSend;
    }

    private boolean shouldAutoSend() {
        return Settings.getSpaceSpeechAutoSend() && canAutoSendInput();
    }

    /**
     * Returns true only for an editor whose package equals wechatPackage, has no hint text and has
     * imeOptions whose low two bits are not both set: imeOptions 4 passes (4 & 3 = 0), while 7
     * fails (7 & 3 = 3).
     */
    private boolean canAutoSendInput() {
        if (inputConnection != null) {
            EditorInfo info = inputConnection.getEditorInfo();
            if (info != null && !TextUtils.isEmpty(wechatPackage)
                    && wechatPackage.equals(info.packageName)
                    && TextUtils.isEmpty(info.hintText)
                    && (info.imeOptions & 3) != 3) {
                return true;
            }
        }

        return false;
    }

    /**
     * When Settings.getSpaceSpeechMode() is -1 and both imeShow and context exist, shows a dialog
     * whose buttons call onOpenSettings or onCancelSettings, and returns true. Otherwise returns
     * false and does nothing else.
     */
    @Override
    public boolean isAnimating() {
        if (imeShow != null && context != null) {
            if (Settings.getSpaceSpeechMode() == -1) {
                Dialog dialog = DialogUtils.createAlertDialog(
                        context,
                        context.getString(StringRes3.space_speech_setting_title),
                        context.getString(StringRes3.space_speech_setting_msg),
                        context.getString(StringRes3.space_speech_settings_open),
                        new SettingsOpenClickListener(this),
                        context.getString(StringRes3.button_text_cancel),
                        new SettingsCancelClickListener(this));

                imeShow.showDialog(dialog);
                return true;
            }
        }

        return false;
    }

    /**
     * 音量改变通知
     *
     * @param volume 音量，小于0时禁用音量动画
     */
    @Override
    public void setOrientation(int volume) {
        // Ignored until createPopup has built volumeDrawable, and while that drawable is not
        // visible; waitVolumeDrawable never receives levels.
        if (volumeDrawable != null && volumeDrawable.isVisible()) {
            if (volume < 0) {
                volumeDrawable.disable();
            } else {
                volumeDrawable.setVolume(volume);
            }
        }
    }

    /**
     * Mode 1 shows the wait animation, mode 2 the error image and button, and any other mode (0
     * and 3 here) the volume animation. The null checks make views that are not yet inflated a
     * no-op, so this can run before createPopup.
     */
    private void updateViewState(int mode) {
        if (mode == 1) {
            if (volumeImage != null) {
                volumeImage.setVisibility(View.GONE);
            }

            if (waitResultImage != null) {
                waitResultImage.setVisibility(View.VISIBLE);
            }

            if (revokeImage != null) {
                revokeImage.setVisibility(View.GONE);
            }

            if (errorImage != null) {
                errorImage.setVisibility(View.GONE);
            }

            if (knownLayout != null) {
                knownLayout.setVisibility(View.GONE);
            }

            if (cancelTips != null) {
                cancelTips.setVisibility(View.VISIBLE);
            }

            if (animationArea != null) {
                animationArea.setVisibility(View.VISIBLE);
            }

        } else if (mode == 2) {
            if (titleText != null) {
                titleText.setVisibility(View.VISIBLE);
            }

            if (volumeImage != null) {
                volumeImage.setVisibility(View.GONE);
            }

            if (waitResultImage != null) {
                waitResultImage.setVisibility(View.GONE);
            }

            if (revokeImage != null) {
                revokeImage.setVisibility(View.GONE);
            }

            if (errorImage != null) {
                errorImage.setVisibility(View.VISIBLE);
            }

            if (knownLayout != null) {
                knownLayout.setVisibility(View.VISIBLE);
            }

            if (cancelTips != null) {
                cancelTips.setVisibility(View.GONE);
            }

            if (animationArea != null) {
                animationArea.setVisibility(View.GONE);
            }
        } else {
            if (volumeImage != null) {
                volumeImage.setVisibility(View.VISIBLE);
            }

            if (waitResultImage != null) {
                waitResultImage.setVisibility(View.GONE);
            }

            if (revokeImage != null) {
                revokeImage.setVisibility(View.GONE);
            }

            if (errorImage != null) {
                errorImage.setVisibility(View.GONE);
            }

            if (knownLayout != null) {
                knownLayout.setVisibility(View.GONE);
            }

            if (cancelTips != null) {
                cancelTips.setVisibility(View.VISIBLE);
            }

            if (animationArea != null) {
                animationArea.setVisibility(View.VISIBLE);
            }
        }

        // Error mode always shows the title. Other modes hide it in the status.isCompactMode() and status.isSlideLayout()
        // layouts, or when the scale is below 0.95.
        updateTitleVisibility(mode == 2);
    }

    /**
     * Example: a layoutConfig.getScale() of 0.9 hides the title while recording and waiting but
     * not on error. The check reads layoutConfig's scale, not the scale field.
     */
    private void updateTitleVisibility(boolean forceShow) {
        if (titleText != null) {
            if (!forceShow && ((status != null && (status.isCompactMode() || status.isSlideLayout()))
                    || layoutConfig.getScale() < 0.95f)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops and then starts the recording animation and stops the waiting one, so only the
     * recording animation is left running.
     */
    private void startAnimations() {
        if (volumeDrawable != null) {
            volumeDrawable.stop();
            volumeDrawable.start();
        }

        if (waitVolumeDrawable != null) {
            waitVolumeDrawable.stop();
        }
    }

    private void startWaitAnimation() {
        if (volumeDrawable != null) {
            volumeDrawable.stop();
        }
        if (waitVolumeDrawable != null) {
            waitVolumeDrawable.stop();
            waitVolumeDrawable.start();
        }
    }

    /**
     * Called from the dismiss cleanup and in error mode; stops both animations whether or not they
     * are running.
     */
    final void stopAnimations() {
        if (volumeDrawable != null) {
            volumeDrawable.stop();
        }

        if (waitVolumeDrawable != null) {
            waitVolumeDrawable.stop();
        }
    }

    /**
     * Stores mode 1, shows a single-button confirmation when imeShow and context exist, and
     * records two log events.
     */
    final void onOpenSettings() {
        Settings.setSpaceSpeechMode(1);
        if (imeShow != null && context != null) {
            Dialog dialog = DialogUtils.createAlertDialog(
                    context,
                    context.getString(StringRes3.space_speech_setting_title),
                    context.getString(StringRes3.space_speech_opened_msg),
                    context.getString(StringRes3.smart_no_enough_iknow));

            imeShow.showDialog(dialog);
        }

        OpLogUtils.collectLog("FT25009", "d_show", "0");
        OpLogUtils.collectLog("FT25010", "d_turn", "0");
    }

    /**
     * Stores mode 0, shows a short toast when imeShow exists, and sets a status field before
     * logging.
     */
    final void onCancelSettings() {
        Settings.setSpaceSpeechMode(0);
        if (imeShow != null) {
            Toast.makeText(context, StringRes3.space_speech_cancelled_msg, Toast.LENGTH_SHORT).show();
        }

        if (status != null) {
            status.setFieldValue(131072, 1);
            status.isComposing();
        }

        OpLogUtils.collectLog("FT25009", "d_show", "1");
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        who.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Posts the runnable on handler at the given uptime; unscheduleDrawable removes it by
        // identity.
        handler.postAtTime(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        handler.removeCallbacks(what);
    }
    /**
     * Previous state passed to handleStateEvent, 0 before the first event; every event updates it,
     * whatever the action.
     */
    private int lastState;
    @Override
    public void handleStateEvent(int action, int state) {
        // -1362 calls showSettingView only when the state differs from the previous one, and -1361
        // calls onIdle only when the previous state was 8. Example: state 8, then action -1361
        // with state 2, calls onIdle, because lastState is still 8 when it is checked.
        switch (action) {
            case -1362:
                if (lastState != state) {
                    showSettingView();
                }
                break;
            case -1361:
                if (lastState == 8) {
                    onIdle();
                }
                break;
            default:
                break;
        }
        lastState = state;
    }

    private void onIdle() {
    }

    /**
     * autoSend selects the cancel-send text; otherwise SpeechHelper.isResExsits() picks between
     * the two input texts. Waiting mode later replaces this text with the wait message.
     */
    private void updateCancelText() {
        if (cancelTips != null) {
            if (isPanelShown()) {
                cancelTips.setText(StringRes3.space_speech_cancel_send);
            } else if (SpeechHelper.isResExsits()) {
                cancelTips.setText(StringRes3.space_speech_cancel_input_2);
            } else {
                cancelTips.setText(StringRes3.space_speech_cancel_input);
            }
        }
    }
    private void showSettingView() {
        if (Logging.isDebugLogging()) {
            Logging.i("SpaceSpeechManager", "show space speech setting view.");
        }

        // Same pooled-event pattern as sendCommand: obtain, pass to keyboardConfig, recycle.
        KeyTouchData err = KeyTouchData.obtain(3, -1399);
        keyboardConfig.isKeyHandled(err);
        err.recycle();
    }

    /**
     * 1 shows only aqcHigh, -1 shows only aqcLow, and any other value hides both; views not yet
     * inflated are skipped.
     */
    @Override
    public void setGravity(int value) {
        if (aqcHigh != null) {
            aqcHigh.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
        }

        if (aqcLow != null) {
            aqcLow.setVisibility(value == -1 ? View.VISIBLE : View.GONE);
        }
    }

}
