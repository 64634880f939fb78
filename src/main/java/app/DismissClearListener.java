/*
 * Clears the page's selected entry when a delete dialog closes, so no later step acts on a stale
 * selection.
 */
package app;

import android.content.DialogInterface;

class DismissClearListener implements DialogInterface.OnDismissListener {
    final DownloadPage page;

    DismissClearListener(DownloadPage page) {
        this.page = page;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        page.selectedInfo = null;
    }
}
