package app;

import android.content.DialogInterface;

/**
 * Button of the dialog that sends the user to the app-info page after repeated record-permission
 * denials; the page is opened by the dialog helper, so this only closes the dialog.
 */
class RecordPermissionAgainListener implements DialogInterface.OnClickListener {
    final FunctionKeyHandler owner;

    RecordPermissionAgainListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; which button was pressed makes no difference.
        dialog.dismiss();
    }
}
