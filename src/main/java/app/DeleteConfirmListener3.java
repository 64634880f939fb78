/*
 * The confirm button of the delete dialog, holding the item and row the dialog was opened for. It
 * removes the download from the helper when the helper still knows its URL, and otherwise just
 * refreshes the list.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class DeleteConfirmListener3 implements DialogInterface.OnClickListener
{

    final DownloadListPage page;

    final DownloadObserverInfo info;

    final int groupPosition;

    DeleteConfirmListener3(DownloadListPage page, DownloadObserverInfo info, int groupPosition)
    {
        this.page = page;
        this.info = info;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        DownloadObserverInfo orinInfo = page.downloadHelper.getDownloadInfo(info.getUrl());
        if (orinInfo != null)
        {
            // The entry is not dropped from downloadInfos here; DownloadPageCallback.onRemoved
            // drops it when the removal is reported.
            page.downloadHelper.remove(info.getUrl());
        }
        else
        { // 刷新列表
            page.refreshList();
            if (page.adapter != null)
            {
                page.adapter.notifyDataSetChanged();
            }
        }
        // Collapses the row in both cases; expandedGroup is left unchanged.
        page.collapseGroupAt(groupPosition);
    }

}
