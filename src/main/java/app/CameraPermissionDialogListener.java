package app;

import android.content.DialogInterface;

import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

/**
 * Confirms the OCR camera notice: asks for the camera and storage permissions.
 */
class CameraPermissionDialogListener implements DialogInterface.OnClickListener {
    final FunctionKeyHandler owner;

    CameraPermissionDialogListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The notice closes before the request, whichever button was pressed.
        dialog.dismiss();
        // Both permissions are asked for in one request.
        RequestPermissionHelper.requestPermissions(this.owner.context, null, null, null,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }
}
