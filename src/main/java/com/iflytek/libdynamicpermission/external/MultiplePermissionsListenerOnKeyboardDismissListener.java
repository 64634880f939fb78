/*
 * Finishes the keyboard listener's activity when the app info dialog is dismissed and clears the
 * reference held on that listener, ending the flow that the dialog paused.
 */
package com.iflytek.libdynamicpermission.external;

import android.content.DialogInterface;

class MultiplePermissionsListenerOnKeyboardDismissListener implements DialogInterface.OnDismissListener
{
    final MultiplePermissionsListenerOnKeyboard owner;

    MultiplePermissionsListenerOnKeyboardDismissListener(MultiplePermissionsListenerOnKeyboard listenerOnKeyboard)
    {
        owner = listenerOnKeyboard;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        owner.mActivity.finish();
        owner.mActivity = null;
    }
}
