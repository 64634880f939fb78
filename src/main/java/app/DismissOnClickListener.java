/*
 * Dialog button handler that only closes the dialog it belongs to.
 */
package app;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}
