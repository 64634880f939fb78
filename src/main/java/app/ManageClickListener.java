package app;

import android.view.View;

/**
 * The Manage button switches the download page in and out of edit mode.
 */
class ManageClickListener implements View.OnClickListener {

    final DownloadPage page;

    ManageClickListener(DownloadPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Calls enterEditMode on every click, whatever the current mode.
        page.enterEditMode();
    }
}
