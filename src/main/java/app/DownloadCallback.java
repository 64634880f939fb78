/*
 * Relays download task events to the detail page. Status and progress events both go to
 * handleDownloadInfo, which turns the task status into a button state. Removing a task whose URL
 * matches the shown app's main or backup link resets the app's state to 0 and redraws the install
 * button. Added tasks are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class DownloadCallback extends DownloadTaskCallBack
{
    final RecommendDetailPage page;
    DownloadCallback(RecommendDetailPage page)
    {
        this.page = page;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo infos)
    {
        page.handleDownloadInfo(infos);
    }

    @Override
    public void onRemoved(DownloadObserverInfo infos)
    {
        String url = infos.getUrl();
        if (url != null && page.recommendInfo != null
                && (url.equals(page.recommendInfo.getLinkUrl()) || url.equals(page.recommendInfo.getBackupLinkUrl())))
        {
            page.recommendInfo.setState(0);
            AppButtonHelper.refreshButton(page.context, page.recommendInfo, page.installButton);
        }
    }

    @Override
    public void onProgress(DownloadObserverInfo infos)
    {
        page.handleDownloadInfo(infos);
    }

    @Override
    public void onAdded(DownloadObserverInfo infos)
    {
    }
}
