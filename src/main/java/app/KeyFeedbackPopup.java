/*
 * Builds and shows a panel for adjusting key sound volume and vibration strength over the
 * keyboard. Each handleKeyCode call inflates a new layout in initViews, sizes its placeholder
 * views from the KeyboardLayoutProvider, and shows a new window through PopupDisplay with this
 * object as dismiss listener. Seek bar listeners call back into applyVolume and applyVibrate,
 * which write the settings and play a test sound or vibration. While the window is up,
 * setPanelVisible(false) is passed to the one-hand panel state, and onDismiss passes true again.
 * The top placeholder forwards touch and hover to the keyboard underneath and closes the window.
 */
package app;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garberex.appcompat.widget.seekbar.COUISectionSeekBar;
import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.util.vibrate.VibratorOplus;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

public class KeyFeedbackPopup implements PopupWindow.OnDismissListener, PopupContent, MenuDismissListener
{
    private Context context;
    
    private PopupDisplay windowHelper;
    
    /**
     * Replaced on every handleKeyCode; TopTouchListener and TopHoverListener read it to dismiss
     * whichever window is current.
     */
    PopupWindow popupWindow;
    
    /**
     * Package-visible so the placeholder listeners can forward events to its input view and view
     * state.
     */
    CandidateView2 keyboard;
    
    private View contentView;
    
    private View topPlaceholderView;
    
    private View bottomPlaceholderView;
    
    /** 左侧占位view */
    private View leftPlaceholderView;
    
    /** 右侧占位view*/
    private View rightPlaceholderView;
    
    private COUISeekBar volumeSeekBar;
    
    /**
     * Captured once in setup; value 2 selects the music-skin volume setting, and any other value
     * selects the default-skin volume, both when reading and when writing.
     */
    private int skinType;
    
    /**
     * Reused output buffer for getLocationInWindow; its y entry is adjusted in place before the
     * window is positioned.
     */
    private int[] windowLocation = new int[2];
    
    private ConfigProvider host;
    
    private KeyboardLayoutProvider sizeProvider;
    
    private OneHandAdjustCallback panelState;
    
    /**
     * May be null; applyVolume checks it before asking for a test sound.
     */
    private SoundManager volumeCallback;
    
    /**
     * Supplies the theme id; any theme that is not a default inner theme gets the themed scroll
     * background and text colours.
     */
    private SettingMainConcrete vibrateConfig;
    
    public KeyFeedbackPopup(Context context, PopupDisplay windowHelper)
    {
        this.context = context;
        this.windowHelper = windowHelper;
    }
    
    /**
     * Must run before handleKeyCode, because every collaborator used there is set here. A music
     * type change after this call is not seen until setup runs again.
     */
    public void setup(ConfigProvider host, CandidateView2 keyboard, KeyboardLayoutProvider sizeProvider,
            SoundManager volumeCallback)
    {
        this.host = host;
        this.keyboard = keyboard;
        this.sizeProvider = sizeProvider;
        this.skinType = RunConfig.getCurrentMusicType();
        this.volumeCallback = volumeCallback;
        // panelState may be null; setPanelVisible and layoutPlaceholders check for that.
        this.panelState = keyboard.getCandidateScroller();
        this.vibrateConfig = host.getKeyboard();
    }
    
    @Override
    public void attachTo(ViewGroup container)
    {
        
    }
    
    @Override
    public void setVisibleFlag(boolean value)
    {
        
    }
    
    @Override
    public void handleEvent(int keyCode, Object evt)
    {
        
    }
    
