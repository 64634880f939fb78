/*
 * Handles the confirm button of a permission dialog: it closes the dialog, starts
 * RequestPermissionActivity with the captured permission names under "key_permissions", then
 * passes the click on to the caller's listener. The three fields are set once in the constructor,
 * so every click reuses the same context and permission array.
 */
package com.iflytek.libdynamicpermission.external;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * 点击后关闭弹框、启动权限申请页面，并回调确定按钮事件
 */
final class RequestPermissionHelper$5 implements android.content.DialogInterface.OnClickListener {
    final Context context;
    final DialogInterface.OnClickListener positiveListener;
    final String[] permissions;

    RequestPermissionHelper$5(final String[] strings, final Context context, final DialogInterface.OnClickListener positiveListener) {
        super();
        this.permissions = strings;
        this.context = context;
        this.positiveListener = positiveListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putStringArray("key_permissions", this.permissions);
        Intent intent = new Intent(this.context, RequestPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        this.context.startActivity(intent);

        // A null listener is allowed. When one is given, it runs after the launch request, with
        // the same dialog and button index.
        if (this.positiveListener != null)
            this.positiveListener.onClick(dialog, which);
    }
}
