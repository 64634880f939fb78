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
        // Walks indices of the current list; refreshList is deferred until after the loop so the
        // indices keep referring to the list the flags were set on. The length guard keeps flags
        // from going out of bounds.
        boolean needsRefresh = false;
        for (int index = 0; index < page.downloadInfos.size(); index++) {
            if (page.selectedFlags != null) {
                if (index < page.selectedFlags.length) {
                    if (page.selectedFlags[index]) {
                        page.selectedInfo = page.downloadInfos.get(index);
                        // An entry the helper no longer knows cannot be removed, so the list is
                        // refreshed after the loop instead to drop the stale row.
                        if (page.downloadHelper.getDownloadInfo(page.selectedInfo.getUrl()) != null) {
                            page.downloadHelper.remove(page.selectedInfo.getUrl());
                        } else {
                            needsRefresh = true;
                        }
                        page.selectedFlags[index] = false;
                    }
                }
            }
        }
        if (needsRefresh) {
            page.refreshList();
            if (page.normalAdapter != null && page.downloadListView.getVisibility() == View.VISIBLE) {
                page.normalAdapter.notifyDataSetChanged();
            }
            if (page.managerAdapter != null && page.managerListView.getVisibility() == View.VISIBLE) {
                page.managerAdapter.notifyDataSetChanged();
            }
        }
        // Every flag visited is reset, so the count resets and delete is disabled to match.
        page.selectedCount = 0;
        page.deleteButton.setEnabled(false);
    }
}
