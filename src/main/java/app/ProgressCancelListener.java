/*
 * Cancelling the progress dialog cancels any pending update request and sets mCancel, which makes
 * WeChatVersionUpdate ignore a result that arrives later.
 */
package app;

import android.content.DialogInterface;

class ProgressCancelListener
    implements DialogInterface.OnCancelListener
{

    final WeChatVersionUpdate versionUpdate;

    ProgressCancelListener(WeChatVersionUpdate update)
    {
        versionUpdate = update;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (versionUpdate.mUpdateRequest != null)
        {
            versionUpdate.mUpdateRequest.cancel();
        }
        versionUpdate.mCancel = true;
    }
}
