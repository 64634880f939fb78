/*
 * Runs the keyboard settings page: binds the main and assist process services, wires the page's
 * preferences to them, and writes some values back when the page pauses. Binding needs the page
 * shown and both services connected. bindPreferences is called from onShow and from each service
 * listener, so whichever comes last does the work, and it runs again on each later show. On
 * linear-motor devices, a multi-stage vibration switch turns the strength slider off and on, and a
 * handler blinks that switch as a hint.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIListPreference;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.setting.view.preference.keyboard.MultiStageVibrationSwitchPreference;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusCandidateFontSizePreference;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeyFontSizePreference;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeySoundPrefrence;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeyVibratePrefrence;

/**
 * 键盘设定主页
 */
public class KeyboardDisplaySettings extends BaseAssistDialog implements PreferenceChangeHandler, PreferenceClickHandler {
    /** 初次生成，主进程为空 */
    IMainProcess mainProcess;
    /**
     * Set by the assist-process listener; bindPreferences requires it to be non-null and uses it
     * for nothing else.
     */
    AssistProcessService assistProcess;
    protected Context context;
    /** 手机是否是线性马达 */
    private boolean linearMotor;

    private COUISwitchPreference balloonSwitch;

    private OplusCandidateFontSizePreference candidateFontSizePref;

    private OplusKeyFontSizePreference keyFontSizePref;

    private OplusKeyVibratePrefrence keyVibratePref;

    private MultiStageVibrationSwitchPreference multiStageVibratePref;

    private OplusKeySoundPrefrence keySoundPref;

    private COUIListPreference capitalPref;

    /**
     * True between onShow and onPause; bindPreferences does nothing while it is false.
     */
    private boolean visible;

    private Handler blinkHandler;

    /**
     * Steps left in the current blink run; six steps give three opaque and three translucent
     * frames.
     */
    private int blinkCount = 6;

    private SettingViewController settingsHost;
    private BundleContext bundleContext;

    /**
     * Set only after bindPreferences has found its preferences, so onPause writes values back only
     * after binding.
     */
    private boolean previewReady = false;

    public KeyboardDisplaySettings(Context context,SettingViewController settingsHost,BundleContext bundleContext){
        this.context = context;
        this.settingsHost = settingsHost;
        this.bundleContext = bundleContext;
        // The listener fields are initialized before this constructor body runs, so they are
        // non-null here. If a service connects during bindService, bindPreferences does nothing
        // yet because visible is still false.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistProcessListener);
        // Read once; decides the layout and whether the multi-stage switch and blink handler are
        // set up.
        linearMotor = VibrateHelper.isLinearMotor(context);
    }

    private BundleServiceListener mainProcessListener = new MainProcessListener8(this);

    private BundleServiceListener assistProcessListener = new AssistProcessListener3(this);

    @Override
    public int getViewType() {
        return 2560;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int state) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    public void onShow(Intent intent, boolean isReturned) {
        visible = true;
        // Finds and wires the preferences again on every show, provided both services are
        // connected.
        bindPreferences();
    }

