/*
 * Handles the wizard dialog's button. It logs the FT01002 step, adding an A/B log on a first run,
 * then finishes the wizard and dismisses the dialog.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.wizard.WizardActivity;

public class WizardDialogClickListener implements DialogInterface.OnClickListener {
    final WizardActivity activity;

    public WizardDialogClickListener(WizardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (WizardActivity.isFirstRun(this.activity)) {
            LogAgent.collectAbTestOpLog("FT01002", null);
        }
        WizardActivity.collectStepLog(this.activity, "FT01002");
        WizardActivity.finishWizard(this.activity);
        dialog.dismiss();
    }
}
