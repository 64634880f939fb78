/*
 * Click listener that opens settings through SettingLauncher.launch, using the detail activity as
 * the context and the fixed code 4096, whichever view was clicked.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;

public class SettingsLaunchClickListener2 implements View.OnClickListener {
    final PluginDetailActivity activity;

    public SettingsLaunchClickListener2(PluginDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingLauncher.launch(this.activity, 4096);
    }
}
