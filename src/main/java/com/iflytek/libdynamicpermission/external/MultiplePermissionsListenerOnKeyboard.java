/*
 * Permission listener that lets the base class handle a report first and then either finishes the
 * activity it was given or shows a dialog leading to the app info screen. The dialog appears only
 * when no permission was granted, at least one was denied, and every denial is permanent. In that
 * case the dismiss listener finishes the activity later. Every other path, including a null
 * dialog, finishes the activity at once and clears the reference.
 */
package com.iflytek.libdynamicpermission.external;

import android.app.Activity;
import android.app.Dialog;

public class MultiplePermissionsListenerOnKeyboard extends BaseMultiplePermissionsListener 
{
    Activity mActivity;
    public MultiplePermissionsListenerOnKeyboard(Activity activity)
    {
	    super();
        mActivity = activity;
    }
    
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report)
    {
        super.onPermissionsChecked(report);

        // For example, zero granted and two denied goes on to the permanence check, while one
        // granted and one denied goes straight to finish.
        if (report.getGrantedPermissionResponses().size() <= 0 && report.getDeniedPermissionResponses().size() > 0)
        {
            // The settings dialog is offered only when every denied permission is permanently denied
            boolean isPermanent = true;
            for (PermissionDeniedResponse deniedResponse : report.getDeniedPermissionResponses())
            {
                // Stays true only while each response so far is permanent, so a single temporary
                // denial makes it false for good.
                isPermanent = deniedResponse.isPermanentlyDenied() && isPermanent;                
            }

            if (isPermanent)
            {
                // Only the first denied permission is named in the dialog, even when several were
                // denied.
                final PermissionDeniedResponse deniedResponse = report.getDeniedPermissionResponses().get(0);
                Dialog dialog = ImeDynamicPermissionHelper.createGoToAppInfoDialog(mActivity,
                        deniedResponse.getPermissionName());
                if (dialog == null)
                {
                    mActivity.finish();
                    mActivity = null;
                }
                else
                {
                    dialog.show();
                    dialog.setOnDismissListener(new MultiplePermissionsListenerOnKeyboardDismissListener(this));
                }
            }
            else 
            {
                mActivity.finish();
                mActivity = null;
            }
        }
        else 
        {
            mActivity.finish();
            mActivity = null;
        }
    }
}
