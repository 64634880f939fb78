/*
 * Closes the activity held by a StoragePermissionListener as soon as the dialog this listener is
 * attached to is dismissed, however the dismissal happens.
 */
package app;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener
{
    final StoragePermissionListener permissionListener;

    FinishOnDismissListener(final StoragePermissionListener permissionListener)
    {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        permissionListener.activity.finish();
    }
}
