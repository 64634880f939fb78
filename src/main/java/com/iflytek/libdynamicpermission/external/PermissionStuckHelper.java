/*
 * Decides, once a permission request returns, whether to show a dialog that sends the user to the
 * app's system settings page, based on per-permission denial counters kept in RunConfig. The
 * instance show reads the request's source code from the intent and compares the matching counter
 * or counters against 2. If a dialog is needed, it calls the static show. The static show displays
 * the dialog on an Activity, hands it to an IImeShow service, or launches
 * RequestPermissionActivity with the source code under INTENT_STUCK so that activity builds the
 * dialog itself. getDialog chooses the title, message and toast text for each source code and
 * returns null when no message applies.
 */
package com.iflytek.libdynamicpermission.external;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import app.DialogStringRes;
import app.StuckStringRes;

import com.garberex.appcompat.dialog.app.COUIAlertDialog;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IImeCore;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * 申请权限, 权限卡顿弹出弹窗
 */
public class PermissionStuckHelper {
    /**
     * Incremented on every call to the instance show, including calls that bail out early; reset
     * sets it back to zero.
     */
    private int mTimes = 0;
    /**
     * Extra key under which a source code reaches RequestPermissionActivity, which reads it in
     * onCreate to enter its dialog-only mode.
     */
    public static final String INTENT_STUCK = "intent_stuck_type";

    public PermissionStuckHelper() {
    }

    /**
     * Returns true only when a dialog was really shown. grantResults is only checked for a length
     * matching permissions; the decision itself comes from the stored counters and, for source 1,
     * from live permission checks.
     */
    public boolean show(Context context, Intent intent, String[] permissions, int[] grantResults) {
        mTimes++;
        // Any null argument or a length mismatch returns false without showing anything, after
        // mTimes has already been incremented.
        if (context == null || intent == null || permissions == null || grantResults == null
                || permissions.length != grantResults.length) {
            return false;
        }
        boolean needShow = false;
        // A missing extra gives -1, which matches no case, so needShow stays false; the same holds
        // for any source code not listed below.
        int intentType = intent.getIntExtra("key_permission_from", -1);
        switch(intentType) {
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 15:
                // The threshold of 2 is reached either after two ordinary denials or at once when
                // RequestPermissionActivity sees a denial with no rationale and writes 2 directly.
                if (RunConfig.getExternalStoragePermissionDeniedTimes() >= 2) {
                    needShow = true;
                }
                break;
            case 6:
            case 10:
            case 11:
                if (RunConfig.getContactsPermissionDeniedTimes() >= 2) {
                    needShow = true;
                }
                break;
            case 2:
                if (RunConfig.getRecordPermissionDeniedTimes() >= 2) {
                    needShow = true;
                }
                break;
            // Source 1 needs both camera and storage, so only the counters of still-missing
            // permissions count. For example, with camera granted and the storage counter at 2 the
            // dialog shows; with both missing, either counter at 2 is enough.
            case 1:
                boolean cameraValue = DynamicPermissionUtil.checkPermission(context, Manifest.permission.CAMERA);
                boolean storageValue = DynamicPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (cameraValue && storageValue) {
                    break;
                } else if (cameraValue) {
                    if (RunConfig.getExternalStoragePermissionDeniedTimes() >= 2) {
                        needShow = true;
                    }
                } else if (storageValue) {
                    if (RunConfig.getCameraPermissionDeniedTimes() >= 2) {
                        needShow = true;
                    }
                } else if (RunConfig.getCameraPermissionDeniedTimes() >= 2
                        || RunConfig.getExternalStoragePermissionDeniedTimes() >= 2) {
                    needShow = true;
                }
                break;
        }
        if (Logging.isDebugLogging() && needShow) {
            Logging.d("RequestPermissionActivity", "show " + intentType);
        }
        // Equivalent to needShow && show(...). The null services mean that, for a non-Activity
        // context such as the Application passed by RequestPermissionActivity, the static show
        // falls through to launching that activity.
        return !needShow || !show(context, intentType, null, null) ? false : true;
    }

    public void reset() {
        mTimes = 0;
    }

