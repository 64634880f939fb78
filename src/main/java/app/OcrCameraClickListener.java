/*
 * Opens the OCR camera screen from the OCR detail activity and logs the operation when camera and
 * storage-write permissions are both granted. Otherwise it requests both permissions with request
 * code 1.
 */
package app;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.input.process.ocr.OcrDetailActivity;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

public class OcrCameraClickListener implements View.OnClickListener {
    final OcrDetailActivity activity;

    public OcrCameraClickListener(OcrDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean cameraPermission = RequestPermissionUtil.checkPermission(activity, Manifest.permission.CAMERA);
        // Storage is checked only when camera is granted, so the if test that follows depends on
        // storagePermission alone.
        boolean storagePermission = cameraPermission
                && RequestPermissionUtil.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission && storagePermission) {
            Intent intent = new Intent();
            intent.setClassName(activity, "com.iflytek.inputmethod.ocr.view.OCRCameraActivity");
            // CLEAR_TOP with SINGLE_TOP reuses an existing camera activity instead of stacking a
            // new copy on top of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            LogAgent.collectOpLog("FT10203");

            return;
        }
        // Both permissions are requested together, even when only one is missing.
        RequestPermissionHelper.simpleRequestPermissions(this.activity, new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
