/*
 * Dialog button listener: the positive button (-1) starts a new stroke-data download using the
 * owner's context and services, and the negative button (-2) only closes the dialog.
 */
package app;

import android.content.DialogInterface;

class StrokeConfirmListener implements DialogInterface.OnClickListener {
    final StrokeDownloader2 owner;

    StrokeConfirmListener(StrokeDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            new StrokeDownloader(this.owner.context, this.owner.imeShow, this.owner.assistService).scheduleDownload();
        } else if (which == -2) {
            dialog.dismiss();
        }
    }
}
