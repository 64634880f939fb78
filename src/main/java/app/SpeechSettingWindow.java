/*
 * Builds the content view for a speech settings bottom sheet: five radio buttons choose a language
 * mode, two switches set long speech and offline speech, and one entry opens the full settings
 * screen. getView inflates the layout once and caches it, and on every call refreshChecks syncs
 * all controls from stored settings. The small listener classes keep a reference back to this
 * window and call its package-private methods to store a choice or close the dialog. modeButtons,
 * shared with ModeCheckListener, maps each radio button to the language value written to
 * speechConfig.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.widget.COUISwitch;
import com.garberex.appcompat.widget.toolbar.COUIToolbar;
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

public class SpeechSettingWindow implements OnAitalkSetListener {

    /**
     * Stays null until inflateView succeeds, and refreshChecks uses that null to skip all syncing;
     * ModeCheckListener reads it to uncheck the other buttons and to look up the value to store.
     */
    Map<RadioButton, Integer> modeButtons;
    private COUISwitch longTextSwitch;
    private COUISwitch offlineSwitch;

    /**
     * Package-visible so MoreSettingsClickListener can test whether it is an InputMethodService
     * before asking it to hide.
     */
    Context context;

    private SettingMainConcrete speechConfig;

    private COUIToolbar toolbar;
    private View contentView;
    private View panel;
    private COUIBottomSheetDialog dialog;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Looked up synchronously from the service registry in the constructor and passed on when the
     * offline engine is released.
     */
    private SpeechDecode speechDecode;

    /**
     * Only stores its arguments and fetches the decode service; no view exists until getView is
     * called.
     */
    public SpeechSettingWindow(Context context, ConfigProvider inputDataProvider, COUIBottomSheetDialog dialog, DialogInterface.OnDismissListener listener) {
        this.context = context;
        this.speechConfig = inputDataProvider.getKeyboard();
        this.dialog = dialog;
        this.dismissListener = listener;
        speechDecode = (SpeechDecode) FIGI.getBundleContext().getServiceSync(SpeechDecode.class.getName());
    }

    private void buildView(boolean onlyLanguage) {
        inflateView(context, onlyLanguage);
    }

    /**
     * The layout is built only on the first call that succeeds, so onlyLanguage on later calls has
     * no effect. If inflation failed, contentView stays null, null is returned and the next call
     * tries again. Checks are refreshed on every call.
     */
    public View getView(boolean onlyLanguage) {
        if (contentView == null) {
            buildView(onlyLanguage);
        }
        refreshChecks();
        return contentView;
    }

    void applySpeechMode(int speechLanguage) {
        speechConfig.setSpeechLanguage(speechLanguage);
    }

    /**
     * On the first call the radio buttons are synced before any ModeCheckListener is attached, so
     * this syncing neither stores a language nor dismisses the window; each call then attaches one
     * fresh listener to all mode buttons.
     */
    private void refreshChecks() {
        if (modeButtons != null) {
            final int language = speechConfig.getSpeechLanguage();
            for (Map.Entry<RadioButton, Integer> entry : modeButtons.entrySet()) {
                // The Integer value is unboxed and compared by value; for example, a stored
                // language of 19 checks only the button mapped to 19 and unchecks the other four,
                // while a value not in the map leaves all five unchecked.
                if (entry.getValue() == language) {
                    entry.getKey().setChecked(true);
                } else {
                    entry.getKey().setChecked(false);
                }
            }
            longTextSwitch.setChecked(Settings.isLongSpeechMode());
            // The switch shows on only when the stored flag is set and resources and storage
            // permission are present, so a stored true with missing resources is displayed as off.
            offlineSwitch.setChecked(RunConfig.isOfflineSpeechEnable() && isOfflineReady());
            ModeCheckListener listener = new ModeCheckListener(this);
            for (RadioButton radioButton : modeButtons.keySet()) {
                radioButton.setOnCheckedChangeListener(listener);
            }
        }
    }

    final void setLongSpeech(boolean checked) {
        Settings.setLongSpeechMode(checked);
    }

    /**
     * Reads the switch state as the tap left it. If not ready, the switch is forced back off and
     * settings are launched with a flag marking this entry point, and nothing is stored. If ready,
     * the switch state is stored, and turning it off also releases the offline engine with this
     * window as listener.
     */
    final void onOfflineToggle() {
        if (!isOfflineReady()) {
            offlineSwitch.setChecked(false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_from_space_speech_offline", true);
            SettingLauncher.launch(context, bundle, 2816);
        } else if (offlineSwitch.isChecked()) {
            RunConfig.setOfflineSpeechEnable(true);
        } else {
            RunConfig.setOfflineSpeechEnable(false);
            AitalkHelper.releaseAitalk(context, speechDecode, this);
        }
    }

    /**
     * 资源存在、有sd卡写入权限时可开启离线语音
     */
    private boolean isOfflineReady() {
        return SpeechHelper.isResExsits() && RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Applies the system font weight and size resets to each label; it runs inside the same try as
     * inflation, so a failure here discards the whole view.
     */
    private void resetFonts(View view) {
        TextView textView = (TextView) view.findViewById(ViewIds.tv_space_speech_putong);
        FontUtils.resetSystemFontWeight(textView);
        FontUtils.resetSystemFontSize(textView);
        TextView engView = (TextView) view.findViewById(ViewIds.tv_space_speech_english);
        FontUtils.resetSystemFontWeight(engView);
        FontUtils.resetSystemFontSize(engView);
        TextView yueyu = (TextView) view.findViewById(ViewIds.tv_space_speech_yueyu);
        FontUtils.resetSystemFontWeight(yueyu);
        FontUtils.resetSystemFontSize(yueyu);
        TextView zh2en = (TextView) view.findViewById(ViewIds.tv_space_speech_zhtoenglish);
        FontUtils.resetSystemFontWeight(zh2en);
        FontUtils.resetSystemFontSize(zh2en);
        TextView en2zh = (TextView) view.findViewById(ViewIds.tv_space_speech_englishtozh);
        FontUtils.resetSystemFontWeight(en2zh);
        FontUtils.resetSystemFontSize(en2zh);
        TextView longText = (TextView) view.findViewById(ViewIds.voice_long_text_mode_text);
        FontUtils.resetSystemFontWeight(longText);
        FontUtils.resetSystemFontSize(longText);
        TextView offline = (TextView) view.findViewById(ViewIds.off_line_text);
        FontUtils.resetSystemFontWeight(offline);
        FontUtils.resetSystemFontSize(offline);
        TextView moreText = (TextView) view.findViewById(ViewIds.more_voice_setting);
        FontUtils.resetSystemFontWeight(moreText);
        FontUtils.resetSystemFontSize(moreText);
    }

    final void openSettings() {
        SettingLauncher.launch(context, 2816);
    }

    private void inflateView(Context context, boolean onlyLanguage) {
        View view = null;
        Context themeContext = null;
        // Theme overlays are applied only when emulation mode is off; otherwise the plain context
        // inflates the layout.
        if (!Settings.isEmulationModeEnabled()) {
            themeContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        } else {
            themeContext = context;
        }
        // Any Throwable from inflation or resetFonts is swallowed and leaves view null, so nothing
        // below runs and contentView stays unset.
        try {
            view = LayoutInflater.from(themeContext).inflate(LayoutRes3.space_speech_setting_main, null);
            resetFonts(view);
        } catch (Throwable th) {
        }

        if (view != null) {
            this.toolbar = (COUIToolbar) view.findViewById(ViewIds.toolbar);
            // onlyLanguage hides content_settings, otherwise content_lan, and sets the matching
            // title.
            if (onlyLanguage) {
                view.findViewById(ViewIds.content_settings).setVisibility(View.GONE);
                toolbar.setTitle(StringRes3.language_choose);
            } else {
                view.findViewById(ViewIds.content_lan).setVisibility(View.GONE);
                toolbar.setTitle(StringRes3.speech_setting_title);
            }
            FontUtils.resetSystemFontWeight(toolbar);
            toolbar.setTitleTextColor(this.context.getResources().getColor(ColorRes2.toolbar_title_color));
            toolbar.setIsTitleCenterStyle(true);
            RadioButton chineseBtn = (RadioButton) view.findViewById(ViewIds.chinese);
            // Each text label is routed to its radio button; the resulting checked change is what
            // ModeCheckListener acts on, once refreshChecks has attached it.
            view.findViewById(ViewIds.chinese_text).setOnClickListener(new ChineseClickListener(this, chineseBtn));
            RadioButton englishBtn = (RadioButton) view.findViewById(ViewIds.english);
            view.findViewById(ViewIds.english_text).setOnClickListener(new EnglishClickListener(this, englishBtn));
            RadioButton yueyuBtn = (RadioButton) view.findViewById(ViewIds.yueyu);
            view.findViewById(ViewIds.yueyu_text).setOnClickListener(new YueyuClickListener(this, yueyuBtn));
            RadioButton ch2enBtn = (RadioButton) view.findViewById(ViewIds.ch2en);
            view.findViewById(ViewIds.ch2en_text).setOnClickListener(new Ch2EnClickListener(this, ch2enBtn));
            View en2chTextView = view.findViewById(ViewIds.en2ch_text);
            RadioButton en2chBtn = (RadioButton) view.findViewById(ViewIds.en2ch);
            en2chTextView.setOnClickListener(new En2ChClickListener(this, en2chBtn));
            TextView longtextView = (TextView) view.findViewById(ViewIds.voice_long_text_mode_text);
            TextView offlineView = (TextView) view.findViewById(ViewIds.off_line_text);
            // speech language mode for each button
            modeButtons = new HashMap<>();
            // Values are written through applySpeechMode and matched against getSpeechLanguage in
            // refreshChecks, so each must be distinct for exactly one button to show as checked.
            modeButtons.put(chineseBtn, 0);
            modeButtons.put(englishBtn, 2);
            modeButtons.put(yueyuBtn, 1);
            modeButtons.put(ch2enBtn, 19);
            modeButtons.put(en2chBtn, 20);
            longTextSwitch = (COUISwitch) view.findViewById(ViewIds.long_text);
            longTextSwitch.setClickable(true);
            // Fires on any checked change, so when refreshChecks syncs the switch from the stored
            // setting, the listener writes that same value back.
            longTextSwitch.setOnCheckedChangeListener(new LongTextCheckListener(this));
            offlineSwitch = (COUISwitch) view.findViewById(ViewIds.offline_speech);
            offlineSwitch.setClickable(true);
            // A click listener rather than a checked-change one, so only user taps reach
            // onOfflineToggle, and the setChecked calls in refreshChecks and onOfflineToggle do
            // not re-enter it.
            offlineSwitch.setOnClickListener(new OfflineClickListener(this));
            view.findViewById(ViewIds.more_settings).setOnClickListener(new MoreSettingsClickListener(this));
            panel = view.findViewById(ViewIds.panel);
            contentView = view;
            // The clickable panel consumes its own taps, so only taps outside it reach the content
            // view's dismiss listener.
            panel.setClickable(true);
            contentView.setOnClickListener(new DismissClickListener4(this));
        }
    }


    /**
     * The OnAitalkSetListener callbacks do nothing; this window is passed to releaseAitalk as the
     * listener the call requires.
     */
    @Override
    public void onAitalkInit(int errorcode) {
    }

    @Override
    public void onAitalkDestroy() {
    }

    @Override
    public void onAitalkAddLexicon(int error) {
    }

    /**
     * Dismisses the dialog if one was given, then notifies the dismiss listener with a null
     * DialogInterface, so that listener must not rely on its argument.
     */
    final void dismissWindow() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }
}
