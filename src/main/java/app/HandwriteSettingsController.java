/*
 * Drives the handwriting settings page, keeping its list, switch and seek-bar preferences in step
 * with values held by the main-process service under numeric keys. The constructor binds the
 * main-process and assist services, and each listener stores its service and calls applyIfReady.
 * onShow looks up the preferences and also calls applyIfReady. Values are loaded from the service
 * only when both services and the attached flag are present. onPause writes the list and switch
 * values back, list values being parsed as ints. A click on the stroke-colour entry switches the
 * host to the brush-colour page.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIListPreference;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.setting.view.preference.handwrite.OplusColorPickerPreference;
import com.iflytek.inputmethod.setting.view.preference.handwrite.OplusWriteRecognizeSpeedPreference;
import com.iflytek.inputmethod.setting.view.preference.handwrite.OplusWriteRecognizeWidthPreference;

public class HandwriteSettingsController extends BaseAssistDialog implements PreferenceChangeHandler, PreferenceClickHandler {
    /**
     * Package-private so HandwriteMainProcessListener can set it; it is null until that service
     * connects.
     */
    IMainProcess mainProcess;
    AssistProcessService assistService;
    protected Context context;
    private BundleServiceListener mainProcessListener;
    private BundleServiceListener assistListener;
    private BundleContext bundleContext;
    private SettingViewManager host;
    private OplusWriteRecognizeWidthPreference strokeWidthPreference;
    private OplusColorPickerPreference strokeColorPreference;
    private OplusWriteRecognizeSpeedPreference penUpSpeedPreference;
    private COUISwitchPreference pinyinTipSwitch;
    private COUIListPreference areaList;
    /**
     * Created on first need and kept, so later triggers reuse the same dialog.
     */
    private Dialog confirmDialog;
    private COUIListPreference portRecognizeList;
    private COUIListPreference sensitivityList;
    /**
     * True from onShow until onPause; it gates applyIfReady and the one-time area dialog.
     */
    private boolean attached;

    public HandwriteSettingsController(Context context, BundleContext bundleContext, SettingViewManager host) {
        this.mainProcessListener = new HandwriteMainProcessListener(this);
        this.assistListener = new HandwriteAssistServiceListener(this);
        this.context = context;
        attached = false;
        this.bundleContext = bundleContext;
        this.host = host;
        this.bundleContext.bindService(IMainProcess.class.getName(), this.mainProcessListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.assistListener);
    }

    @Override
    public int getWidth() {
        return LayoutResIds.handwrite_settings;
    }

    @Override
    public int getViewType() {
        return 3072;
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
    public void onShow(Intent intent, boolean isSplit) {
        this.attached = true;
        bindPreferences();
        // Calling applyIfReady after bindPreferences covers the case where both services connected
        // before the page was shown.
        applyIfReady();
    }

    @Override
    public void onPause() {
        // The attached flag is cleared before saving, so a service connecting after this point no
        // longer reloads values into the page.
        this.attached = false;
        if (this.mainProcess != null) {

            // An empty list value is skipped rather than parsed, so only a non-empty value is
            // written under its key.
            if (portRecognizeList != null && !TextUtils.isEmpty(this.portRecognizeList.getValue())) {
                this.mainProcess.setInt(4098, Integer.parseInt(this.portRecognizeList.getValue()));
            }
            if (this.pinyinTipSwitch != null) {
                this.mainProcess.setBoolean(8193, this.pinyinTipSwitch.isChecked());
            }
            if (this.sensitivityList != null && !TextUtils.isEmpty(this.sensitivityList.getValue())) {
                this.mainProcess.setInt(4099, Integer.parseInt(this.sensitivityList.getValue()));
            }
            if (areaList != null && !TextUtils.isEmpty(this.areaList.getValue())) {
                this.mainProcess.setInt(4100, Integer.parseInt(this.areaList.getValue()));
            }
        }
    }

    @Override
    public void onDestroy() {
        this.bundleContext.unBindService(this.assistListener);
        this.bundleContext.unBindService(this.mainProcessListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == portRecognizeList) {
            // Each list branch stores the new value, then shows the matching entry label through
            // setAssignment, so the label follows the selection.
            this.portRecognizeList.setValue(String.valueOf(newValue));
            this.portRecognizeList.setAssignment(this.portRecognizeList.getEntry());
        } else if (preference == sensitivityList) {
            this.sensitivityList.setValue(String.valueOf(newValue));
            this.sensitivityList.setAssignment(this.sensitivityList.getEntry());
        } else if (preference == areaList) {
            areaList.setValue(String.valueOf(newValue));
            areaList.setAssignment(areaList.getEntry());
            // The first time the area value 3 is picked while the page is shown, flag 8213 is set
            // and an informational dialog is shown once. The flag keeps it from appearing again.
            // This path is skipped while mainProcess is not yet connected.
            if (attached && mainProcess != null && !mainProcess.getBoolean(8213) &&
                    Integer.parseInt(areaList.getValue()) == 3) {
                mainProcess.setBoolean(8213, true);
                if (confirmDialog == null) {
                    confirmDialog = DialogUtils.createAlertDialogForSetting(context, context.getString(R.string.setting_ref_title),
                            context.getString(R.string.handwrite_area_setting_title_toast),
                            context.getString(R.string.button_text_iknown),
                            null, null, null);
                }
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }
        }
        return true;
    }

    @Override
    public int getHeight() {
        return R.string.setting_wrtiing;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // 22784 is the view type that BrushColorController.getViewType returns, so this click
        // opens the colour page.
        if (preference == strokeColorPreference) {
            host.switchTo(22784,
                    1, null);
            return false;
        }
        return false;
    }

    public void applyIfReady() {
        // Loading needs both services and the attached flag. Each listener and onShow calls this,
        // so loading happens at whichever of the three events comes last.
        if (mainProcess == null || assistService == null) {
            return;
        }
        if (!attached) {
            return;
        }
        loadValuesFromProcess();
    }

    private void bindPreferences() {
        // Every lookup casts the context to SysPreferenceActivity. Only the port, sensitivity and
        // area lists get change listeners, and only the stroke colour gets a click listener.
        portRecognizeList = (COUIListPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.handwrite_port_recomanner_setting_key));
        if (portRecognizeList != null) {
            portRecognizeList.setOnPreferenceChangeListener(this);
        }

        sensitivityList = (COUIListPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_write_sensitive_key));
        if (sensitivityList != null) {
            sensitivityList.setOnPreferenceChangeListener(this);
        }

        pinyinTipSwitch = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_handwriting_pinyin_tip_key));

        strokeWidthPreference = (OplusWriteRecognizeWidthPreference)
                ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_stroke_width_key));

        strokeColorPreference = (OplusColorPickerPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_stroke_color_key));
        if (strokeColorPreference != null) {
            strokeColorPreference.setOnPreferenceClickListener(this);
        }

        areaList = (COUIListPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.handwrite_area_setting_key));
        if (areaList != null) {
            areaList.setOnPreferenceChangeListener(this);
        }

        penUpSpeedPreference = (OplusWriteRecognizeSpeedPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_penuppu_time_key));

    }

    private void loadValuesFromProcess() {
        // Hands the service to the three custom preferences, whose seek-bar listeners read it back
        // through getMainProcess when writing.
        strokeWidthPreference.setMainProcess(mainProcess);
        strokeColorPreference.setMainProcess(mainProcess);
        penUpSpeedPreference.setMainProcess(mainProcess);
        if (portRecognizeList != null) {
            int state = mainProcess.getInt(4098);
            portRecognizeList.setValue(String.valueOf(state));
            portRecognizeList.setAssignment(portRecognizeList.getEntry());
        }
        if (pinyinTipSwitch != null) {
            pinyinTipSwitch.setChecked(mainProcess.getBoolean(8193));
        }
        // Unlike the other lists, sensitivityList is used here without a null check.
        int value = mainProcess.getInt(4099);

        sensitivityList.setValue(String.valueOf(value));
        sensitivityList.setAssignment(sensitivityList.getEntry());

        if (areaList != null) {
            int value2 = mainProcess.getInt(4100);
            // A stored 2 is shown as 1. The page then holds "1", and onPause writes 1 back under
            // key 4100.
            if (value2 == 2) {
                value2 = 1;
            }
            areaList.setValue(String.valueOf(value2));
            areaList.setEnabled(true);
            areaList.setAssignment(areaList.getEntry());
        }
    }
}
