/*
 * Activity that works in one of two modes. With INTENT_STUCK it only shows the settings dialog;
 * otherwise it requests the permissions in key_permissions and records denials in RunConfig. In
 * request mode, onCreate reads the list, the first onResume requests it, and
 * onRequestPermissionsResult updates the counters, may open a camera activity, finishes, then asks
 * PermissionStuckHelper whether a dialog is due. In dialog mode, mStuckFrom holds a value other
 * than -1 while the dialog is up, and the overridden finish ignores calls until the dialog is
 * dismissed. This keeps the finish calls from onStop and onResume from closing the activity early.
 */
package com.iflytek.libdynamicpermission.external;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;


import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.lang.reflect.Field;

public class RequestPermissionActivity extends FlytekActivity {
    private static final String TAG = "RequestPermissionActivity";
    /**
     * Created only on the request path; it stays null when onCreate returns early after showing
     * the dialog.
     */
    private PermissionStuckHelper mStuckHelper;

    /**
     * Results arriving with any other request code are passed to the superclass unchanged.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 101;
    /**
     * Makes requestPermissions run only on the first onResume, since the system permission prompt
     * pauses and resumes this activity.
     */
    private boolean mHasRequestPermission = false;

    /**
     * -1 means not in dialog mode; any other value makes finish a no-op.
     */
    int mStuckFrom = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only on API 26 exactly, the orientation is reset through reflection before
        // super.onCreate, and setRequestedOrientation is ignored below.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setScreenOrientation();
        }
        super.onCreate(savedInstanceState);

        mStuckFrom = getIntent().getIntExtra(PermissionStuckHelper.INTENT_STUCK, -1);
        if (mStuckFrom != -1) {
            // An empty View is set as content so the activity has a window to host the dialog.
            View view = new View(this);
            setContentView(view);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "stuck " + mStuckFrom);
            }
            Dialog dialog = PermissionStuckHelper.getDialog(this, mStuckFrom, null, null);
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Cleared before finishing, because the overridden finish ignores calls
                        // while mStuckFrom is set.
                        mStuckFrom = -1;
                        RequestPermissionActivity.this.finish();
                    }
                });
                dialog.show();
                return;
            }
            // No dialog could be built, so the activity falls back to the request path and can
            // finish normally.
            mStuckFrom = -1;
        }

        Bundle data = getIntent().getExtras();
        if (data != null) {
            mPermissionsNeed = data.getStringArray("key_permissions");
        }

        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onCreate");
        }

        mStuckHelper = new PermissionStuckHelper();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onStop");
        }
        // Leaving the activity ends it; in dialog mode this call is ignored while the dialog is
        // showing.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @TargetApi(24)
    @Override
    public void onResume() {
        super.onResume();
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onResume");
        }
        // With nothing to request the activity closes at once; in dialog mode that finish is
        // ignored.
        if (mPermissionsNeed != null && mPermissionsNeed.length > 0) {
            if (!mHasRequestPermission) {
                mHasRequestPermission = true;
                requestPermissions(mPermissionsNeed, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && super.isInMultiWindowMode()) {
                // 分屏模式下, 申请过权限后直接关闭
                finish();
            }
        } else {
            finish();
        }
    }

    private String[] mPermissionsNeed;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty result arrays return without updating counters or finishing.
        if (null == permissions || 0 == permissions.length || null == grantResults || 0 == grantResults.length) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // Only the first permission decides which counter changes, apart from the camera
                // and storage pair. A denial with no rationale writes 2 straight away; otherwise
                // the counter rises by one, so two ordinary denials go 0, 1, 2 and the second one
                // reaches the dialog threshold.
                if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!DynamicPermissionUtil.shouldShowRequestPermissionRationale(this, permissions[0])) { // 选了不再提醒
                            if (Logging.isDebugLogging()) {
                                Logging.i(TAG, "No longer remind");
                            }
                            RunConfig.setRecordPermissionDeniedTimes(2);
                        } else {
                            RunConfig.setRecordPermissionDeniedTimes(RunConfig.getRecordPermissionDeniedTimes() + 1);
                        }
                    }
                } else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!DynamicPermissionUtil.shouldShowRequestPermissionRationale(this, permissions[0])) { // 选了不再提醒
                            if (Logging.isDebugLogging()) {
                                Logging.i(TAG, "No longer remind");
                            }
                            RunConfig.setExternalStoragePermissionDeniedTimes(2);
                        } else {
                            RunConfig.setExternalStoragePermissionDeniedTimes(RunConfig.getExternalStoragePermissionDeniedTimes() + 1);
                        }
                    }
                } else if (permissions[0].equals(Manifest.permission.READ_CONTACTS)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!DynamicPermissionUtil.shouldShowRequestPermissionRationale(this, permissions[0])) { // 选了不再提醒
                            if (Logging.isDebugLogging()) {
                                Logging.i(TAG, "No longer remind");
                            }
                            RunConfig.setContactsPermissionDeniedTimes(2);
                        } else {
                            RunConfig.setContactsPermissionDeniedTimes(RunConfig.getContactsPermissionDeniedTimes() + 1);
                        }
                    }
                    // 请求的为相机和存储权限
                } else if (permissions.length == 2
                        && permissions[0].equals(Manifest.permission.CAMERA)
                        && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // True when exactly one of the two was granted; in that case the granted one's
                    // counter is set to 2 while the denied one's counter rises by one. For
                    // example, camera granted and storage denied gives camera 2 and storage +1.
                    boolean isRejectOneAndTwo = grantResults[0] != grantResults[1];

                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        RunConfig.setCameraPermissionDeniedTimes(RunConfig.getCameraPermissionDeniedTimes() + 1);
                    } else if (isRejectOneAndTwo) {
                        RunConfig.setCameraPermissionDeniedTimes(2);
                    }

                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        RunConfig.setExternalStoragePermissionDeniedTimes(RunConfig.getExternalStoragePermissionDeniedTimes() + 1);
                    } else if (isRejectOneAndTwo) {
                        RunConfig.setExternalStoragePermissionDeniedTimes(2);
                    }

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 两个权限都已授予, 打开OCR相机
                        Intent intent = new Intent();
                        // The camera activity is resolved by class name within this package.
                        intent.setClassName(this, "com.iflytek.inputmethod.ocr.view.OCRCameraActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }

                // Finishes before asking the helper. The Application context passed next makes the
                // static show skip the Activity route and launch a fresh instance of this activity
                // in dialog mode.
                finish();
                mStuckHelper.show(getApplication(), getIntent(), permissions, grantResults);
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    public void finish() {
        // Every finish call, including those from onStop, onResume and the result callback, is
        // ignored while a dialog is shown.
        if (mStuckFrom == -1) {
            super.finish();
        }
    }

    // 通过反射把 mActivityInfo 的屏幕方向重置为未指定
    private void setScreenOrientation() {
        try {
            // Reads the framework's hidden mActivityInfo field; any failure is caught and printed
            // only when debug logging is on.
            Field activityInfo = Activity.class.getDeclaredField("mActivityInfo");
            activityInfo.setAccessible(true);
            ((ActivityInfo) activityInfo.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfo.setAccessible(false);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Pairs with the reset in onCreate: on API 26 exactly, orientation requests are dropped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
