/*
 * The cancel button of the delete dialog dismisses the page's dialog, which also fires
 * DismissListener3 and clears the pending item.
 */
package app;

import android.content.DialogInterface;

class DeleteCancelListener2 implements DialogInterface.OnClickListener
{
    final DownloadListPage page;

    DeleteCancelListener2(DownloadListPage page)
    {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        page.deleteDialog.dismiss();
    }

}
