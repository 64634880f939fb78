/*
 * Runs the basic input settings screen. The constructor binds three bundle services, and each
 * listener stores its service in a package-visible field and calls refreshPreferences. That
 * refresh only runs once onShow has marked the page visible and all three services are present. It
 * then looks up the preferences in the hosting activity, loads their values from the main process
 * by numeric key, registers this object as change or click handler, and sets pageReady. onPause
 * writes the controls back to the main process and the smart engine, while onPreferenceChange and
 * onPreferenceClick react to single edits in between.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIListPreference;
import com.garberex.appcompat.preference.COUIMultiSelectListPreference;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.setting.view.preference.OemColorListPreference;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

import java.util.HashSet;

/**
 * 基础设置页面
 */
public class BasicSettingsPage extends BaseAssistDialog implements PreferenceChangeHandler,PreferenceClickHandler {
    /**
     * 英语硬键盘输入
     */
    private COUIListPreference hardkeyboardEnglishPref;
    /**
     * 拼音云计算
     */
    private OemColorListPreference pinyinCloudPref;
    /**
     * 双拼
     */
    private COUIListPreference shuangpinPref;
    /**
     * 双拼手势
     */
    private Preference shuangpinGesturePref;
    /**
     * 自定符号
     */
    private Preference customSymbolPref;
    /**
     * 模糊音
     */
    private COUIMultiSelectListPreference fuzzyPref;
    /**
     * 繁体中文
     */
    private COUISwitchPreference traditionalChinesePref;
    /**
     * 预测
     */
    private COUISwitchPreference predictPref;
    /**
     * 空格选词
     */
    private COUISwitchPreference spaceSelectPref;
    /**
     * 改错
     */
    private COUISwitchPreference correctionPref;

    /**
     * Follows correctionPref: it is disabled while correction is unchecked or a non-zero shuangpin
     * type is selected, and its value is saved under key 8215.
     */
    private COUISwitchPreference correctionFlagPref;
    /**
     * 混合输入
     */
    private COUISwitchPreference mixInputPref;
    /**
     * 记忆单字
     */
    private COUISwitchPreference memorySingleWordPref;
    /**
     * 自动添加空格
     */
    private COUISwitchPreference autoAddSpacePref;
    /**
     * 英文大写
     */
    private COUISwitchPreference englishCapitalizePref;
    /**
     * 英文自动大写
     */
    private COUISwitchPreference englishAutoCapitalizePref;
    /**
     * emoji符号输入
     */
    private COUISwitchPreference emojiInputPref;
    /**
     * emoji符号联想
     */
    private COUISwitchPreference emojiAssociatePref;

    /**
     * 光标移动
     */
    private COUISwitchPreference cursorMovePref;

    /**
     * Each listener writes its service into mainProcess, remoteSmart or assistService and calls
     * refreshPreferences. The same instances must be passed to unBindService in onDestroy.
     */
    private BundleServiceListener remoteSmartListener = new BasicRemoteSmartListener(this);
    private BundleServiceListener mainProcessListener = new BasicMainProcessListener(this);
    private BundleServiceListener assistProcessListener = new AssistProcessListener2(this);
    /**
     * 标志设置页面是可见的
     */
    private boolean pageVisible;

    /**
     * 标志页面已经准备就绪，方便回调时候判断
     */
    private boolean pageReady = false;
    /**
     * refreshPreferences casts this to SysPreferenceActivity, and to PreferenceActivity on the
     * pre-19 branch, so it must be the activity hosting the preferences.
     */
    private Context context;
    private BundleContext bundleContext;
    private SettingViewController settingController;

    /**
     * Set from the listener callbacks, so any of them may still be null when the page is shown.
     * That is why refreshPreferences and onPause check them first. Only remoteSmart is cleared
     * again on disconnect.
     */
    IMainProcess mainProcess;
    IRemoteSmart remoteSmart;
    AssistProcessService assistService;