    /**
     * Builds a new window, then positions it from the input view's location in its window, using
     * floating or docked placement.
     */
    @Override
    public void handleKeyCode(int keyCode)
    {
        popupWindow = createPopup();
        
        keyboard.getInputView().getLocationInWindow(windowLocation);
        View featureView = sizeProvider.getContentView();
        // In floating mode the popup follows the drag location horizontally.
        if (FloatKeyboardState.isFloatAvailable())
        {
            int[] floatingLoc = FloatKeyboardState.getDragLocation();
            // Floating mode takes x from the drag location and y from the input view's top.
            windowHelper.showAtAnchorWithListener(popupWindow, Gravity.LEFT | Gravity.TOP,
                    floatingLoc[0],
                    windowLocation[1], this);
        }
        else
        {
            if (featureView instanceof InputView)
            {
                // Docked mode moves the reference y down by the InputView's popup height when the
                // content view is an InputView.
                windowLocation[1] = windowLocation[1] + ((InputView)featureView).getPopupHeight();
            }
            int mx = 0;
            // The window height was set to getRowCount in createPopup, so the first two terms
            // cancel and my equals the reference y. For example, height 800, row count 800 and y
            // 100 give my = -(800 - 800 - 100) = 100.
            int my = -(popupWindow.getHeight() - sizeProvider.getRowCount() - windowLocation[1]);
            windowHelper.showAtAnchorWithListener(popupWindow, Gravity.LEFT | Gravity.TOP, mx, my, this);
        }
        
        // Paired with onDismiss, which passes true after the window closes.
        setPanelVisible(false);
    }
    
    /**
     * Each call inflates a fresh contentView, so seek bars always start from the stored settings.
     */
    private PopupWindow createPopup()
    {
        initViews();
        
        FixedPopupWindow popupWindow = new FixedPopupWindow(context);
        // Width comes from the provider's getTopOffset and height from getRowCount;
        // layoutPlaceholders splits these same values between its views.
        popupWindow.setWidth(sizeProvider.getTopOffset());
        popupWindow.setHeight(sizeProvider.getRowCount());
        
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With clipping disabled the window may extend past the screen edges at the computed
        // offsets.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setContentView(contentView);
        return popupWindow;
    }
    
    @Override
    public void onDismiss()
    {
        setPanelVisible(true);
    }
    
    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(OplusGlobalColorUtil.applyThemeOverlays(context));
        contentView = inflater.inflate(R2.layout.menu_key_feedback_layout, null);
        // Clearing the cached placeholders makes layoutPlaceholders look them up in the newly
        // inflated layout and attach fresh listeners; otherwise it would keep views from the
        // previous inflation.
        topPlaceholderView = bottomPlaceholderView = leftPlaceholderView = rightPlaceholderView = null;
        COUISeekBar seekbar = (COUISeekBar)contentView.findViewById(R2.id.csb_volume);
        volumeSeekBar = seekbar;
        if (skinType == 2)
        {
            // The stored volume is a fraction of the bar's range: 0.5 with a max of 100 gives
            // progress 50. applyVolume reverses this mapping.
            seekbar.setProgress((int) (RunConfig.getMusicSkinVolume() * seekbar.getMax()));
        }
        else
        {
            seekbar.setProgress((int) (RunConfig.getDefaultSkinVolume() * seekbar.getMax()));
        }
        // Listeners are attached after setProgress, so the initial progress does not trigger a
        // volume write or test sound.
        seekbar.setOnSeekBarChangeListener(new VolumeSeekListener2(this));
        
        COUISeekBar vibrateSeekbar = (COUISeekBar)contentView.findViewById(R2.id.csb_vibrate_rotor_motor);
        vibrateSeekbar.setProgress(Settings.getInt("setting_vibrate_duration", 0));
        vibrateSeekbar.setOnSeekBarChangeListener(new VibrateSeekListener2(this));

        COUISectionSeekBar vibrateSectionSeekBar = (COUISectionSeekBar) contentView.findViewById(R2.id.cssb_vibrate_linear_motor);
        // The section bar shows four positions; durationToLevel turns the stored duration into a
        // thumb index, and VibrateSectionListener turns the index back into a duration.
        vibrateSectionSeekBar.setNumber(4);
        int level = VibratorOplus.durationToLevel(Settings.getInt("setting_vibrate_duration", 0));
        vibrateSectionSeekBar.setThumbIndex(level);
        vibrateSectionSeekBar.setOnSectionSeekBarChangeListener(new VibrateSectionListener(this));

        boolean isLinearMotor = VibrateHelper.isLinearMotor(context);
        // Exactly one vibrate control is visible, chosen by whether the device has a linear motor.
        vibrateSeekbar.setVisibility(isLinearMotor? View.GONE : View.VISIBLE);
        vibrateSectionSeekBar.setVisibility(isLinearMotor?View.VISIBLE:View.GONE);

