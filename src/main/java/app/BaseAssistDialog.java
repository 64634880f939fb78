/*
 * Base for dialog-like setting views. Most lifecycle methods have empty defaults. onNewIntent
 * registers an OemConfigListener on two run-config keys unless the prompt is suppressed. That
 * listener sets configChanged and may dismiss dialog. onShow resets the flag, and onDestroy
 * unregisters the listener.
 */
package app;

import android.app.Dialog;
import android.content.Intent;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAssistDialog implements SizedSettingView {
    private OnOutConfigListener configListener;
    protected Dialog dialog;
    protected boolean configChanged;

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean isFocused) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Registration is skipped only when the first check is false and the second is true.
        if (!AssistSettings.isOplusOemNotShowTip() && AssistSettings.isOemNotShowPromptDialog()) {
            return;
        }
        this.configListener = new OemConfigListener(this);
        // Both keys are also checked by name in OemConfigListener.onConfigChange.
        List<String> l = new ArrayList<>(2);
        l.add("oem_dialog_need_show_again");
        l.add("oppo_dialog_need_show_again");
        RunConfig.registerDataListener(l, this.configListener);
    }

    @Override
    public void onShow(Intent intent, boolean update) {
        // Clears the flag set by the config listener once the view is shown again.
        if (this.configChanged) {
            this.configChanged = false;
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onDestroy() {
        RunConfig.unregisterDataListener(this.configListener);
    }

}
