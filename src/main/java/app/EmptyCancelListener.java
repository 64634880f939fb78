/*
 * Cancel handler with an empty body; cancelling triggers no extra action.
 */
package app;

import android.content.DialogInterface;

final class EmptyCancelListener implements DialogInterface.OnCancelListener
{
    @Override
    public void onCancel( DialogInterface dialog )
    {
        // do nothing
    }
}
