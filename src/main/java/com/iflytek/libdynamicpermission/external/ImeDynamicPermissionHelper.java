/*
 * Entry points for asking for runtime permissions, mainly storage, contacts and phone state. A
 * request goes either straight to DynamicPermissionHelper's builder chain or first through a
 * non-cancelable explanation dialog from createPreDialog, whose OK button starts the request for
 * the permissions that were missing. A second dialog opens this app's page in system settings. The
 * class also holds limits and intervals for keyboard prompts, view-type lists and scene codes. It
 * builds the operation-log map with a 1 or 0 flag for each of the three permissions.
 */
package com.iflytek.libdynamicpermission.external;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.AppResources;

import com.iflytek.inputmethod.common.view.dialog.CustomDialog;
import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import app.MultiplePermissionsListener;
import app.PermissionListener;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ImeDynamicPermissionHelper {
    public static final String EXTRA_NOT_PRE_CHECK_PERMISSION = "not_pre_check_permission";
    /*
     * 存储权限
     */
    public static final String EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /*
     * 通讯录权限
     */
    public static final String CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS;

    /*
     * 电话权限
     */
    public static final String PHONE_PERMISSION = Manifest.permission.READ_PHONE_STATE;

    /*
     * 日志标签
     */
    private static final String TAG = "DynamicPermission";

    /*
     * 键盘请求权限的最多次数
     */
    public static final int MOST_TIMES_OF_KEYBOARD_REQUEST_PERMISSIONS          = 3;

    /*
     * 正常间隔时间为1天
     */
    public static final long INTERVAL_OF_KEYBOARD_REQUEST_PERMISSIONS_NORMAL   = AlarmManager.INTERVAL_DAY;

    /*
     * 弹框间隔时间为3天
     */
    public static final long INTERVAL_OF_REQUEST_PERMISSIONS_PERMANENTLY_DENIED   = AlarmManager.INTERVAL_DAY * 3;

    /**
     * isForcePermission matches against this array by exact string, so a null argument just gives
     * false.
     */
    public static final String[] FORCE_PERMISSIONS = {EXTERNAL_STORAGE_PERMISSION};

    public static boolean isForcePermission(String permission) {
        for (String item : FORCE_PERMISSIONS) {
            if (item.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Arrays.asList gives a fixed-size list, so neither collection can be added to or removed
     * from.
     */
    public static final Collection<Integer> VIEW_TYPES_WITH_DYNAMIC_PERMISSION_CHECK = Arrays.asList(
            768, -23, -10, -56, -62, -43, -3, -42, -45);

    public static final Collection<Integer> SETTINGS_VIEW_TYPES_TO_HIJACK = Arrays.asList(
            768, 16384, 10752, 1809, 1824, 1024);

    /**
     * Lets callers run their own step when the pre-dialog's OK button is pressed, before the
     * permission request starts.
     */
    public interface OnPreDialogClickListener {
        void onClicked();
    }

    /**
     * Does nothing when the permission is already granted, so the listener is not called then; the
     * builder gets the application context, not the caller's.
     */
    public static void requestSinglePermission(Context context, String permission, PermissionListener listener) {
        if (!DynamicPermissionUtil.checkPermission(context, permission)) {
            DynamicPermissionHelper.withContext(context.getApplicationContext())
                    .withPermission(permission)
                    .withListener(listener)
                    .check();
        }
    }

    /**
     * No pre-check here: every permission in the array is handed to the builder, granted or not;
     * requestMultiplePermissionsWithPreDialog filters first.
     */
    public static void requestMultipePermissions(Context context, String[] permissions, MultiplePermissionsListener listener) {
        DynamicPermissionHelper.withContext(context.getApplicationContext())
                .withPermissions(permissions)
                .withListener(listener)
        .check();
    }

    /**
     * Asks for a missing permission after a dialog saying why it is needed; the listener hears the
     * result. Null when the permission is already granted (nothing to ask).
     */
    public static Dialog requestSinglePermissionWithPreDialog(final Context context, final String permission,
            final PermissionListener listener, final OnPreDialogClickListener preDialogClickListener) {
        if (DynamicPermissionUtil.checkPermission(context, permission)) {
            return null;
        }
        // OK runs the caller's hook first, then requestSinglePermission, which checks the
        // permission again at that moment.
        return createPreDialog(context, new String[] {permission}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (preDialogClickListener != null) {
                    preDialogClickListener.onClicked();
                }
                requestSinglePermission(context, permission, listener);
            }
        });
    }

    /**
     * Like requestSinglePermissionWithPreDialog for those of the permissions still missing; null
     * when all are granted.
     */
    public static Dialog requestMultiplePermissionsWithPreDialog(final Context context, String[] permissions,
            final MultiplePermissionsListener listener, final OnPreDialogClickListener preDialogClickListener) {
        // Collects the permissions missing now, keeping their order, so the dialog text and the
        // later request cover only those.
        java.util.List<String> missing = new java.util.ArrayList<String>();
        for (String permission : permissions) {
            if (!DynamicPermissionUtil.checkPermission(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return null;
        }
        // Fixed when the dialog is built: OK requests exactly this set, and
        // requestMultipePermissions does not check again.
        final String[] request = missing.toArray(new String[missing.size()]);
        return createPreDialog(context, request, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (preDialogClickListener != null) {
                    preDialogClickListener.onClicked();
                }
                requestMultipePermissions(context, request, listener);
            }
        });
    }

    /**
     * Title of the first permission, and the reason of each; cancelling closes the asking activity.
     */
    private static Dialog createPreDialog(final Context context, String[] permissions,
            DialogInterface.OnClickListener positiveListener) {
        // Any permission other than phone state or contacts falls back to the storage texts. Only
        // the first permission sets the title, and each message goes on its own line, so
        // READ_PHONE_STATE then READ_CONTACTS gives the phone title and the phone message, a
        // newline, then the contacts message.
        StringBuilder message = new StringBuilder();
        int title = AppResources.string.dynamic_permission_dined_dialog_storage_title;
        for (int i = 0; i < permissions.length; i++) {
            int stringTitle = AppResources.string.dynamic_permission_dined_dialog_storage_title;
            int stringMessage = AppResources.string.dynamic_permission_dined_dialog_storage_msg;
            if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                stringTitle = AppResources.string.dynamic_permission_dined_dialog_phone_title;
                stringMessage = AppResources.string.dynamic_permission_dined_dialog_phone_msg;
            } else if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                stringTitle = AppResources.string.dynamic_permission_dined_dialog_contacts_title;
                stringMessage = AppResources.string.dynamic_permission_dined_dialog_contacts_msg;
            }
            if (i == 0) {
                title = stringTitle;
            } else {
                message.append('\n');
            }
            message.append(context.getString(stringMessage));
        }
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setMessage(message.toString());
        builder.setPositiveButton(android.R.string.ok, positiveListener);
        // Cancel finishes the context only when it is an Activity; with any other context this
        // listener does nothing.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).finish();
                }
            }
        });
        Dialog dialog = builder.create();
        // Not cancelable, so back and outside touches do not dismiss it and the user must pick a
        // button.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createGoToAppInfoDialog(Context context, String permission) {
        return createGoToAppInfoDialog(context, permission, null, null);
    }

    /**
     * Storage texts are the defaults for unlisted permissions; permission must not be null, since
     * a switch on a null String throws NullPointerException.
     */
    public static Dialog createGoToAppInfoDialog(Context context, String permission, DialogInterface.OnClickListener negativeOnClickListener, DialogInterface.OnClickListener onCancelListener) {
        int stringTitle = AppResources.string.dynamic_permission_dined_dialog_storage_title;
        int stringMessage = AppResources.string.dynamic_permission_dined_dialog_storage_msg;
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                stringTitle = AppResources.string.dynamic_permission_dined_dialog_storage_title;
                stringMessage = AppResources.string.dynamic_permission_dined_dialog_storage_msg;
                break;
            case Manifest.permission.READ_PHONE_STATE:
                stringTitle = AppResources.string.dynamic_permission_dined_dialog_phone_title;
                stringMessage = AppResources.string.dynamic_permission_dined_dialog_phone_msg;
                break;
            case Manifest.permission.READ_CONTACTS:
                stringTitle = AppResources.string.dynamic_permission_dined_dialog_contacts_title;
                stringMessage = AppResources.string.dynamic_permission_dined_dialog_contacts_msg;

                break;
            default:
        }

        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(stringTitle);
        builder.setMessage(stringMessage);
        builder.setPositiveButton(AppResources.string.dynamic_permission_dined_dialog_positive_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用详情页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        // NEW_TASK is required when starting an activity from a context that is
                        // not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // The listener passed as onCancelListener runs after the settings page is
                        // started, with this dialog and the positive button's index.
                        if (onCancelListener != null) {
                            onCancelListener.onClick(dialog, which);
                        }
                    }
                });
        builder.setNegativeButton(AppResources.string.dynamic_permission_dined_dialog_negative_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a negative listener the button adds no action of its own.
                        if (negativeOnClickListener != null) {
                            negativeOnClickListener.onClick(dialog, which);
                        }
                    }
                });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Scene codes written to the d_scene field of the operation log.
     */
    public static final String SCENE_KEYBOARD = "0";
    public static final String SCENE_LOGO_MENU = "1";
    public static final String SCENE_DESKTOP_ICON = "2";

    /**
     * 日志收集统一方法，存储权限、电话状态、通讯录
     */
    public static void collectOpLog(String opcode, String scene, boolean storage, boolean phone, boolean contact) {
        // Each flag becomes "1" or "0", so storage true with phone and contact false gives
        // d_external_storage 1, d_phone 0, d_contact 0; the map goes to LogAgent under the
        // oplog_rt_sec_impt type.
        HashMap<String, String> argMap = new HashMap<>();
        argMap.put("opcode", opcode);
        argMap.put("d_scene", scene);
        argMap.put("d_external_storage", storage ? "1" : "0");
        argMap.put("d_phone", phone ? "1" : "0");
        argMap.put("d_contact", contact ? "1" : "0");

        LogAgent.collectOpLog(argMap, "oplog_rt_sec_impt");
    }

    /**
     * Builds the same map as collectOpLog but returns it, as a raw Map, instead of sending it.
     */
    public static Map getOpLogMap(String opcode, String scene, boolean storage, boolean phone, boolean contact) {
        HashMap<String, String> argMap = new HashMap<>();
        argMap.put("opcode", opcode);
        argMap.put("d_scene", scene);
        argMap.put("d_external_storage", storage ? "1" : "0");
        argMap.put("d_phone", phone ? "1" : "0");
        argMap.put("d_contact", contact ? "1" : "0");
        return argMap;
    }
}
