package com.iflytek.inputmethod.oppo;

import android.content.DialogInterface;

/**
 * Cancelling the authority dialog cancels the wizard.
 */
class WizardCancelListener implements DialogInterface.OnCancelListener {
    final WizardActivity activity;

    WizardCancelListener(WizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onCancel();
    }
}
