package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.List;

/**
 * The delete dialog's main (neutral) button on the app download page: removes the checked
 * downloads and shows the list again.
 */
class AppDownloadDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AppDownloadPage2 page;
    final List<DownloadObserverInfo> checkedInfos;

    AppDownloadDeleteConfirmListener(AppDownloadPage2 page, List<DownloadObserverInfo> checkedInfos) {
        this.page = page;
        this.checkedInfos = checkedInfos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes even when the page has no download helper; in that case nothing is
        // removed and the list is not rebuilt.
        dialog.dismiss();
        if (page.downloadHelper != null) {
            for (DownloadObserverInfo info : checkedInfos) {
                page.downloadHelper.remove(info.getUrl());
            }
            page.refreshList();
        }
    }
}
