package app;

import android.content.DialogInterface;

/**
 * Button of the live-photo permission request dialog; the permission page is opened by the
 * request, so the button only closes the dialog.
 */
class LivePhotoPermissionListener implements DialogInterface.OnClickListener {
    final FunctionKeyHandler owner;

    LivePhotoPermissionListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; any button just closes the dialog.
        dialog.dismiss();
    }
}