    /**
     * Tries three routes in order: an Activity context, then a show service, then launching the
     * activity. Returns false when the dialog cannot be built or no route applies.
     */
    public static boolean show(Context context, int stuckFrom, IImeShow showService, IImeCore coreService) {
        if (context instanceof Activity) {
            Dialog dialog = getDialog(context, stuckFrom, showService, coreService);
            if (dialog != null) {
                dialog.show();
            } else {
                return false;
            }
        } else if (showService != null) {
            Dialog dialog = getDialog(context, stuckFrom, showService, coreService);
            if (dialog != null) {
                showService.showDialog(dialog);
            } else {
                return false;
            }
        } else if (stuckFrom != -1) {
            Intent intent = new Intent(context, RequestPermissionActivity.class);
            // NEW_TASK is needed because the context here is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(INTENT_STUCK, stuckFrom);
            context.startActivity(intent);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Returns null for a null context, for -1, and for any source code that leaves messageRes at
     * 0. titleRes starts as the generic title, which stays only in the both-missing branches of
     * sources 1 and 9.
     */
    public static Dialog getDialog(Context context, int stuckFrom, final IImeShow showService, final IImeCore coreService) {
        COUIAlertDialog dialog = null;
        if (context != null && stuckFrom != -1) {
            int titleRes = StuckStringRes.stuck_title;
            int descRes = 0;
            int messageRes = 0;
            switch (stuckFrom) {
                // If both permissions are already granted by the time the dialog is built, no
                // branch sets messageRes, so null is returned and nothing is shown.
                case 1: {
                        boolean noCameraPermission = !DynamicPermissionUtil.checkPermission(context, Manifest.permission.CAMERA);
                        boolean noStoragePermission = !DynamicPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (noStoragePermission && noCameraPermission) {
                            messageRes = StuckStringRes.stuck_ocr;
                            descRes = StuckStringRes.request_camera_storage_permission_toast_tip;
                        } else if (noStoragePermission) {
                            titleRes = StuckStringRes.stuck_title_storage;
                            messageRes = StuckStringRes.stuck_storage;
                            descRes = StuckStringRes.request_external_storage_permission_toast_tip;
                        } else if (noCameraPermission) {
                            titleRes = StuckStringRes.stuck_title_camera;
                            messageRes = StuckStringRes.stuck_camera;
                            descRes = StuckStringRes.request_camera_permission_toast_tip;
                        }
                    }
                    break;
                case 2:
                case 6:
                case 10:
                case 11: {
                        // Source 2 shares this block with the contact sources and gets the
                        // record-audio texts.
                        boolean isContatcs = false;
                        if (stuckFrom == 6 || stuckFrom == 10 || stuckFrom == 11) {
                            isContatcs = true;
                        }
                        if (isContatcs) {
                            titleRes = StuckStringRes.stuck_title_contact;
                            messageRes = StuckStringRes.stuck_contact;
                            descRes = StuckStringRes.request_contacts_permission_toast_tip;
                        } else {
                            titleRes = StuckStringRes.stuck_title_record;
                            messageRes = StuckStringRes.stuck_record;
                            descRes = StuckStringRes.request_record_permission_toast_tip;
                        }
                    }
                    break;
                case 3:
                case 4:
                case 5: {
                        titleRes = StuckStringRes.stuck_title_storage;
                        messageRes = StuckStringRes.stuck_storage;
                        descRes = StuckStringRes.request_external_storage_permission_toast_tip;
                    }
                    break;
                case 7: {
                        titleRes = StuckStringRes.stuck_title_storage;
                        messageRes = StuckStringRes.stuck_storage;
                        descRes = StuckStringRes.request_external_storage_permission_toast_tip;
                    }
                    break;
                case 8:
                case 12:
                case 13:
                case 15: {
                        titleRes = StuckStringRes.stuck_title_storage;
                        messageRes = StuckStringRes.stuck_storage;
                        descRes = StuckStringRes.request_external_storage_permission_toast_tip;
                    }
                    break;
                case 9: {
                        // Source 9 pairs storage with record audio and picks texts for whichever
                        // of the two is missing.
                        boolean noStoragePermission = !DynamicPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean noRecordPermission = !DynamicPermissionUtil.checkPermission(context, Manifest.permission.RECORD_AUDIO);

                        if (noStoragePermission && noRecordPermission) {
                            messageRes = StuckStringRes.stuck_offline;
                            descRes = StuckStringRes.request_contacts_and_record_permission_toast_tip;
                        } else if (noStoragePermission) {
                            titleRes = StuckStringRes.stuck_title_storage;
                            messageRes = StuckStringRes.stuck_storage;
                            descRes = StuckStringRes.request_external_storage_permission_toast_tip;
                        } else if (noRecordPermission) {
                            titleRes = StuckStringRes.stuck_title_record;
                            messageRes = StuckStringRes.stuck_record;
                            descRes = StuckStringRes.request_record_permission_toast_tip;
                        }
                    }
                    break;
            }

            // A messageRes of 0 is the only signal that there is nothing to show.
            if (messageRes != 0) {
                // Resolved once when the dialog is built; null means the positive button opens
                // settings without a toast.
                final String desStr = descRes == 0 ? null : context.getString(descRes);
                final Context finalContext = context;
                dialog = OplusDialogUtils.createOplusNormalAlertDialog(context, context.getString(titleRes), 0,
                        context.getString(messageRes), context.getString(DialogStringRes.request_permission_button_positive_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 跳转到应用设置页, 让用户手动授权
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", finalContext.getPackageName(), null));
                                // NEW_TASK because finalContext may be the Application or another
                                // non-Activity context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                finalContext.startActivity(intent);
                                if (desStr != null) {
                                    Toast.makeText(finalContext, desStr, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, context.getString(DialogStringRes.request_permission_button_negative_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener only calls finish on the core service when one was
                                // supplied; RequestPermissionActivity passes null, so there it
                                // does nothing further.
                                if (coreService != null) {
                                    coreService.finish();
                                }
                            }
                        }, null);
            }
        }

        return dialog;
    }

    /**
     * Maps a source code to another code. Several inputs share a result (2, 3, 4 and 12 give 3; 7
     * and 11 give 5), and any unlisted code, such as 6, 9, 10 or 13, gives -1.
     */
    public static int convertSetting(int stuckFrom) {
        switch(stuckFrom) {
            case 2:
            case 3:
            case 4:
            case 12:
            return 3;
            case 15:
            return 15;
            case 8:
            return 12;
            case 7:
            case 11:
            return 5;
            case 5:
            return 9;
            case 1:
            return 4;
        }
        return -1;
    }
}
