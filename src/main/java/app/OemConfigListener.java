/*
 * Reacts to changes of the two OEM prompt keys registered in BaseAssistDialog.onNewIntent. Either
 * key marks the owner's config as changed. When the stored setting says the prompt need not show
 * again, the matching dialog is dismissed.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.liboem.ImeOemChecker;

import java.util.List;

class OemConfigListener implements OnOutConfigListener {
    final BaseAssistDialog owner;

    OemConfigListener(BaseAssistDialog assistDialog) {
        this.owner = assistDialog;
    }

    @Override
    public void onConfigError(String key, String error) {
    }


    @Override
    public void onConfigChange(String key, List<String> keys) {
        if (keys.contains("oem_dialog_need_show_again")) {
            this.owner.configChanged = true;
            // Dismisses only a dialog that exists and is currently showing.
            if (!RunConfig.oemDialogNeedShowAgain() && this.owner.dialog != null && this.owner.dialog.isShowing()) {
                this.owner.dialog.dismiss();
            }
        }
        if (keys.contains("oppo_dialog_need_show_again")) {
            this.owner.configChanged = true;
            // The second key dismisses through ImeOemChecker instead of the owner's dialog.
            if (!RunConfig.oplusDialogNeedShowAgain()) {
                ImeOemChecker.getInstance().dissmissDialog();
            }
        }
    }

    @Override
    public void onConfigRemove(String key, List<String> keys) {

    }
}
