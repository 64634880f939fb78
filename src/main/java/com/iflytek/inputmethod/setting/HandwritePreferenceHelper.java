package com.iflytek.inputmethod.setting;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Fills HandwriteSettingsActivity: the handwriting area and the pinyin tip switch, kept in the
 * main process under the same keys as the handwriting settings page (4100, 8193). Values are
 * loaded on resume and written back on pause.
 */
public class HandwritePreferenceHelper {

    private final ListPreference mAreaPref;

    private final CheckBoxPreference mPinyinTipPref;

    private IMainProcess mMainProcess;

    /**
     * The casts expect handwrite_preferences to hold a list and a check box under these keys.
     */
    public HandwritePreferenceHelper(Context context, PreferenceHost host) {
        host.addPreferencesFromXml(R.xml.handwrite_preferences);
        mAreaPref = (ListPreference) host.findPreferenceByKey(context.getString(R.string.handwrite_area_setting_key));
        mPinyinTipPref = (CheckBoxPreference) host.findPreferenceByKey(context.getString(R.string.setting_handwriting_pinyin_tip_key));
    }

    public void resume() {
        // When the service is missing, pause writes nothing back either.
        mMainProcess = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
        if (mMainProcess == null) {
            return;
        }
        int area = mMainProcess.getInt(4100);
        // A stored area value of 2 is shown as option 1, as the handwriting settings page does.
        if (area == 2) {
            area = 1;
        }
        mAreaPref.setValue(String.valueOf(area));
        mPinyinTipPref.setChecked(mMainProcess.getBoolean(8193));
    }

    public void pause() {
        if (mMainProcess == null) {
            return;
        }
        if (mAreaPref.getValue() != null) {
            // Option 1 is written back as 1. A stored 2 is shown as 1 on resume and saved as 1 on
            // pause, even if the user changes nothing.
            mMainProcess.setInt(4100, Integer.parseInt(mAreaPref.getValue()));
        }
        mMainProcess.setBoolean(8193, mPinyinTipPref.isChecked());
    }

    public void destroy() {
        mMainProcess = null;
    }
}
