/*
 * Consent dialog listener for the settings view. Confirm stores the accepted settings and then
 * calls the settings launcher with code 2048. Cancel clears the no-prompt flag, and a link tap
 * opens the privacy or agreement page.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

public class SettingViewOemDialogListener implements OnOemDialogActionListener {
    final ImeOemChecker checker;
    final Context context;

    public SettingViewOemDialogListener(ImeOemChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        AssistSettings.setBlcBackground(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        Settings.setPinyinCloud(3);
        SettingLauncher.launch(this.context, 2048);
    }

    @Override
    public void onCancel() {
        AssistSettings.setBoolean("oem_is_not_show_prompt", false);
    }

    /**
     * Unlike the input-view listener, this does not dismiss any open checker dialog before the
     * page opens.
     */
    @Override
    public void onWebtextClick(int index) {
        // 0 opens the privacy page and 1 the user agreement; other values do nothing.
        if (index == 0) {
            checker.showPrivacyPage(context, true);
        } else if (index == 1) {
            checker.showUserAgreement(context, true);
        }
    }
}
