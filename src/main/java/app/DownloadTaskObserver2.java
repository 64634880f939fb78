package app;

import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.Iterator;

/**
 * Forwards download-service events to the expression manager's listeners and picture callback;
 * every handler except onProgress throws unless it runs on the UI thread.
 */
class DownloadTaskObserver2 extends DownloadTaskCallBack
{
    final ExpressionDataManager manager;

    DownloadTaskObserver2(ExpressionDataManager expressiondatamanager)
    {
        super();
        manager = expressiondatamanager;
    }

    @Override
    public void onAdded(DownloadObserverInfo downloadobserverinfo)
    {
        // The listener lists are read and iterated without locking, so this guard keeps every
        // access on one thread.
        if (!ThreadUtils.isUiThread())
            throw new IllegalThreadStateException("only the ui thread can do this.");
        // Only TYPE_MMP_APPLICATION events reach the listeners; all other types are ignored.
        if (downloadobserverinfo.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION)
        {
            if (manager.listeners != null)
            {
                // A listener that adds or removes itself during this loop makes the next iterator
                // step throw if the list is a standard fail-fast collection.
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext();)
                {
                    DownloadListener3 downloadlistener3 = (DownloadListener3)iterator.next();
                    downloadlistener3.onDownloadUpdated(downloadobserverinfo);
                }

            }
        }
        else
        {
            return;
        }
    }

    @Override
    public void onProgress(DownloadObserverInfo downloadobserverinfo)
    {
    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadobserverinfo)
    {
        if (!ThreadUtils.isUiThread())
            throw new IllegalThreadStateException("only the ui thread can do this.");
        // A removed TYPE_MMP_APPLICATION task is reported to listeners as a failure, not as a separate
        // removal event.
        if (downloadobserverinfo.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION)
        {
            if (manager.listeners != null)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext();)
                {
                    DownloadListener3 downloadlistener3 = (DownloadListener3)iterator.next();
                    downloadlistener3.onDownloadFailed(downloadobserverinfo);
                }

            }
        }
        else
        {
            return;
        }
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo downloadobserverinfo)
    {
        if (!ThreadUtils.isUiThread())
            throw new IllegalThreadStateException("only the ui thread can do this.");
        int i = downloadobserverinfo.getType();
        // Expression pictures are matched against pending local pictures by URL;
        // TYPE_MMP_APPLICATION goes to the package listeners.
        if (i == ImeDownloadConstants.TYPE_EXPRESSION_PICTURE)
        {
            if (manager.localPictures != null && manager.localPictures.size() > 0)
            {
                for (int j = 0; j < manager.localPictures.size(); j++)
                {
                    // Entries that are null, have no link URL or have a different URL are skipped,
                    // so only matching pictures are touched.
                    if (manager.localPictures.get(j) == null || ((ExpPictureData)manager.localPictures.get(j)).mLinkUrl == null || !((ExpPictureData)manager.localPictures.get(j)).mLinkUrl.equals(downloadobserverinfo.getUrl()))
                        continue;
                    switch (downloadobserverinfo.getStatus())
                    {
                    default:
                        break;

                    case DownloadStatus.STATUS_INSTALLED:
                        // Removing at j steps j back, so the element that shifts into slot j is
                        // still checked. For example, two entries with the same URL at 0 and 1:
                        // removing 0 moves the second to 0, and it is checked next.
                        manager.localPictures.remove(j--);
                        if (manager.expressionCallback != null)
                            manager.expressionCallback.onDownloadProgress(downloadobserverinfo);
                        break;

                    // STATUS_ERROR completes and STATUS_INSTALLED fails a picture; any other status leaves the
                    // picture pending.
                    case DownloadStatus.STATUS_ERROR:
                        manager.localPictures.remove(j--);
                        if (manager.expressionCallback != null)
                            manager.expressionCallback.onDownloadComplete(downloadobserverinfo);
                        break;
                    }
                }

            }
        } else
        if (ImeDownloadConstants.TYPE_MMP_APPLICATION == i && manager.listeners != null)
        {
            Iterator iterator = manager.listeners.iterator();
            while (iterator.hasNext())
            {
                DownloadListener3 downloadlistener3 = (DownloadListener3)iterator.next();
                downloadlistener3.onDownloadFinished(downloadobserverinfo);
            }
        }
    }
}