    @Override
    public void onPause() {
        visible = false;
        // 停止闪烁提示
        resetBlinkCount();
        // Drops pending blink steps so no blink continues while the page is hidden.
        if (blinkHandler != null) {
            blinkHandler.removeMessages(0);
        }

        // previewReady means binding finished, so balloonSwitch is set. The balloon and capital
        // values reach the main process here, not on each change.
        if (mainProcess != null && previewReady) {
            // 气泡vallon
            final boolean checked = balloonSwitch.isChecked();
            mainProcess.setBoolean(8204, checked);
            if (capitalPref != null) {
                // The list value must be a numeric string. bindPreferences fills it from an int,
                // and onPreferenceChange fills it from the chosen value.
                mainProcess.setInt(20519, Integer.valueOf(capitalPref.getValue()));
                mainProcess.updateCapital();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds both services; the stored service references are not cleared.
        bundleContext.unBindService(assistProcessListener);
        bundleContext.unBindService(mainProcessListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public int getWidth() {
        final int layoutResID;
        // Returns a layout resource id: the multi-stage layout on linear-motor devices, otherwise
        // the plain display layout.
        if (linearMotor)
            layoutResID = LayoutResIds.multi_stage_vb_display_settings;
        else
            layoutResID = LayoutResIds.display_settings;
        return layoutResID;
    }

    @Override
    public int getHeight() {
        final int titleStringID;
        // Returns the page title string resource.
        titleStringID = StringRes4.setting_display_title;
        return titleStringID;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final boolean result;
        // multiStageVibratePref is set only on linear-motor devices after binding; otherwise it is
        // null and no click matches.
        if (preference == multiStageVibratePref) {
            // 多级震动
            final boolean checked = multiStageVibratePref.isChecked();
            // Turning the switch on records mode 2 with value 1 and broadcasts 1. Turning it off
            // falls back to the slider level: level 3 records mode 1, value 3 and broadcasts 1,
            // while level 0 records mode 2, value 0 and broadcasts 0.
            if (checked) {
                // 高级列表
                RunConfig.setLastVibMode(2);
                RunConfig.setLastVibValue(1);
                sendVibrateBroadcast(context, 1);
            } else {
                // 简洁列表
                int vibrateValue = keyVibratePref.getLevel();
                if (vibrateValue > 0) {
                    RunConfig.setLastVibMode(1);
                    RunConfig.setLastVibValue(vibrateValue);
                    sendVibrateBroadcast(context, 1);
                } else {
                    RunConfig.setLastVibMode(2);
                    RunConfig.setLastVibValue(0);
                    sendVibrateBroadcast(context, 0);
                }
            }

            // The slider is disabled while multi-stage vibration is on and enabled again when it
            // is turned off.
            mainProcess.setBoolean(20547, checked);
            keyVibratePref.setEnabled(!checked);
            keyVibratePref.updateIconColors(!checked);

            // 停止闪烁提示
            if (!checked && blinkHandler != null) {
                blinkHandler.removeMessages(0);
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 发送记录最近一次的震动设置
     * 
     * 0: 无震动
     * 1: 有震动
     */
    public static void sendVibrateBroadcast( final Context context,int type ) {
        // setPackage limits delivery to the platform settings package.
        Intent itent = new Intent();
        itent.setAction("oppo.intent.action.INPUT_VIBRATE_FEEDBACK");
        itent.setPackage("com.android.settings");
        itent.putExtra("input_method_key_vibration", type);
        context.sendBroadcast(itent);
    }

    /**
     * 是否已记录过震动设置（-1 表示从未记录）
     */
    public static boolean hasLastVibrateConfig() {
        return RunConfig.getLastVibMode() != -1;
    }

    /**
     * 系统设置中的按键震动开关（sendVibrateBroadcast 写入的值，0: 无震动）
     */
    public static boolean isVibrateEnabled(final Context context) {
        // Reads the system setting with a default of 0, so an absent entry counts as off.
        return android.provider.Settings.System.getInt(context.getContentResolver(), "input_method_key_vibration", 0) > 0;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object object) {
        // Every change is accepted; only the capital list also copies the new value and its entry
        // text into itself.
        if (preference == capitalPref) {
            capitalPref.setValue(String.valueOf(object));
            capitalPref.setAssignment(capitalPref.getEntry());
        }
        return true;
    }

    final void bindPreferences() {
        // All three conditions must hold, and each caller supplies one of them, so the order of
        // onShow and the two connections does not matter.
        if (visible && assistProcess != null && mainProcess != null) {
            // The casts assume context is a SysPreferenceActivity and that each key finds a
            // preference of the expected type.
            balloonSwitch =(COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_balloon_enable_key));
            // 候选栏字符
            candidateFontSizePref = (OplusCandidateFontSizePreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_candidate_text_size));
            candidateFontSizePref.setOnPreferenceChangeListener(this);
            candidateFontSizePref.setMainProcess(mainProcess);
            // 按键字符
            keyFontSizePref = (OplusKeyFontSizePreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_key_text_size));
            keyFontSizePref.setOnPreferenceChangeListener(this);
            keyFontSizePref.setMainProcess(mainProcess);
            // 振动反馈
            keyVibratePref = (OplusKeyVibratePrefrence) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_vibrate_duration_key));
            keyVibratePref.setOnPreferenceChangeListener(this);
            keyVibratePref.setMainProcess(mainProcess);
            // 按键音反馈
            keySoundPref = (OplusKeySoundPrefrence) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_sound_key));
            keySoundPref.setOnPreferenceChangeListener(this);
            keySoundPref.setMainProcess(mainProcess);
            // 首字母大写
            capitalPref = (COUIListPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.settings_letter_capital_key));
            capitalPref.setOnPreferenceChangeListener(this);
            // The stored int becomes the list value as a string, the same form onPause parses
            // back.
            capitalPref.setValue(String.valueOf(mainProcess.getInt(20519)));
            capitalPref.setAssignment(capitalPref.getEntry());
            // 线性马达处理
            if (linearMotor) {
                // A new handler is created on each binding and handed to the vibration preference.
                blinkHandler = new VibrateBlinkHandler(KeyboardDisplaySettings.this);
                keyVibratePref.setHandler(blinkHandler);
                multiStageVibratePref = (MultiStageVibrationSwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(StringRes4.setting_multi_level_vibrate_key));
                multiStageVibratePref.setOnPreferenceClickListener(this);
                multiStageVibratePref.setChecked(mainProcess != null && mainProcess.getBoolean(20547));
                // With multi-stage vibration on, the slider starts disabled, matching
                // onPreferenceClick.
                if (multiStageVibratePref.isChecked()) {
                    keyVibratePref.setEnabled(false);
                }
            }
            // 气泡值
            final boolean on = mainProcess.getBoolean(8204);
            balloonSwitch.setChecked(on);
            // 长按
            if (Logging.isDebugLogging()) {
                Logging.d("KeyboardSetting", "mCandidateLongClickDialogEnabled : " + mainProcess.getBoolean(8249));
            }

            previewReady = true;
        }
    }

    final void resetBlinkCount() {
        blinkCount =6;
    }

    /**
     * Called for each blink message. The colour is skipped when there is no multi-stage switch,
     * but the count still goes down.
     */
    final void blinkStep() {
        final int color;
        if (multiStageVibratePref != null) {
            // Even counts apply 0xFF000000; odd counts apply 0x8C8C8C8C & 0xFF000000, which is
            // 0x8C000000.
            if (blinkCount % 2 == 0) {
                color = 0xFF000000;
            } else {
                color = 0x8C8C8C8C & 0xFF000000;
            }
            multiStageVibratePref.applyColorOffset(color);
        }
        blinkCount--;
        // Starting from 6, this runs six steps 500 ms apart by posting five more messages, then
        // resets the count for the next run.
        if (blinkCount > 0) {
            blinkHandler.sendEmptyMessageDelayed(0, 500);
        } else {
            resetBlinkCount();
        }
    }

}
