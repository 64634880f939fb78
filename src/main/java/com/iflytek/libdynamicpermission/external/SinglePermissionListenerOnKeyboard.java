package com.iflytek.libdynamicpermission.external;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Single-permission counterpart of MultiplePermissionsListenerOnKeyboard, for a host activity
 * that exists only to ask: a permanent denial offers the app info settings, and the activity is
 * finished on every outcome, either at once or when that dialog closes.
 */
public class SinglePermissionListenerOnKeyboard extends BasePermissionListener
{
    Activity mActivity;

    public SinglePermissionListenerOnKeyboard(Activity activity)
    {
        super();
        mActivity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response)
    {
        super.onPermissionGranted(response);
        finishActivity();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response)
    {
        super.onPermissionDenied(response);
        // A plain denial, or a lost activity, finishes at once; only a permanent denial offers the
        // settings dialog.
        if (!response.isPermanentlyDenied() || mActivity == null)
        {
            finishActivity();
            return;
        }
        Dialog dialog = ImeDynamicPermissionHelper.createGoToAppInfoDialog(mActivity, response.getPermissionName());
        // No dialog for this permission: finish rather than leave the empty host activity open.
        if (dialog == null)
        {
            finishActivity();
            return;
        }
        // Dismissal covers every way the dialog closes, so the activity is finished whichever
        // button is used.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                finishActivity();
            }
        });
        dialog.show();
    }

    void finishActivity()
    {
        if (mActivity != null)
        {
            mActivity.finish();
            // Cleared so that a second call does nothing and the activity is no longer held.
            mActivity = null;
        }
    }
}
