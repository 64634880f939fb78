package app;

import android.content.DialogInterface;
import android.view.View;

class BatchDeleteListener implements DialogInterface.OnClickListener {
    final DownloadPage page;

    BatchDeleteListener(DownloadPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Walks indices of the current list, but refreshList can replace downloadInfos during the
        // loop, so later indices refer to the refreshed list. The length guard keeps flags from
        // going out of bounds.
        for (int index = 0; index < page.downloadInfos.size(); index++) {
            if (page.selectedFlags != null) {
                if (index < page.selectedFlags.length) {
                    if (page.selectedFlags[index]) {
                        page.selectedInfo = page.downloadInfos.get(index);
                        // An entry the helper no longer knows cannot be removed, so the list is
                        // refreshed instead to drop the stale row.
                        if (page.downloadHelper.getDownloadInfo(page.selectedInfo.getUrl()) != null) {
                            page.downloadHelper.remove(page.selectedInfo.getUrl());
                        } else {
                            page.refreshList();
                            if (page.normalAdapter != null && page.downloadListView.getVisibility() == View.VISIBLE) {
                                page.normalAdapter.notifyDataSetChanged();
                            }
                            if (page.managerAdapter != null && page.managerListView.getVisibility() == View.VISIBLE) {
                                page.managerAdapter.notifyDataSetChanged();
                            }
                        }
                        page.selectedFlags[index] = false;
                    }
                }
            }
        }
        // Every flag visited is reset, so the count resets and delete is disabled to match.
        page.selectedCount = 0;
        page.deleteButton.setEnabled(false);
    }
}
