package app;

import android.content.DialogInterface;

/**
 * Button of the record-permission request dialog; the permission page itself is opened by the
 * request, so the button only closes the dialog.
 */
class RecordPermissionListener implements DialogInterface.OnClickListener {
    final FunctionKeyHandler owner;

    RecordPermissionListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button closes the dialog alike; which is not read.
        dialog.dismiss();
    }
}
