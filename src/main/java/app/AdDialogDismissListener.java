/*
 * Dialog button handler that dismisses the dialog and reports operation code FT63003 with value 1
 * through the presenter.
 */
package app;

import android.content.DialogInterface;

class AdDialogDismissListener implements DialogInterface.OnClickListener {
    final OperationPresenter owner;

    AdDialogDismissListener(OperationPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.reportOpcode("FT63003", "1");
    }
}
