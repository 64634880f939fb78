/*
 * Static helpers that obtain Android runtime permissions, mainly external storage and contacts,
 * and build the dialogs for each step. The storage and contacts entry points decide the same way:
 * an already granted permission runs the caller's OnPermissionGranted at once; fewer than
 * TIMES_ALLOW_USER_DENIED denials leads to a request through RequestPermissionActivity or
 * Activity.requestPermissions; otherwise a dialog that opens the app's system settings page is
 * used, taken from PermissionStuckHelper where it supplies one. Methods returning a Dialog do not
 * call show() on it, and the storage ones return null when nothing needs showing. The class keeps
 * no state, and callers supply the denial count.
 */
package com.iflytek.libdynamicpermission.external;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.StringRes;

import com.garberex.appcompat.dialog.app.COUISecurityAlertDialog;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;

/**
 * 申请权限帮助类
 */
public class RequestPermissionHelper {
    /**
     * Log tag for the debug lines in requestContactsPermissions.
     */
    private static final String TAG = "RequestPermissionHelper";

    /**
     * Compared with a strict less-than. With the value 2, denial counts 0 and 1 still take the
     * request path, and a count of 2 or more switches to the settings-page path.
     */
    public static final int TIMES_ALLOW_USER_DENIED = 2;//允许用户拒绝的次数

    /**
     * Selectors passed as showJumpToAppInfoWhichToast to the app-info dialogs and on to showToast.
     * The storage methods below pass only SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST.
     */
    public static final int SHOW_RECORD_PERMISSION_TOAST = 0;

    public static final int SHOW_CONTACTS_AND_PHONE_PERMISSION_TOAST = 1;

    public static final int SHOW_CONTACTS_PERMISSION_TOAST = 2;

    public static final int SHOW_PHONE_PERMISSION_TOAST = 3;

    public static final int SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST = 4;