    /**
     * The binding order does not matter. Whichever service connects last completes the set that
     * refreshPreferences waits for, provided the page is already visible.
     */
    public BasicSettingsPage(Context context, SettingViewController settingController, BundleContext bundleContext) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.settingController = settingController;
        pageVisible = false;
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(IRemoteSmart.class.getName(), remoteSmartListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistProcessListener);
    }

    @Override
    public int getViewType() {
        return 2304;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int paramInt) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onShow(Intent intent, boolean paramBoolean) {
        super.onShow(intent, paramBoolean);
        // Visibility is set before refreshing so the guard in refreshPreferences passes. If
        // services are still unbound, their listeners repeat the refresh when they connect.
        pageVisible = true;
        refreshPreferences();
    }

    /**
     * 页面不可见了，把修改过的值保存起来
     */
    @Override
    public void onPause() {
        int i;
        pageVisible = false;
        // Nothing is saved until a refresh has completed and both services are bound, because
        // before that the preference fields have not been looked up. pageReady is never cleared,
        // so after the first refresh only the service checks remain.
        if (mainProcess == null || !pageReady || remoteSmart == null) {
            return;
        }
        // The list holds "1" or "0". "1" saves true and any other value saves false, the reverse
        // of the conversion in refreshPreferences.
        mainProcess.setBoolean(8195,
                hardkeyboardEnglishPref.getValue().equals(String.valueOf(1)));
        if (pinyinCloudPref != null) {
            // The list value must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            mainProcess.setInt(4105, Integer.parseInt(pinyinCloudPref.getValue()));
        }
        if (shuangpinPref != null) {
            // The type is persisted under 4106 and also pushed straight to the engine.
            int intValue = Integer.parseInt(shuangpinPref.getValue());
            mainProcess.setInt(4106,intValue);
            // 更新引擎当前使用的双拼
            remoteSmart.setShuangPinType(intValue);
        }
        // Key 8196 is written back with its currently stored value, not the switch state. The
        // switch itself writes 8196 immediately in onPreferenceChange.
        boolean traditionalChinese = this.mainProcess.getBoolean(8196);
        this.mainProcess.setBoolean(8196, traditionalChinese);
        this.mainProcess.setBoolean(8197, this.predictPref.isChecked());
        this.mainProcess.setBoolean(8198, this.spaceSelectPref.isChecked());
        this.mainProcess.setBoolean(8199, this.correctionPref.isChecked());
        this.mainProcess.setBoolean(8200, this.mixInputPref.isChecked());
        this.mainProcess.setBoolean(8201, this.memorySingleWordPref.isChecked());
        this.mainProcess.setBoolean(8256, this.cursorMovePref.isChecked());
        this.mainProcess.setBoolean(8202, this.autoAddSpacePref.isChecked());
        // Stored inverted: the switch is checked when key 8203 is false, matching the negation in
        // refreshPreferences.
        this.mainProcess.setBoolean(8203, !this.englishCapitalizePref.isChecked());
        this.mainProcess.setBoolean(8248, this.englishAutoCapitalizePref.isChecked());
        this.mainProcess.setBoolean(8215, this.correctionFlagPref.isChecked());
        // Emoji input is saved only when 4144 is not -1. A -1 stays in place until a change or
        // click on the emoji switches replaces it.
        if (this.emojiInputPref != null && this.mainProcess.getInt(4144) != -1) {
            this.mainProcess.setInt(4144, this.emojiInputPref.isChecked() ? 1 : 0);
            this.remoteSmart.updateDictStatus(1, this.emojiInputPref.isChecked());
        }
        if (this.emojiAssociatePref != null) {
            this.mainProcess.setInt(4145, this.emojiAssociatePref.isChecked() ? 1 : 0);
            this.remoteSmart.updateDictStatus(2, this.emojiAssociatePref.isChecked());
        }
        if (this.fuzzyPref != null) {
            // ORs together the selected entry values. Each entry is one two-bit group written in
            // decimal, so selecting "12" (0xc) and "768" (0x300) gives 780, which is 0x30c.
            i = 0;
            for (String value : this.fuzzyPref.getValues()) {
                i = Integer.parseInt(value) | i;
            }
            if (this.mainProcess != null) {
                this.mainProcess.setInt(4104, i);
            }
            if (this.remoteSmart != null) {
                this.remoteSmart.setFuzzyRules(i);
            }
            // The new mask is also broadcast as parameter type 3, the same type and extras that
            // FuzzySettingsPage.onPause sends.
            Intent intent = new Intent("com.iflytek.inputmethod.action_engine_param_changed");
            intent.putExtra("extra_engine_param_type", 3);
            intent.putExtra("extra_engine_param_value", i);
            this.context.sendBroadcast(intent);
        }      
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the same listener instances that the constructor bound.
        bundleContext.unBindService(assistProcessListener);
        bundleContext.unBindService(mainProcessListener);
        bundleContext.unBindService(remoteSmartListener);
    }

    @Override
    public void onWindowFocusChanged(boolean paramBoolean) {

    }

    /*****************************************
     * 业务代码
     ***************************************************/

    @Override
    public int getWidth() {
        // Returns the page's layout resource id rather than a width. getHeight likewise returns
        // the title string resource.
        return LayoutResIds.basic_settings;
    }

    @Override
    public int getHeight() {
        return StringRes4.setting_basic_title;
    }

    /**
     * Runs before the new value is stored, so isChecked() still reports the old state, and the
     * switch branches invert it to get the new one. It always returns true, so every change is
     * accepted.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean enabled = false;
        // The notice appears only when this switch goes from checked to unchecked.
        if (preference == englishCapitalizePref && englishCapitalizePref.isChecked()) {
            DialogUtils.createAlertDialogForSetting(context,
                    context.getString(StringRes4.setting_ref_title),
                    context.getString(StringRes4.setting_english_capitalize_title_toast),
                    context.getString(StringRes4.button_text_iknown), null, null, null).show();


        } else if (preference == hardkeyboardEnglishPref) {

            if (mainProcess != null) {
                // Written at once. For example, newValue "1" stores true under 8195 and "0" stores
                // false. Without mainProcess, only the displayed value is updated.
                int intValue = Integer.parseInt(newValue.toString());
                boolean englishInput;
                if (1 == intValue) {
                    englishInput = true;
                } else {
                    englishInput = false;
                }

                mainProcess.setBoolean(8195, englishInput);
            }

            // The value is set before getEntry is read, so the shown entry matches the new choice.
            // The same order is used for the cloud and shuangpin lists.
            hardkeyboardEnglishPref.setValue(String.valueOf(newValue));
            hardkeyboardEnglishPref.setAssignment(hardkeyboardEnglishPref.getEntry());
        } else if (preference == pinyinCloudPref) {

            pinyinCloudPref.setValue(String.valueOf(newValue));
            pinyinCloudPref.setAssignment(pinyinCloudPref.getEntry());
        } else if (preference == shuangpinPref) {

            shuangpinPref.setValue(String.valueOf(newValue));
            shuangpinPref.setAssignment(shuangpinPref.getEntry());
            // Re-applies the correction rule for the newly chosen type: only type 0 leaves the
            // correction switches enabled.
            updateCorrectionEnabled(Integer.parseInt(shuangpinPref.getValue()));
        } else if (preference == correctionPref) {
            // isChecked is the state before this change. Unchecked here means correction is being
            // turned on, so its flag switch becomes usable.
            if(!correctionPref.isChecked()){
                correctionFlagPref.setEnabled(true);
            }else{
                correctionFlagPref.setEnabled(false);
            }
        } else if (preference == this.emojiInputPref) {
            if (!this.emojiInputPref.isChecked()) {
                // Inverts the old state to get the new one and writes it to 4144 at once. For
                // example, a switch that was unchecked stores 1, which also replaces a -1.
                enabled = true;
            }
            if (this.mainProcess != null) {
                this.mainProcess.setInt(4144, enabled ? 1 : 0);
            }
        }else if (preference == this.traditionalChinesePref && this.mainProcess != null) {
            // Same inversion as for emoji input, written to 8196. The branch is skipped entirely
            // when mainProcess is null.
            if (!this.traditionalChinesePref.isChecked()) {
                enabled = true;
            }
            this.mainProcess.setBoolean(8196, enabled);
        }
        return true;
    }

    /**
     * Returns true when the click is handled here: the shuangpin gesture entry, and the OEM dialog
     * for the cloud list. Every other path returns false.
     */
    @Override
    public boolean onPreferenceClick(Preference preference){
        boolean handle = true;
        if (preference == this.shuangpinGesturePref) {
            // The gesture page opens only when both OEM checks allow it and a network is
            // available. If the checks fail, the OEM dialog is shown instead.
            if (!AssistSettings.isOplusOemNotShowTip() && AssistSettings.isOemNotShowPromptDialog()) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    CommonSettingUtils.launchMmpActivity(context,
                            UrlAddresses.getUrlNonblocking("spgestureaddr"), false, -1);
                } else {
                    showNetworkFailToast();
                }
            } else {
                this.showOemDialog();
            }
        } else if (preference == this.customSymbolPref) {

            // Navigation is handed to the settings controller.
            settingController.switchTo(9728, 1, null);
            handle = false;

        } else if (preference == this.emojiInputPref) {
            // If 4144 is still -1, it is set from the switch: checked stores 0 and unchecked
            // stores 1.
            if (this.mainProcess.getInt(4144) == -1) {

                this.mainProcess.setInt(4144, this.emojiInputPref.isChecked() ? 0 : 1);

            }
            handle = false;
        } else if (preference == this.emojiAssociatePref) {
            // If 4144 is still -1 and the associate switch is unchecked, emoji input is recorded
            // as off (0).
            if (this.mainProcess.getInt(4144) == -1 && !this.emojiAssociatePref.isChecked()) {
                this.mainProcess.setInt(4144, 0);

            }
            handle = false;
        } else if (preference != this.pinyinCloudPref || !AssistSettings.isOplusOemNotShowTip() && AssistSettings.isOemNotShowPromptDialog()) {
            handle = false;
        } else {
            showOemDialog();
        }

        return handle;
    }

    /**
     * 刷新所有设置项
     */
    final void refreshPreferences() {
        // Does nothing until the page is visible and all three services are bound. It is called
        // from onShow and from each listener, and whichever of those calls comes last does the
        // work.
        if (!pageVisible || mainProcess == null || assistService == null || remoteSmart == null) {
            return;
        }
        // Every lookup is repeated on each refresh, so the fields refer to the current activity's
        // preferences. A missing key yields null, which most later steps check for.
        fuzzyPref = (COUIMultiSelectListPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_fuzzy_key));

        this.traditionalChinesePref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_traditional_chinese_key));
        if (this.traditionalChinesePref != null) {
            this.traditionalChinesePref.setOnPreferenceChangeListener(this);
        }
        predictPref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_predict_key));
        spaceSelectPref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_space_select_candidate_key));
        correctionPref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_correction_key));
        if (correctionPref != null) {
            correctionPref.setOnPreferenceChangeListener(this);
        }
        correctionFlagPref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_correction_flag_key));
        mixInputPref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_mix_input_key));
        memorySingleWordPref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_memory_single_word_key));
        cursorMovePref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_cursor_move_switch_key));

        autoAddSpacePref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_auto_add_space_key));
        englishCapitalizePref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_english_capitalize_key));
        if (englishCapitalizePref != null) {
            englishCapitalizePref.setOnPreferenceChangeListener(this);
        }
        englishAutoCapitalizePref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_english_auto_capitalize_key));
        if (this.englishAutoCapitalizePref != null) {
            this.englishAutoCapitalizePref.setOnPreferenceChangeListener(this);
        }
        hardkeyboardEnglishPref = (COUIListPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_hardkeyboard_english_input_key));
        if (hardkeyboardEnglishPref != null) {
            hardkeyboardEnglishPref.setOnPreferenceChangeListener(this);
        }
        this.pinyinCloudPref = (OemColorListPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_pinyin_cloud_key));
        if (pinyinCloudPref != null) {
            this.pinyinCloudPref.setOnPreferenceChangeListener(this);
            this.pinyinCloudPref.setOnPreferenceClickListener(this);
        }
        this.shuangpinPref = (COUIListPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_pinyin_shuangpin_key));
        if (this.shuangpinPref != null) {
            this.shuangpinPref.setOnPreferenceChangeListener(this);
        }
        this.shuangpinGesturePref = ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_pinyin_shuangpin_gesture_key));
        if (this.shuangpinGesturePref != null) {
            this.shuangpinGesturePref.setOnPreferenceClickListener(this);
        }
        this.customSymbolPref = ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_custom_symbol_key));
        if (this.customSymbolPref != null) {
            this.customSymbolPref.setOnPreferenceClickListener(this);
        }
        this.emojiInputPref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_emoji_input_key));
        this.emojiAssociatePref = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_emoji_associate_key));
        // On SDK 19 and above, the emoji switches are wired up and loaded from 4144 and 4145,
        // checked only for the value 1, so -1 shows as unchecked. Below 19, the whole expression
        // category is removed from the screen.
        if (PhoneInfoUtils.getTelephoneSDKVersionInt() >= 19) {
            if (this.emojiInputPref != null) {
                this.emojiInputPref.setOnPreferenceChangeListener(this);
                this.emojiInputPref.setChecked(this.mainProcess.getInt(4144) == 1);
            }
            if (this.emojiAssociatePref != null) {
                this.emojiAssociatePref.setOnPreferenceClickListener(this);
                this.emojiAssociatePref.setChecked(this.mainProcess.getInt(4145) == 1);
            }
        } else {
            PreferenceScreen screen = (PreferenceScreen) ((PreferenceActivity) this.context).findPreference(this.context.getString(StringRes4.basic_settings));
            if (screen != null) {
                PreferenceCategory category = (PreferenceCategory) ((PreferenceActivity) this.context).findPreference(this.context.getString(StringRes4.setting_expression_settings));
                if (category != null) {
                    screen.removePreference(category);
                }
            }
        }
        if (hardkeyboardEnglishPref != null) {
            // Converts the stored boolean into the list value "1" or "0", the reverse of onPause.
            int intValue = this.mainProcess.getBoolean(8195) ? 1 : 0;
            hardkeyboardEnglishPref.setValue(String.valueOf(intValue));
            hardkeyboardEnglishPref.setAssignment(hardkeyboardEnglishPref.getEntry());
        }
        if (this.fuzzyPref != null) {
            // Splits the stored mask into the two-bit groups the multi-select lists. For example,
            // 0x30f yields {"12", "3", "768"}.
            int i = mainProcess.getInt(4104);
            this.fuzzyPref.setAssignment(this.context.getString(StringRes4.setting_fuzzy_pinyin_summary));
            this.fuzzyPref.setValues(fuzzyRulesToSet(i));
        }
        if (pinyinCloudPref != null) {
            int i = this.mainProcess.getInt(4105);
            // A stored -2 is replaced by the BlcConfig value. Any value still negative after that,
            // such as -1, is shown as 0.
            if (i == -2) {
                i = BlcConfig.getConfigValue("110018");
            }
            int cloudValue = i < 0 ? 0 : i;
            this.pinyinCloudPref.setValue(String.valueOf(cloudValue));
            this.pinyinCloudPref.setAssignment(this.pinyinCloudPref.getEntry());
        }
        if (this.shuangpinPref != null) {
            int i = this.mainProcess.getInt(4106);
            this.shuangpinPref.setValue(String.valueOf(i));
            this.shuangpinPref.setAssignment(this.shuangpinPref.getEntry());
        }
        if (this.traditionalChinesePref != null) {
            traditionalChinesePref.setChecked(this.mainProcess.getBoolean(8196));
        }
        if (this.predictPref != null) {
            predictPref.setChecked(this.mainProcess.getBoolean(8197));
        }
        if (this.spaceSelectPref != null) {
            spaceSelectPref.setChecked(this.mainProcess.getBoolean(8198));
        }
        if (this.correctionPref != null) {
            correctionPref.setChecked(this.mainProcess.getBoolean(8199));
        }
        if (this.mixInputPref != null) {
            mixInputPref.setChecked(this.mainProcess.getBoolean(8200));
        }
        if (this.memorySingleWordPref != null) {
            memorySingleWordPref.setChecked(this.mainProcess.getBoolean(8201));
        }
        if (this.cursorMovePref != null) {
            cursorMovePref.setChecked(this.mainProcess.getBoolean(8256));
        }
        if (this.autoAddSpacePref != null) {
            autoAddSpacePref.setChecked(this.mainProcess.getBoolean(8202));
        }
        if (this.englishCapitalizePref != null) {
            // Inverted, matching the negated save in onPause.
            englishCapitalizePref.setChecked(!this.mainProcess.getBoolean(8203));
        }
        if (this.englishAutoCapitalizePref != null) {
            englishAutoCapitalizePref.setChecked(this.mainProcess.getBoolean(8248));
        }
        // The flag switch is loaded first, then disabled if correction is off.
        // updateCorrectionEnabled runs last, so a non-zero shuangpin type disables both switches
        // whatever the earlier steps set.
        if (correctionPref != null) {
            correctionFlagPref.setChecked(this.mainProcess.getBoolean(8215));
        }
        if (!correctionPref.isChecked()) {
            correctionFlagPref.setEnabled(false);
        }
        updateCorrectionEnabled(this.mainProcess.getInt(4106));
        // Set last, so onPause saves only after every field has been looked up and loaded.
        pageReady = true;

    }

    /**
     * Type 0 enables correction, and also its flag when correction is checked. Any other type
     * disables both. Type 0 never disables the flag itself; refreshPreferences and
     * onPreferenceChange handle that.
     */
    private void updateCorrectionEnabled(int shuangpinType) {
        if (shuangpinType == 0) {
            if (correctionPref != null) {
                correctionPref.setEnabled(true);
                if (correctionPref.isChecked() && correctionFlagPref != null) {
                    correctionFlagPref.setEnabled(true);
                }
            }
        } else {
            if (correctionPref != null) {
                correctionPref.setEnabled(false);
            }
            if (correctionFlagPref != null) {
                correctionFlagPref.setEnabled(false);
            }
        }
    }

    /**
     * 提示网络连接失败
     */
    private void showNetworkFailToast() {
            Toast.makeText(context, StringRes4.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
    }

    private void showOemDialog() {
        // The result is kept in the inherited dialog field. It is shown only when the checker
        // returns a dialog.
        this.dialog = ImeOemChecker.getInstance().showOplusOemDialogForSettings(this.context);
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    /**
     * 将模糊规则转换为字符串的集合
     */
    private HashSet<String> fuzzyRulesToSet(int fuzzyRules) {
        // A group is added only when both of its bits are set, so a half-set pair such as 0x1
        // alone is dropped. Values are decimal strings, for example 0xc becomes "12", which is
        // what onPause parses back.
        HashSet<String> set = new HashSet<>();
        if ((fuzzyRules & 0xc) == 0xc) {
            set.add(String.valueOf(0xc));
        }
        if ((fuzzyRules & 0x3) == 0x3) {
            set.add(String.valueOf(0x3));
        }
        if ((fuzzyRules & 0x30) == 0x30) {
            set.add(String.valueOf(0x30));
        }
        if ((fuzzyRules & 0xc0) == 0xc0) {
            set.add(String.valueOf(0xc0));
        }
        if ((fuzzyRules & 0x300) == 0x300) {
            set.add(String.valueOf(0x300));
        }
        if ((fuzzyRules & 0xc00) == 0xc00) {
            set.add(String.valueOf(0xc00));
        }
        if ((fuzzyRules & 0x3000) == 0x3000) {
            set.add(String.valueOf(0x3000));
        }
        if ((fuzzyRules & 0xc000) == 0xc000) {
            set.add(String.valueOf(0xc000));
        }
        if ((fuzzyRules & 0x300000) == 0x300000) {
            set.add(String.valueOf(0x300000));
        }
        if ((fuzzyRules & 0xc00000) == 0xc00000) {
            set.add(String.valueOf(0xc00000));
        }
        return set;
    }

}
