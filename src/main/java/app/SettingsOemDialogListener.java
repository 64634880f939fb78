/*
 * Consent dialog listener that stores the accepted settings on confirm and clears the no-prompt
 * flag on cancel. Neither answer takes any further step.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * 对话框交互
 */
public class SettingsOemDialogListener implements OnOemDialogActionListener {
    final ImeOemChecker checker;
    final Context context;

    public SettingsOemDialogListener(ImeOemChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        // Three writes: the background flag, the no-prompt flag, and the pinyin cloud value 3.
        AssistSettings.setBlcBackground(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        Settings.setPinyinCloud(3);
    }

    @Override
    public void onCancel() {
        AssistSettings.setBoolean("oem_is_not_show_prompt",   false);
    }

    /**
     * Link taps open the page directly: 0 for privacy, 1 for the user agreement, others ignored.
     * No dialog is dismissed first.
     */
    @Override
    public void onWebtextClick(int index) {
        if (index == 0) {
            checker.showPrivacyPage(context, true);
        } else if (index == 1) {
            checker.showUserAgreement(context, true);
        }
    }
}
