/*
 * Dialog button handler that dismisses the page's current dialog; it is the cancel action of both
 * delete confirmations.
 */
package app;

import android.content.DialogInterface;

class CancelClickListener4 implements DialogInterface.OnClickListener {
    final DownloadPage page;

    CancelClickListener4(DownloadPage page) {
        this.page = page;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        page.dialog.dismiss();
    }
}
