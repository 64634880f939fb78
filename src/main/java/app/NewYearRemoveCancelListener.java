package app;

import android.content.DialogInterface;

/**
 * Keeps the new-year greeting entry and closes the dialog.
 */
class NewYearRemoveCancelListener implements DialogInterface.OnClickListener {
    final FunctionKeyHandler owner;

    NewYearRemoveCancelListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the guide state stays as it was, so the entry is kept.
        dialog.dismiss();
    }
}
