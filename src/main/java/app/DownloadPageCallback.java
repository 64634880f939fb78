/*
 * An observer that keeps the page's downloadInfos in step with the download helper without
 * rebuilding it on every event. Status and progress events patch the entry whose URL matches, and
 * removals drop that entry. Cases it cannot patch fall back to refreshList. The status, progress
 * and removal handlers return at once after the page is destroyed, and those that reach their end
 * call checkDeleteDialog. Additions are ignored here, so a new item appears only after a later
 * refreshList.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

class DownloadPageCallback extends DownloadTaskCallBack
{

    final DownloadListPage page;

    DownloadPageCallback(DownloadListPage page)
    {
        this.page = page;
    }

    @Override
    public void onAdded(DownloadObserverInfo info)
    {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info)
    {
        if (page.isDestroyed())
        {
            return;
        }
        // A non-null info whose status fails isAlreadyStarted is patched into its entry. A null
        // info, or any other status, rebuilds the whole list, which also reapplies the page's
        // filters.
        if (info != null && !DownloadStatus.isAlreadyStarted(info.getStatus()))
        {

            String url = info.getUrl();
            // Returning here also skips checkDeleteDialog.
            if (url == null || page.downloadInfos == null)
            {
                return;
            }

            DownloadObserverInfo infoA = null;
            for (DownloadObserverInfo realInfo : page.downloadInfos)
            {
                if (realInfo != null && realInfo.getUrl().equals(url))
                {
                    infoA = realInfo;
                    break;
                }
            }

            if (infoA != null)
            {
                int status = info.getStatus();
                // The file path is copied for a started or finished task; an error carries an error code
                // instead.
                if (status == DownloadStatus.STATUS_STARTED || DownloadStatus.isAlreadyFinished(status))
                {
                    infoA.setFilePath(info.getFilePath());
                }
                else if (status == DownloadStatus.STATUS_ERROR)
                {
                    infoA.setErrorCode(info.getErrorCode());
                }
                infoA.setStatus(status);
                infoA.setUrl(info.getUrl());
            }
            // Runs even when no entry matched, so the adapter redraws anyway.
            page.adapter.notifyDataSetChanged();
        }
        else
        {
            page.refreshList();
        }
        page.checkDeleteDialog();
    }

    @Override
    public void onProgress(DownloadObserverInfo info)
    {
        if (page.isDestroyed())
        {
            return;
        }
        // With no list yet there is nothing to patch, and the event is dropped instead of
        // triggering a refresh.
        if (info == null || page.downloadInfos == null)
        {
            return;
        }
        String url = info.getUrl();
        if (url != null)
        {
            DownloadObserverInfo infoA = null;
            for (DownloadObserverInfo realInfo : page.downloadInfos)
            {
                if (realInfo != null && realInfo.getUrl().equals(url))
                {
                    infoA = realInfo;
                    break;
                }
            }
            if (infoA != null)
            {
                // Status and byte counts are copied onto the page's own entry; the file path and
                // error code are left to onStatusChanged.
                infoA.setStatus(info.getStatus());
                infoA.setUrl(info.getUrl());
                infoA.setTotleBytes(info.getTotleBytes());
                infoA.setCurrentBytes(info.getCurrentBytes());
            }
            page.adapter.notifyDataSetChanged();
            page.checkDeleteDialog();
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo info)
    {
        if (page.isDestroyed())
        {
            return;
        }
        if (info != null)
        {
            if (page.downloadInfos == null)
            {
                return;
            }
            String url = info.getUrl();
            if (url == null)
            {
                return;
            }
            DownloadObserverInfo infoA = null;
            for (DownloadObserverInfo realInfo : page.downloadInfos)
            {
                if (realInfo != null && realInfo.getUrl().equals(url))
                {
                    infoA = realInfo;
                    break;
                }
            }
            // An unknown URL removes nothing, but the empty-state switch and the adapter refresh
            // still run.
            if (infoA != null)
            {
                page.downloadInfos.remove(infoA);
            }
            // Mirrors refreshList's empty handling, including the 1208 statistic, without
            // reloading from the helper.
            if (page.downloadInfos.isEmpty())
            {
                page.listView.setVisibility(View.GONE);
                page.emptyLayout.setVisibility(View.VISIBLE);
                LogAgent.collectStatLog("1208", 1);
            }
            else
            {
                page.listView.setVisibility(View.VISIBLE);
                page.emptyLayout.setVisibility(View.GONE);
            }

            page.adapter.notifyDataSetChanged();
        }
        else
        {
            // A null info leads to a full rebuild of the list.
            page.refreshList();
        }

        page.checkDeleteDialog();
    }
}
