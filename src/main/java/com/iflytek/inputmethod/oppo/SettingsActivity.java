/*
 * A preference screen built from the pref_settings XML. It writes the version into the version
 * entry's summary and listens for clicks on the guide and about entries. Clicking about opens a
 * dialog whose positive button is handled by SettingsDialogListener. resetSettings restores the
 * default settings, broadcasts one intent for each setting area it touches, and confirms the reset
 * with a toast.
 */
package com.iflytek.inputmethod.oppo;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.MarketHelper;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.util.DialogBuilder;

/**
 * 输入法设置界面。
 */
public class SettingsActivity extends PreferenceActivity implements
        Preference.OnPreferenceClickListener {

    private Preference rateAppPreference;
    private Preference guidePreference;
    private Preference versionPreference;
    private Preference aboutPreference;

    // Restores the default settings and notifies the input method of every change.
    static void resetSettings(SettingsActivity activity) {
        // After the defaults are restored, each affected area gets its own broadcast; the gesture
        // intent carries an explicit false in extra_gesture_value.
        SettingPrefs.restoreDefaultSettings();
        activity.sendBroadcast(new Intent("keyboard_height_has_changed"));
        activity.sendBroadcast(new Intent("action_simplified_traditional_change"));
        activity.sendBroadcast(new Intent("night_mode_has_changed"));
        activity.sendBroadcast(new Intent("keyboard_input_window_mode_has_changed"));
        activity.sendBroadcast(new Intent("input_display_style_has_changed"));
        Intent intent = new Intent("com.iflytek.inputmethod.action.gesture_enable_changed");
        intent.putExtra("extra_gesture_value", false);
        activity.sendBroadcast(intent);
        Toast.makeText(activity, activity.getString(R.string.restore_default_success),
                Toast.LENGTH_LONG).show();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 显示设置界面。
        addPreferencesFromResource(R.xml.pref_settings);

        versionPreference = findPreference(getString(R.string.pref_key_ime_version_name));
        // Entries missing from the XML are skipped; the version summary joins a label string with
        // the environment's version.
        if (versionPreference != null) {
            String text = getString(R.string.key_ime_version)
                    + ProcessManager.getInstance().getEnvironment().getVersion();
            versionPreference.setSummary(text);
        }

        guidePreference = findPreference(getString(R.string.pref_key_guide));
        if (guidePreference != null) {
            guidePreference.setOnPreferenceClickListener(this);
        }

        aboutPreference = findPreference(getString(R.string.pref_key_about));
        if (aboutPreference != null) {
            aboutPreference.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Clicks that match neither branch, such as on the guide entry, do nothing here.
        if (preference == rateAppPreference) {
            boolean startResult = MarketHelper.isAvailable(this,
                    getPackageName());
            // A toast reports failure when the market helper returns false.
            if (!startResult) {
                Toast.makeText(SettingsActivity.this,
                        getString(R.string.market_start_failed),
                        Toast.LENGTH_LONG).show();
            }
        } else if (preference == aboutPreference) {
            DialogBuilder.createAlertDialog(this,
                    getString(R.string.dialog_title_about),
                    getString(R.string.dialog_msg_about),
                    getString(R.string.dialog_ok_rate_it),
                    new SettingsDialogListener(this),
                    getString(R.string.alert_dialog_cancel), null).show();
        }
        // Returning false leaves the preference's default click handling in place.
        return false;
    }
}
