/*
 * Click handler for the detail screen that opens the setting launcher from its activity with the
 * fixed code 4096, whichever view was clicked.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuDetailActivity;

public class BiuBiuDetailClickListener implements View.OnClickListener {
    final BiuBiuDetailActivity activity;

    public BiuBiuDetailClickListener(BiuBiuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingLauncher.launch(activity, 4096);
    }
}
