/*
 * Wires the detail page to the assist process service as that service connects and disconnects. On
 * connection, and only if the page is not destroyed, it does several things in order. It stores
 * the service, wraps the service's download helper and registers the page's download callback for
 * the page's action type. It then posts any deferred statistics and creates the request loader if
 * none exists. Last, it replays the intent stored by onNewIntent and retries a load that was
 * deferred while the service was missing. Disconnection clears the service and releases the
 * download helper and loader.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;

class AssistServiceListener19 implements BundleServiceListener
{
    final RecommendDetailPage page;
    AssistServiceListener19(RecommendDetailPage page)
    {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flag)
    {
        if(!page.isDestroyed())
        {
            page.assistService = (AssistProcessService) service;
            page.downloadHelper = new DownloadHelperImpl(page.context, page.assistService.getDownloadHelper());
            page.downloadHelper.bindObserver(page.actionType, page.downloadCallback);
            if (page.pendingBrowse)
            {
                page.postStatistic("browse", page.fromPage, page.fromPage);
                page.pendingBrowse = false;
            }

            if (page.pendingDownload)
            {
                page.postStatistic("download", "from_detailpage", page.fromPage);
            }
            if (page.assistService != null && page.requestHelper == null)
            {
                page.requestHelper = new RecommendDataLoader(page.context, page.assistService);
                page.requestHelper.addListener(page);
            }
            page.handleNotificationIntent(page.pendingIntent);
            page.resumePendingLoad();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flag)
    {
        page.assistService = null;
        if (page.downloadHelper != null)
        {
            page.downloadHelper.destory();
            page.downloadHelper = null;
        }
        if (page.requestHelper != null)
        {
            page.requestHelper.removeListener(page);
            page.requestHelper = null;
        }
    }
}