        View mediumView = contentView.findViewById(R2.id.medium_view);
        ViewGroup.LayoutParams mediumViewLayoutParams = mediumView.getLayoutParams();
        // Matches the width used for the top and bottom placeholders.
        mediumViewLayoutParams.width = sizeProvider.getBottomOffset();
        mediumView.setLayoutParams(mediumViewLayoutParams);
        layoutPlaceholders();
        
        //主题相关
        if (!SkinConstants.isDefaultInnerTheme(vibrateConfig.getThemeId()))
        {
            applyTheme();
        }
    }
    
    /**
     * Splits the window height between three stacked views. The top gets getTotalHeight, the
     * scroll view getPageIndex minus that, and the bottom getRowCount minus getPageIndex, so the
     * three add up to the window height. For example, 800, 600 and 200 give 200, 400 and 200.
     */
    private void layoutPlaceholders()
    {
        boolean isOneHanded = panelState != null && panelState.isReady();
        // Listeners are attached once per inflated layout; isOneHanded is captured at that moment.
        if (topPlaceholderView == null)
        {
            topPlaceholderView = contentView.findViewById(R2.id.top_placeholder_view);
            topPlaceholderView.setOnTouchListener(new TopTouchListener(this, isOneHanded));
            topPlaceholderView.setOnHoverListener(new TopHoverListener(this, isOneHanded));
        }
        ViewGroup.LayoutParams params = topPlaceholderView.getLayoutParams();
        params.width = sizeProvider.getBottomOffset();
        params.height = sizeProvider.getTotalHeight();
        topPlaceholderView.setLayoutParams(params);
        View scrollView = contentView.findViewById(R2.id.sv_feedback);
        ViewGroup.LayoutParams scrollViewLayoutParams = scrollView.getLayoutParams();
        scrollViewLayoutParams.height = (sizeProvider.getPageIndex() - sizeProvider.getTotalHeight());
        scrollView.setLayoutParams(scrollViewLayoutParams);
        
        //夜间模式适配
        if (Settings.isNightModeEnable())
        {
            // Because the layout is re-inflated on every show, the semi-transparent dark mask is
            // added once per layout rather than stacking up.
            ImageView maskView = new ImageView(context);
            int maskColor = 0x881F1F1F;
            maskView.setBackgroundColor(maskColor);
            FrameLayout.LayoutParams maskViewLayoutParams = new FrameLayout.LayoutParams(scrollViewLayoutParams.width, scrollViewLayoutParams.height);
            maskView.setLayoutParams(maskViewLayoutParams);
            FrameLayout feedbackLayout = contentView.findViewById(R2.id.fl_feedback);
            feedbackLayout.addView(maskView);
        }
        
        
        if (!SkinConstants.isDefaultInnerTheme(vibrateConfig.getThemeId()))
        {
            Drawable drawable = createBackground();
            scrollView.setBackground(drawable);
        }
        
        if (bottomPlaceholderView == null)
        {
            bottomPlaceholderView = contentView.findViewById(R2.id.bottom_placeholder_view);
        }
        params = bottomPlaceholderView.getLayoutParams();
        params.width = sizeProvider.getBottomOffset();
        params.height = sizeProvider.getRowCount() - sizeProvider.getPageIndex();
        bottomPlaceholderView.setLayoutParams(params);

        if (leftPlaceholderView == null)
        {
            leftPlaceholderView = contentView.findViewById(R2.id.left_placeholder_view);
        }

        if (rightPlaceholderView == null)
        {
            rightPlaceholderView = contentView.findViewById(R2.id.right_placeholder_view);
        }

        // In one-handed mode the left gap equals the one-hand x offset, and the right gap is the
        // rest of the window width. For example, 1080 - 900 - 100 = 80. A side view is made
        // visible only when its width is positive; otherwise it keeps its layout-defined
        // visibility.
        if (isOneHanded)
        {
            final int leftWidth = Settings.getOneHandKeyboardOffsetX();
            ViewGroup.LayoutParams leftLayoutParams = leftPlaceholderView.getLayoutParams();
            leftLayoutParams.width = leftWidth;
            leftLayoutParams.height = sizeProvider.getRowCount();
            leftPlaceholderView.setLayoutParams(leftLayoutParams);
            if (leftLayoutParams.width > 0)
            {
                leftPlaceholderView.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams rightLayoutParams = rightPlaceholderView.getLayoutParams();
            rightLayoutParams.width = sizeProvider.getTopOffset() - sizeProvider.getBottomOffset() - leftWidth;
            rightLayoutParams.height = sizeProvider.getRowCount();
            rightPlaceholderView.setLayoutParams(rightLayoutParams);
            if (rightLayoutParams.width > 0)
            {
                rightPlaceholderView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            leftPlaceholderView.setVisibility(View.GONE);
            rightPlaceholderView.setVisibility(View.GONE);
        }
    }
    
    void applyVolume(int volume)
    {
        // Casting before dividing keeps the fraction: progress 30 of 100 gives 0.3 rather than the
        // integer 0.
        float value = (float)volume / volumeSeekBar.getMax();
        //设置、更新原有设置逻辑
        if(skinType == 2)
        {
            RunConfig.setMusicSkinVolume(value);
        }
        else
        {
            RunConfig.setDefaultSkinVolume(value);
        }
        
        //调取测试接口
        if (volumeCallback != null)
        {
            volumeCallback.playTestKey(value);
        }
    }
    
    /**
     * The duration is written only when it differs from the stored one. A test vibration of that
     * length plays only for positive values, so 0 stays silent.
     */
    final void applyVibrate(int vibrateValue)
    {
        SettingMainConcrete keyboard = host.getKeyboard();
        if (keyboard.getVibrateDuration() != vibrateValue)
        {
            keyboard.setVibrateDuration(vibrateValue);
        }
        if (vibrateValue > 0)
        {
            VibrateHelper.forceVibrate(context, vibrateValue);
        }
    }
    
    private void setPanelVisible(boolean isVisible)
    {
        // Does nothing without a panel state or when it is not ready.
        if (panelState != null && panelState.isReady())
        {
            panelState.setDragging(isVisible);
        }
    }
    
    /**
     * Uses symbol drawable 201, falling back to 401. A new instance from its ConstantState keeps
     * bounds and state changes on the scroll view from reaching the shared drawable; without a
     * ConstantState the same instance is used.
     */
    private Drawable createBackground()
    {
        AbsDrawable keyDrawable = host.getSymbolData().getDrawable(201, false);
        if(keyDrawable == null)
        {
            keyDrawable = host.getSymbolData().getDrawable(401, false);
        }
        Drawable.ConstantState constantState = keyDrawable.getConstantState();
        Drawable newDrawable = keyDrawable;
        if (constantState != null)
        {
            newDrawable = constantState.newDrawable();
        }
        return newDrawable;
    }
    
    private void applyTheme()
    {
        // A missing result or style leaves the layout's own colours.
        Pair themeResult = host.getTheme()
                .getThemeStyle(612, 0, -1, 0, false);
        if (themeResult == null || themeResult.first == null)
        {
            return;
        }
        BaseStyleData themeStyle = (BaseStyleData) themeResult.first;
        // Only a SingleTextForeStyle is applied: its normal colour goes to both titles and, via
        // SRC_IN tint, to the four min/max icons.
        if (themeStyle instanceof SingleTextForeStyle)
        {
            int textColor = ((SingleTextForeStyle)themeStyle).getNormalColor();
            TextView volume = (TextView)contentView.findViewById(R2.id.tv_volume_title);
            volume.setTextColor(textColor);
            TextView vibrate = (TextView)contentView.findViewById(R2.id.tv_vibrate_title);
            vibrate.setTextColor(textColor);
            ImageView ivVolumeMin = contentView.findViewById(R2.id.iv_volume_min);
            ivVolumeMin.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            ImageView ivVolumeMax = contentView.findViewById(R2.id.iv_volume_max);
            ivVolumeMax.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            ImageView ivVibrateMin = contentView.findViewById(R2.id.iv_vibrate_min);
            ivVibrateMin.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            ImageView ivVibrateMax = contentView.findViewById(R2.id.iv_vibrate_max);
            ivVibrateMax.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
