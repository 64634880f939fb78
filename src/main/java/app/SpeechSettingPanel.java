/*
 * Shows a popup panel of speech-input options: a choice among five language radio buttons, a
 * long-speech switch, an offline-recognition switch and a link to the full settings screen. The
 * view tree and PopupWindow are built lazily on the first handleKeyCode call. Each call then sizes
 * the panel to the keyboard metrics, syncs every control from stored settings and shows the popup
 * through the PopupManager. The small listener classes in this package hold a reference back to
 * this panel and call its package-private methods, so user changes flow from them into settings,
 * Settings or RunConfig. The optionButtons map is the shared state that ties each radio button to
 * its language value.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garberex.appcompat.widget.COUISwitch;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode;

import java.util.HashMap;
import java.util.Map;

public class SpeechSettingPanel implements PopupWindow.OnDismissListener, PopupContent, OnAitalkSetListener {
    /**
     * Null until ensurePopup first runs; dismissPopup checks for that.
     */
    private PopupWindow popup;
    /**
     * Supplies the available width through getTopOffset() and the height through getRowCount(),
     * which size and place the popup.
     */
    private KeyboardLayoutProvider metrics;
    Context context;
    private PopupManager positioner;
    /**
     * Anchor for the popup, set by attachTo; handleKeyCode reads it, so attachTo must come first.
     */
    private ViewGroup container;
    private COUISwitch longTextSwitch;
    private COUISwitch offlineSwitch;
    private SpeechDecode speechDecode;
    private SettingMainConcrete settings;
    private TextView speechTitle;
    private View speechTitleLine;
    private View panel;
    private TextView titleText;
    private View titleLine;
    private LinearLayout innerPanel;
    /**
     * Root of the inflated layout and the popup's content view; taps on it outside the inner panel
     * dismiss the popup.
     */
    private View contentView;
    /**
     * Maps each language radio to the value passed to settings.setSpeechLanguage. It is filled in
     * inflatePanel and read by refreshChecks and RadioCheckListener.
     */
    Map<RadioButton, Integer> optionButtons;

    /**
     * Keeps only the keyboard settings and a SpeechDecode service looked up synchronously by class
     * name from the FIGI bundle context; no views exist until the panel is first shown.
     */
    public SpeechSettingPanel(Context context, PopupManager preview, SuggestionView suggestionWindow, KeyboardLayoutProvider metrics, ConfigProvider data) {
        this.context = context;
        this.positioner = preview;
        this.metrics = metrics;
        this.settings = data.getKeyboard();
        this.speechDecode = (SpeechDecode) FIGI.getBundleContext().getServiceSync(SpeechDecode.class.getName());
    }

    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void handleEvent(int messageId, Object param) {
    }

    /**
     * The keyCode is not read: every call builds the popup if needed, resizes it, refreshes the
     * controls and shows it.
     */
    @Override
    public void handleKeyCode(int keyCode) {
        ensurePopup();
        //读取设置面板的宽高、边距与内边距
        int settingOpt = context.getResources().getDimensionPixelOffset(Dimens.space_speech_setting_width);
        int settingOpt2 = context.getResources().getDimensionPixelOffset(Dimens.space_speech_setting_min_width);
        int settingOpt3 = context.getResources().getDimensionPixelOffset(Dimens.space_speech_setting_height);
        int minMargin = context.getResources().getDimensionPixelOffset(Dimens.space_speech_setting_margin);
        int padding = context.getResources().getDimensionPixelOffset(Dimens.speech_padding_20);

        // The window spans getTopOffset() and the panel takes the full width dimension unless
        // space is short. Below the minimum width plus two margins, the window grows to exactly
        // that and the panel takes the minimum width. Below the full width plus two margins, the
        // panel shrinks to fit inside the margins. Example with width 300, minimum 200, margin 10,
        // padding 20: getTopOffset() 250 gives panel 230 and inner 190; 210 gives window 220,
        // panel 200, inner 160.
        int width = metrics.getTopOffset();
        // Height never falls below the panel height plus both margins, so popY below is zero or
        // negative.
        int height = Math.max(metrics.getRowCount(), settingOpt3 + minMargin * 2);
        int width1 = settingOpt;
        int width2 = 0;
        if (metrics.getTopOffset() < minMargin * 2 + settingOpt2) {
            width = settingOpt2 + minMargin * 2;
            width1 = settingOpt2;
            width2 = width1 - padding * 2;
        } else if (metrics.getTopOffset() < minMargin * 2 + settingOpt) {
            width1 = metrics.getTopOffset() - minMargin * 2;
            width2 = width1 - padding * 2;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panel.getLayoutParams();
        params.width = width1;
        panel.setLayoutParams(params);
        // width2 stays 0 in the wide case, leaving the inner panel's width as inflated.
        if (width2 != 0) {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) innerPanel.getLayoutParams();
            params1.width = width2;
            innerPanel.setLayoutParams(params1);
        }
        this.popup.setWidth(width);
        this.popup.setHeight(height);
        // Controls are synced from stored settings on every show, so changes made elsewhere appear
        // here.
        refreshChecks();
        if (FloatKeyboardState.isFloatAvailable()) {
            this.popup.setClippingEnabled(true);
        } else {
            this.popup.setClippingEnabled(false);
        }
        // popX is nonzero only when the window was widened past getTopOffset(), shifting it left
        // by half the excess; in the example, 210 and 220 give -5. popY lines the popup's bottom
        // up with getRowCount(), so a taller popup extends upward.
        int popX = FloatKeyboardState.isFloatAvailable() ? (metrics.getTopOffset() - width) / 2 : 0;
        int popY = metrics.getRowCount() - height;
        int[] loc = new int[2];
        // The same gravity is passed in the next call.
        WindowUtils.getWindowLocation(container, loc, Gravity.TOP | Gravity.LEFT, popX, popY);
        positioner.showAtLocationOfType(container, popup, 14, Gravity.TOP | Gravity.LEFT, loc[0], loc[1], this);
    }

    /**
     * Views must be inflated before the window is created, because the window's content view comes
     * from inflatePanel; later calls do nothing, so views and listeners are created only once.
     */
    private void ensurePopup() {
        if (this.popup == null) {
            inflatePanel(context);

            this.popup = new PopupWindow(context);
            this.popup.setWidth(metrics.getTopOffset());
            this.popup.setHeight(metrics.getRowCount());
            // The window takes no focus and reacts to outside touches; handleKeyCode changes
            // clipping on each show.
            this.popup.setFocusable(false);
            this.popup.setClippingEnabled(false);
            this.popup.setOutsideTouchable(true);
            this.popup.setContentView(contentView);
            this.popup.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setVisibleFlag(boolean visible) {
    }

    /**
     * Does nothing when the popup has not been built yet.
     */
    final void dismissPopup() {
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }

    /**
     * Called by RadioCheckListener with a value from optionButtons.
     */
    void applyLanguage(int lanStrategy) {
        settings.setSpeechLanguage(lanStrategy);
    }

    /**
     * Checks the radio whose value equals the stored language and unchecks the rest; if none
     * matches, all stay unchecked. Checking a radio here also fires RadioCheckListener, which
     * writes the same language back.
     */
    private void refreshChecks() {
        int currentLan = settings.getSpeechLanguage();
        for (Map.Entry<RadioButton, Integer> entry : optionButtons.entrySet()) {
            if (entry.getValue() == currentLan) {
                entry.getKey().setChecked(true);
            } else {
                entry.getKey().setChecked(false);
            }
        }
        // The long-speech switch reports through a checked-change listener, so setting it here
        // writes the same mode back. The offline switch listens only for clicks, so setting it
        // here does not call onOfflineToggled.
        longTextSwitch.setChecked(Settings.isLongSpeechMode());
        // Shown on only when offline speech is enabled and its resources and storage permission
        // are both present.
        offlineSwitch.setChecked(RunConfig.isOfflineSpeechEnable() && isOfflineReady());
    }

    void applyLongSpeech(boolean extraOpt) {
        Settings.setLongSpeechMode(extraOpt);
    }

    /**
     * Runs from the switch's click listener, after the click has already flipped isChecked(). When
     * resources or permission are missing, the flip is undone and the settings screen opens with a
     * flag naming the space-speech offline entry. Otherwise the new state is saved, and turning it
     * off also releases the offline engine, with this panel passed as the listener.
     */
    final void onOfflineToggled() {
        if (!isOfflineReady()) {
            offlineSwitch.setChecked(false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_from_space_speech_offline", true);
            SettingLauncher.launch(this.context, bundle, 2816);
        } else {
            if (offlineSwitch.isChecked()) {
                RunConfig.setOfflineSpeechEnable(true);
            } else {
                RunConfig.setOfflineSpeechEnable(false);
                AitalkHelper.releaseAitalk(this.context, speechDecode, this);
            }
        }
    }

    /**
     * Requires both the offline speech resources and permission to write external storage.
     */
    private boolean isOfflineReady() {
        return SpeechHelper.isResExsits() && RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    final void openSettings() {
        SettingLauncher.launch(this.context, 2816);
    }

    /**
     * Resets every label to the system font weight and size. Each language label forwards its
     * click to its radio, and all radios share one RadioCheckListener that keeps a single one
     * checked.
     */
    private void inflatePanel(Context context) {
        Context h5Context = OplusGlobalColorUtil.applyThemeOverlays(context);
        View contentView = LayoutInflater.from(h5Context).inflate(LayoutRes3.space_speech_setting, null);
        titleText = contentView.findViewById(ViewIds.select_language_title_text);
        titleLine =  contentView.findViewById(ViewIds.select_language_title_line);

        speechTitle = contentView.findViewById(ViewIds.select_speech_title);
        speechTitleLine =  contentView.findViewById(ViewIds.select_speech_title_line);
        innerPanel = contentView.findViewById(ViewIds.inner_panel);

        FontUtils.resetSystemFontWeight(titleText);
        FontUtils.resetSystemFontSize(titleText);
        FontUtils.resetSystemFontWeight(speechTitle);
        FontUtils.resetSystemFontSize(speechTitle);
        RadioButton chineseRadio = (RadioButton) contentView.findViewById(ViewIds.chinese);
        TextView chineseText = contentView.findViewById(ViewIds.chinese_text);
        chineseText.setOnClickListener(new RadioClickListener(this, chineseRadio));
        FontUtils.resetSystemFontWeight(chineseText);
        FontUtils.resetSystemFontSize(chineseText);
        RadioButton englishRadio = (RadioButton) contentView.findViewById(ViewIds.english);
        TextView englishText = contentView.findViewById(ViewIds.english_text);
        englishText.setOnClickListener(new RadioClickListener2(this, englishRadio));
        FontUtils.resetSystemFontWeight(englishText);
        FontUtils.resetSystemFontSize(englishText);
        RadioButton yueyuRadio = (RadioButton) contentView.findViewById(ViewIds.yueyu);
        TextView yueyuText = contentView.findViewById(ViewIds.yueyu_text);
        yueyuText.setOnClickListener(new RadioClickListener3(this, yueyuRadio));
        FontUtils.resetSystemFontWeight(yueyuText);
        FontUtils.resetSystemFontSize(yueyuText);
        RadioButton ch2enRadio = (RadioButton) contentView.findViewById(ViewIds.ch2en);
        TextView ch2enText = contentView.findViewById(ViewIds.ch2en_text);
        ch2enText.setOnClickListener(new RadioClickListener4(this, ch2enRadio));
        FontUtils.resetSystemFontWeight(ch2enText);
        FontUtils.resetSystemFontSize(ch2enText);
        TextView en2chText = contentView.findViewById(ViewIds.en2ch_text);
        RadioButton en2chRadio = contentView.findViewById(ViewIds.en2ch);
        en2chText.setOnClickListener(new RadioClickListener5(this, en2chRadio));
        FontUtils.resetSystemFontWeight(en2chText);
        FontUtils.resetSystemFontSize(en2chText);

        TextView longText = contentView.findViewById(ViewIds.voice_long_text_mode_text);
        TextView offlineText = contentView.findViewById(ViewIds.off_line_text);

        FontUtils.resetSystemFontWeight(longText);
        FontUtils.resetSystemFontSize(longText);
        FontUtils.resetSystemFontWeight(offlineText);
        FontUtils.resetSystemFontSize(offlineText);

        // 各语种选项对应的语言值
        optionButtons = new HashMap<RadioButton, Integer>();
        // Values must be distinct, because refreshChecks checks every radio whose value matches
        // the stored language.
        optionButtons.put(chineseRadio, 0);
        optionButtons.put(englishRadio, 2);
        optionButtons.put(yueyuRadio, 1);
        optionButtons.put(ch2enRadio, 19);
        optionButtons.put(en2chRadio, 20);
        RadioCheckListener listener = new RadioCheckListener(this);
        // One shared listener for all radios: when one becomes checked it unchecks the others, so
        // the map's keys act as a single group.
        for (RadioButton obj : optionButtons.keySet()) {
            obj.setOnCheckedChangeListener(listener);
        }

        longTextSwitch = contentView.findViewById(ViewIds.long_text);
        this.longTextSwitch.setClickable(true);
        this.longTextSwitch.setOnCheckedChangeListener(new LongTextCheckListener2(this));
        FontUtils.resetSystemFontWeight(this.longTextSwitch);
        FontUtils.resetSystemFontSize(this.longTextSwitch);

        offlineSwitch = contentView.findViewById(ViewIds.offline_speech);
        this.offlineSwitch.setClickable(true);
        // A click listener is used rather than a checked-change one, so onOfflineToggled runs only
        // on user clicks and can undo the change.
        this.offlineSwitch.setOnClickListener(new OfflineSwitchClickListener(this));
        FontUtils.resetSystemFontWeight(this.offlineSwitch);
        FontUtils.resetSystemFontSize(this.offlineSwitch);
        TextView tview = contentView.findViewById(ViewIds.more_settings);
        tview.setOnClickListener(new MoreSettingsClickListener2(this));
        FontUtils.resetSystemFontWeight(tview);
        FontUtils.resetSystemFontSize(tview);
        // panel and the local view hold the same view. Making it clickable means taps inside it
        // are consumed there, and only taps on the surrounding content view reach
        // PanelClickListener.
        View view = panel = contentView.findViewById(ViewIds.panel);
        this.contentView =contentView;
        view.setClickable(true);
        this.contentView.setOnClickListener(new PanelClickListener(this));

        // Must run after panel and the title views are assigned, since it reads them.
        applyEmulationTheme(chineseText, englishText, yueyuText, ch2enText, en2chText, longText, offlineText);
    }
    /**
     * Recolors the panel background, both titles, both divider lines and the option texts only
     * when emulation mode is on; otherwise the themed layout colors stay. SRC_IN keeps the
     * background drawable's shape and replaces its color.
     */
    private void applyEmulationTheme(TextView chinese, TextView english,
                                     TextView yueyu, TextView ch2en, TextView en2ch,
                                     TextView longTextOpt, TextView offline) {
        Resources res = context.getResources();
        if (Settings.isEmulationModeEnabled()) {
            Drawable painter = panel.getBackground();
            if (painter != null) {
                painter.setColorFilter(res.getColor(Colors.color_fang_zhen_keyboard_space_speech_background), PorterDuff.Mode.SRC_IN);
                panel.setBackground(painter);
            }

            titleText.setTextColor(res.getColor(Colors.color_fang_zhen_keyboard_text_title));
            speechTitle.setTextColor(res.getColor(Colors.color_fang_zhen_keyboard_text_title));
            titleLine.setBackgroundColor(res.getColor(Colors.color_fang_zhen_keyboard_space_speech_parting_line));
            speechTitleLine.setBackgroundColor(res.getColor(Colors.color_fang_zhen_keyboard_space_speech_parting_line));
            int colorText = res.getColor(Colors.color_fang_zhen_keyboard_text);
            chinese.setTextColor(colorText);
            english.setTextColor(colorText);
            yueyu.setTextColor(colorText);
            ch2en.setTextColor(colorText);
            en2ch.setTextColor(colorText);
            longTextOpt.setTextColor(colorText);
            offline.setTextColor(colorText);
        }
    }

    /**
     * The offline engine callbacks do nothing; this panel is passed as the listener only when
     * releasing the engine.
     */
    @Override
    public void onAitalkInit(int optStrategy) {
    }

    @Override
    public void onAitalkDestroy() {
    }

    @Override
    public void onAitalkAddLexicon(int optStrategy) {
    }
}
