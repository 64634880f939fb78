/*
 * A pass-through activity: onCreate picks a settings view type from the input method state and the
 * launching intent, hands it to SettingLauncher with launch type 11008, then finishes itself.
 */
package com.iflytek.inputmethod;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

public class LauncherSettingsActivity extends FlytekActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchSettings();
        OplusGlobalColorUtil.applyThemeOverlays(this);
    }

    /**
     * The view type is 512 unless getOurInputMethodState returns 2. In that case it is 2048, or
     * 2560 when the intent's "setting_view_type" extra is exactly 2560; any other extra value
     * keeps 2048. finish() ensures this activity does not stay on the back stack.
     */
    protected void launchSettings() {
        int viewType = 512;
        boolean isSet = ImeUtils.getOurInputMethodState(this) == 2;
        if (isSet) {
            viewType = 2048;
            Intent intent = getIntent();
            if (intent != null) {
                int viewTypeFromIntent = intent.getIntExtra("setting_view_type", -1);
                if (viewTypeFromIntent == 2560) {
                    viewType = viewTypeFromIntent;
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("launch_view_from_type", 11008);
        SettingLauncher.launch(this, bundle, viewType);
        finish();
    }
}