    /**
     * simple请求权限，直接启动权限申请页面，没有对话框
     *
     * @param context
     * @param permissions
     * @param requestCode
     */
    public static void simpleRequestPermissions(final Context context, String[] permissions, int requestCode) {
        // Permission names travel in a Bundle under "key_permissions", and the request code
        // travels as a separate int extra "key_permission_from". The other launches in this class
        // use the same key strings, so they must stay in step.
        Bundle bundle = new Bundle();
        bundle.putStringArray("key_permissions", permissions);

        Intent intent = new Intent(context, RequestPermissionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the activity. CLEAR_TOP with SINGLE_TOP makes an instance already on top receive
        // the new intent instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        intent.putExtra("key_permission_from", requestCode);
        // No dialog is built and nothing is returned; the outcome is handled in
        // RequestPermissionActivity, not here.
        context.startActivity(intent);
    }

    /**
     * 请求外置储存权限
     *
     * @param activity                  activity对象
     * @param requestPermissionTitle    申请权限弹框标题
     * @param requestPermissionText     申请权限弹框内容
     * @param requestPermissionBtnText  申请权限弹框按钮文字
     * @param jumpToAppInfoText         跳到appinfo弹框的文字
     * @param requestCode               requestCode
     * @param timesUserAlreadyDenied    已经拒绝的次数
     * @param onPermissionGranted       有权限后的回调
     */
    public static void requestExternalStoragePermission(final Activity activity, String requestPermissionTitle,
                                                        String requestPermissionText, String requestPermissionBtnText, final String jumpToAppInfoText,
                                                        final int requestCode, int timesUserAlreadyDenied, OnPermissionGranted onPermissionGranted) {
        // When the permission is granted, the callback runs right away on the calling thread and
        // no UI appears. A null callback simply means nothing runs.
        if (RequestPermissionUtil.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (onPermissionGranted != null)
                onPermissionGranted.doWork();
        } else {
            if (timesUserAlreadyDenied < TIMES_ALLOW_USER_DENIED) {
                // Because activity has static type Activity, this call resolves to the Activity
                // overload. That overload asks the framework directly, so the result arrives in
                // the activity's onRequestPermissionsResult under this requestCode.
                requestPermissions(activity, requestPermissionTitle, requestPermissionText, requestPermissionBtnText, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            } else {
                // The request code is first converted through convertSetting before
                // PermissionStuckHelper is asked for a dialog. A null result means it has none for
                // that setting, and the generic settings dialog below is built instead.
                Dialog dialog = PermissionStuckHelper.getDialog(activity, PermissionStuckHelper.convertSetting(requestCode), null, null);
                if (dialog == null) {
                    // The fallback uses the eight-argument overload with both listeners null. Its
                    // confirm button therefore only dismisses, opens the settings page and calls
                    // showToast with the storage selector.
                    dialog = requestPermissionsToAppInfo(activity, requestPermissionTitle, jumpToAppInfoText,
                            requestPermissionBtnText, SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST, null,
                            activity.getString(StringRes.request_permission_button_negative_text), null);
                }
                // Unlike the Context overloads, this variant shows the dialog itself rather than
                // returning it.
                dialog.show();
            }
        }
    }

    /**
     * 请求外置储存权限，requestCode为-1
     *
     * @param context                   context对象
     * @param requestPermissionTitle    申请权限弹框标题
     * @param requestPermissionText     申请权限弹框内容
     * @param requestPermissionBtnText  申请权限弹框按钮文字
     * @param jumpToAppInfoText         跳到appinfo弹框的文字
     * @param timesUserAlreadyDenied    已经拒绝的次数
     * @param onPermissionGranted       有权限后的回调
     */
    public static Dialog requestExternalStoragePermission(Context context, String requestPermissionTitle,
                                                          String requestPermissionText, String requestPermissionBtnText, String jumpToAppInfoText,
                                                          int timesUserAlreadyDenied, OnPermissionGranted onPermissionGranted) {
        // Passing -1 as the request code makes the next overload show an explanatory dialog
        // alongside the launch, instead of the bare launch used for other codes.
        return requestExternalStoragePermission(context, requestPermissionTitle, requestPermissionText, requestPermissionBtnText,
                jumpToAppInfoText, timesUserAlreadyDenied, onPermissionGranted, -1);
    }

    /**
     * 请求外置储存权限
     *
     * @param context                   context对象
     * @param requestPermissionTitle    申请权限弹框标题
     * @param requestPermissionText     申请权限弹框内容
     * @param requestPermissionBtnText  申请权限弹框按钮文字
     * @param jumpToAppInfoText         跳到appinfo弹框的文字
     * @param timesUserAlreadyDenied    已经拒绝的次数
     * @param onPermissionGranted       有权限后的回调
     * @param requestCode               requestCode
     */
    public static Dialog requestExternalStoragePermission(Context context, String requestPermissionTitle,
                                                          String requestPermissionText, String requestPermissionBtnText, String jumpToAppInfoText,
                                                          int timesUserAlreadyDenied, OnPermissionGranted onPermissionGranted, int requestCode) {
        // Stays null when the permission is already granted or when a direct launch is enough, so
        // callers must check for null before calling show().
        Dialog dialog = null;
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (onPermissionGranted != null)
                onPermissionGranted.doWork();
        } else {
            if (timesUserAlreadyDenied < TIMES_ALLOW_USER_DENIED) {
                // For example, a requestCode of 5 launches RequestPermissionActivity with 5 under
                // "key_permission_from" and returns null. A requestCode of -1 launches it and also
                // returns an explanatory dialog.
                if (requestCode != -1) {
                    simpleRequestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                } else {
                    // Resolves to the Context overload, which starts RequestPermissionActivity at
                    // once and stores -1 as "key_permission_from".
                    dialog = requestPermissions(context, requestPermissionTitle, requestPermissionText, requestPermissionBtnText,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }
            } else {
                // Here the raw requestCode goes to PermissionStuckHelper, without the
                // convertSetting step the Activity overload applies. Any dialog obtained is
                // returned unshown.
                dialog = PermissionStuckHelper.getDialog(context, requestCode, null, null);
                if (dialog == null) {
                    dialog = requestPermissionsToAppInfo(context, requestPermissionTitle, jumpToAppInfoText,
                            requestPermissionBtnText, SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST, null,
                            context.getString(StringRes.request_permission_button_negative_text), null);
                }
            }
        }
        return dialog;
    }

    /**
     * 请求联系人权限
     *
     * @param context             上下文
     * @param timesUserDenied     拒绝权限次数
     * @param onPermissionGranted 有权限后的回调
     * @param requestCode         requestCode
     */
    public static void requestContactsPermissions(final Context context, int timesUserDenied, OnPermissionGranted onPermissionGranted, int requestCode) {
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.READ_CONTACTS)) {
            if (onPermissionGranted != null) {
                onPermissionGranted.doWork();
            }
        } else {
            // These texts feed the explanatory dialog on the request branch.
            String requestPermissionTitle = context.getString(StringRes.request_contacts_permission_title);
            String requestPermissionText = context.getString(StringRes.request_contacts_permission_again_content);
            String requestPermissionBtnText = context.getString(StringRes.request_permission_button_positive_text);
            if (timesUserDenied < TIMES_ALLOW_USER_DENIED) {
                // The check keeps the log call out when debug logging is off.
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "3.1, only contact permission has not been granted, request permission");
                }
                // Resolves to the Context overload with a request code. It launches
                // RequestPermissionActivity for READ_CONTACTS with requestCode under
                // "key_permission_from".
                requestPermissions(context, requestPermissionTitle, requestPermissionText, requestPermissionBtnText,
                        new String[]{Manifest.permission.READ_CONTACTS}, requestCode);
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "3.2, only contact permission has not been granted, go to app info");
                }
                // Past the denial threshold, PermissionStuckHelper both builds and shows the
                // settings prompt, receiving requestCode unchanged.
                PermissionStuckHelper.show(context, requestCode, null, null);
            }
        }
    }

    //
    // Activity
    //

    /**
     * 请求权限
     *
     * @param activity                 activity对象
     * @param requestPermissionTitle   申请权限弹框标题
     * @param requestPermissionText    申请权限弹框内容
     * @param requestPermissionBtnText 申请权限弹框按钮文字
     * @param permissions              申请的权限
     * @param requestCode              requestCode
     */
    public static void requestPermissions(Activity activity, String requestPermissionTitle, String requestPermissionText,
                                          String requestPermissionBtnText, final String[] permissions, final int requestCode) {
        // Activity.requestPermissions exists only from API 23. On older versions runtime
        // permissions do not exist, because permissions are granted at install time, so the call
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
        Dialog dialog = DialogUtils.createAlertDialog(activity, requestPermissionTitle, requestPermissionText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, requestPermissionBtnText);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    //
    // Context
    //

    /**
     * 请求权限
     *
     * @param context                  context对象
     * @param requestPermissionTitle   申请权限弹框标题
     * @param requestPermissionText    申请权限弹框内容
     * @param requestPermissionBtnText 申请权限弹框按钮文字
     * @param permissions              申请的权限
     */
    public static Dialog requestPermissions(Context context, String requestPermissionTitle, String requestPermissionText,
                                            String requestPermissionBtnText, String[] permissions) {
        // Fills in -1 for the request code, which ends up stored under "key_permission_from".
        return requestPermissions(context, requestPermissionTitle, requestPermissionText, requestPermissionBtnText,
                permissions, -1);
    }


    /**
     * 请求权限
     *
     * @param context                  context对象
     * @param requestPermissionTitle   申请权限弹框标题
     * @param requestPermissionText    申请权限弹框内容
     * @param requestPermissionBtnText 申请权限弹框按钮文字
     * @param permissions              申请的权限
     * @param requestCode              requestCode
     */
    public static Dialog requestPermissions(final Context context, String requestPermissionTitle, String requestPermissionText,
                                            String requestPermissionBtnText, final String[] permissions, int requestCode) {
        // The launch happens here, before the dialog is returned. The system prompt can therefore
        // appear whether or not the caller ever shows the returned dialog.
        Bundle bundle = new Bundle();
        bundle.putStringArray("key_permissions", permissions);

        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        // Carries the caller's code, or -1 when reached through the five-argument overload.
        intent.putExtra("key_permission_from", requestCode);
        context.startActivity(intent);

        // The title, body text and button label go to DialogUtils in that order. The button only
        // dismisses the dialog; the permission request is already under way.
        return DialogUtils.createAlertDialog(context, requestPermissionTitle, requestPermissionText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, requestPermissionBtnText);
    }

    /**
     * 申请权限弹框
     *
     * @param context
     * @param requestPermissionTitle
     * @param positiveText
     * @param negativeText
     * @param permissions
     * @param positiveListener
     */
    public static Dialog requestPermissions(final Context context, String requestPermissionTitle,
                                            String positiveText, String negativeText, final String[] permissions,
                                            final DialogInterface.OnClickListener positiveListener) {
        // This launch adds no "key_permission_from" extra, and it starts before the dialog is
        // created.
        Bundle bundle = new Bundle();
        bundle.putStringArray("key_permissions", permissions);

        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // The returned Oplus small security dialog is built from positiveText only.
        return OplusDialogUtils.createOplusSmallSecurityAlertDialog(context, positiveText,
                new COUISecurityAlertDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(int which, boolean isDialogBtn) {

                    }
                });
    }

    /**
     * 申请权限跳到app info页面弹框
     *
     * @param context                     context对象
     * @param requestPermissionTitle      申请权限弹框标题
     * @param requestPermissionText       申请权限弹框内容
     * @param requestPermissionBtnText    申请权限弹框按钮文字
     * @param showJumpToAppInfoWhichToast 显示哪个toast
     */
    @Deprecated
    public static Dialog requestPermissionsToAppInfo(final Context context, String requestPermissionTitle,
                                                     final String requestPermissionText, final String requestPermissionBtnText, final int showJumpToAppInfoWhichToast) {
        // The positive button opens this app's details page in system settings. The negative label
        // is read from resources and its handler has no body.
        return OplusDialogUtils.createOplusNormalAlertDialog(context, requestPermissionTitle,
                0, requestPermissionText, requestPermissionBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Uri.fromParts("package", name, null) yields "package:<name>", which is
                        // the form ACTION_APPLICATION_DETAILS_SETTINGS uses to choose whose page
                        // to open.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);

                        // Receives one of the SHOW_*_TOAST selectors.
                        showToast(context, showJumpToAppInfoWhichToast);
                    }
                },
                context.getString(StringRes.request_permission_button_negative_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, null);
    }

    /**
     * 申请权限跳到app info页面弹框需要跳到app info页面按钮事件
     *
     * @param context                     context对象
     * @param requestPermissionTitle      申请权限弹框标题
     * @param requestPermissionText       申请权限弹框内容
     * @param requestPermissionBtnText    申请权限弹框确定按钮文字
     * @param showJumpToAppInfoWhichToast 显示哪个toast
     * @param positiveListener            跳到app info页面弹框确定按钮事件
     * @param negativeText                跳到app info页面弹框取消按钮文字
     * @param negativeListener            跳到app info页面弹框取消按钮事件
     */
    @Deprecated
    public static Dialog requestPermissionsToAppInfo(final Context context, String requestPermissionTitle,
                                                     final CharSequence requestPermissionText, final String requestPermissionBtnText, final int showJumpToAppInfoWhichToast, final DialogInterface.OnClickListener positiveListener,
                                                     String negativeText, final DialogInterface.OnClickListener negativeListener) {
        // Text and labels are supplied by the caller, and either listener may be null.
        return OplusDialogUtils.createOplusNormalAlertDialog(context, requestPermissionTitle,
                0, requestPermissionText, requestPermissionBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, then the settings page is started, then
                        // the caller's listener runs, and the toast selector comes last.
                        dialog.dismiss();
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                        // The caller's listener is invoked after startActivity, so it cannot stop
                        // the navigation; it can only react to it.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, which);
                        }
                        showToast(context, showJumpToAppInfoWhichToast);
                    }
                }, negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button dismisses before forwarding, so the caller's
                        // listener sees an already closed dialog.
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, which);
                        }
                    }
                }, null);
    }

    /**
     * Called with a SHOW_*_TOAST selector from each confirm handler that opens the settings page.
     */
    @Deprecated
    static void showToast(Context context, int whichToast) {
    }

    /**
     * 请求外部存储权限，带样式
     *
     * @param context                  context对象
     * @param requestPermissionTitle   申请权限弹框标题
     * @param positiveText             申请权限弹框内容
     * @param negativeText             申请权限弹框按钮文字
     * @param jumpToAppInfoText        跳到appinfo弹框的文字
     * @param timesUserAlreadyDenied   已经拒绝的次数
     * @param onPermissionGranted      有权限后的回调
     */
    public static Dialog requestExternalStoragePermissionWithStyle(Context context, String requestPermissionTitle,
                                                                   String positiveText, String negativeText, String jumpToAppInfoText,
                                                                   int timesUserAlreadyDenied, OnPermissionGranted onPermissionGranted) {
        // This variant takes no request code, so no "key_permission_from" extra is ever added
        // along this path.
        Dialog dialog = null;
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (onPermissionGranted != null) {
                onPermissionGranted.doWork();
            }
        } else {
            if (timesUserAlreadyDenied < TIMES_ALLOW_USER_DENIED) {
                // Below the threshold, the launch waits until the user presses the positive
                // button, unlike requestPermissions(Context, ...), which launches immediately.
                dialog = requestPermissionsWithStyle(context, requestPermissionTitle, positiveText, negativeText,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
            } else {
                // jumpToAppInfoText fills this method's positiveText parameter. That parameter is
                // placed in the dialog's body-text slot, and negativeText is placed in its single
                // button-label slot.
                dialog = requestPermissionsToAppInfoWithStyle(context, requestPermissionTitle,
                        jumpToAppInfoText, negativeText, SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST);
            }
        }

        return dialog;
    }

    /**
     * 申请权限弹框，带样式
     *
     * @param context
     * @param requestPermissionTitle
     * @param positiveText
     * @param negativeText
     * @param permissions
     */
    public static Dialog requestPermissionsWithStyle(final Context context, String requestPermissionTitle,
                                                     String positiveText, String negativeText, final String[] permissions) {
        // positiveText goes where requestPermissions passes the body text, and negativeText goes
        // where it passes the button label. The listener attaches to that one button.
        return DialogUtils.createAlertDialog(context, requestPermissionTitle, positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing before the launch keeps the dialog from staying on screen
                        // behind RequestPermissionActivity.
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("key_permissions", permissions);

                        Intent intent = new Intent(context, RequestPermissionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtras(bundle);
                        // Only "key_permissions" is sent, so RequestPermissionActivity receives no
                        // request code from this path.
                        context.startActivity(intent);
                    }
                }, negativeText);
    }

    /**
     * 申请权限，不能授权时跳到app info页面的弹框，带样式
     *
     * @param context
     * @param requestPermissionTitle
     * @param positiveText
     * @param negativeText
     * @param showJumpToAppInfoWhichToast
     */
    @Deprecated
    public static Dialog requestPermissionsToAppInfoWithStyle(final Context context, String requestPermissionTitle,
                                                           String positiveText, String negativeText, final int showJumpToAppInfoWhichToast) {
        // Like requestPermissionsWithStyle, positiveText is the body text and negativeText is the
        // label of the only button.
        return DialogUtils.createAlertDialog(context, requestPermissionTitle, positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The same package-scoped settings intent as the Oplus variants, started
                        // only after the dialog is dismissed.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);

                        // The selector is forwarded after the settings page has been started.
                        showToast(context, showJumpToAppInfoWhichToast);
                    }
                }, negativeText);
    }
}
