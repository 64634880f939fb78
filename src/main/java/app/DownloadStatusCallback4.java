/*
 * Keeps the page's install button in step with the download service. Each event is ignored once
 * the page is destroyed, when the event or item is null, or when the item's link URL differs from
 * the event's URL. An item with no link URL accepts every event. Progress and add events change
 * nothing.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

class DownloadStatusCallback4 extends DownloadTaskCallBack
{
    final ExpressionDetailPage owner;

    DownloadStatusCallback4(ExpressionDetailPage owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo arg0)
    {
        if (!owner.isDestroyed() && arg0 != null && owner.expressionItem != null)
        {
            String url = arg0.getUrl();
            if (owner.expressionItem.mLinkUrl == null || owner.expressionItem.mLinkUrl.equals(url))
            {
                int status = arg0.getStatus();
                // STATUS_INSTALLED is treated as finished and enables the item. Any other started status
                // shows the downloading state.
                if (status == DownloadStatus.STATUS_INSTALLED)
                {
                    owner.updateButton(owner.STATE_ENABLE);
                } else if (DownloadStatus.isAlreadyStarted(status))
                {
                    owner.updateButton(owner.STATE_DOWNLOADING);
                }
            }
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo arg0)
    {
        if (!owner.isDestroyed() && arg0 != null && owner.expressionItem != null)
        {
            String url = arg0.getUrl();
            if ((owner.expressionItem.mLinkUrl == null || owner.expressionItem.mLinkUrl.equals(url))
                    && (!DownloadStatus.isAlreadyFinished(arg0.getStatus())))
            {
                // Removing an unfinished task puts the button back to the page's last resolved
                // state.
                owner.updateButton(owner.state);
            }
        }
    }

    @Override
    public void onProgress(DownloadObserverInfo arg0)
    {
    }

    @Override
    public void onAdded(DownloadObserverInfo arg0)
    {
    }
}
