/*
 * Finishes the page's setup when the assist service connects. It stores the service, wraps that
 * service's download helper with a dialog display and binds the page's download callback for
 * DOWNLOAD_TYPE. It then reports any notification click from the pending intent, repeats the
 * browse stat if statPosted is set, and lets the page run deferred loads. Disconnecting destroys
 * only the download helper.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;

class AssistServiceListener12 implements BundleServiceListener
{
    final ExpressionDetailPage owner;

    AssistServiceListener12(ExpressionDetailPage owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int serviceVersion)
    {
        // A connection that arrives after the page is destroyed is ignored.
        if (!owner.isDestroyed())
        {
            owner.assistService = (AssistProcessService) service;
            owner.downloadHelper = new DownloadHelperImpl(owner.context, owner.assistService.getDownloadHelper());
            owner.downloadHelper.setDownloadDisplay(new DownloadDisplayDialog(owner.context, owner.downloadHelper));
            owner.downloadHelper.bindObserver(ExpressionDetailPage.DOWNLOAD_TYPE, owner.downloadCallback);
            owner.reportNotificationClick(owner.pendingIntent);
            if (owner.statPosted)
            {
                owner.reportStat(0);
            }
            owner.onServicesReady();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int serviceVersion)
    {
        if (owner.downloadHelper != null)
        {
            owner.downloadHelper.destory();
            owner.downloadHelper = null;
        }
    }
}
