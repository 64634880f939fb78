package app;

import android.content.DialogInterface;

/**
 * The delete dialog's cancel button on the app download page: closes the dialog.
 */
class AppDownloadDeleteCancelListener implements DialogInterface.OnClickListener {
    final AppDownloadPage2 page;

    AppDownloadDeleteCancelListener(AppDownloadPage2 page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the checked downloads stay and the page is not touched.
        dialog.dismiss();
    }
}
