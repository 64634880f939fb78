/*
 * Click handler that opens the settings screen from the clipboard detail activity, passing the
 * fixed value 4096 to the launcher.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.input.process.clipboard.view.ClipBoardDetailActivity;

public class SettingsClickListener implements View.OnClickListener
{
    final ClipBoardDetailActivity activity ;
    public SettingsClickListener(ClipBoardDetailActivity activity)
    {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        SettingLauncher.launch(activity,4096);
    }
}
