/*
 * Clears the page's pending delete item whenever the delete dialog closes, so checkDeleteDialog
 * then treats no deletion as pending.
 */
package app;

import android.content.DialogInterface;

class DismissListener3 implements DialogInterface.OnDismissListener
{
    final DownloadListPage page;

    DismissListener3(DownloadListPage page)
    {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        page.pendingInfo = null;
    }
}
