/*
 * Forwards status changes of download tasks to a BlackListDownloadManager: an installed black list
 * clears the manager's state, and every status is then passed to the manager's error handler,
 * which may start one retry.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

class BlackListDownloadCallback extends DownloadTaskCallBack
{
    /**
     * Manager whose reset and handleDownloadError are called from onStatusChanged.
     */
    final BlackListDownloadManager owner;

    BlackListDownloadCallback(BlackListDownloadManager owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * STATUS_INSTALLED for TYPE_BLACK_LIST resets the manager. handleDownloadError still runs for every status,
     * and after a reset it has no notice to download.
     */
    @Override
    public void onStatusChanged(DownloadObserverInfo downloadObserverInfo)
    {
        if (downloadObserverInfo != null
                && downloadObserverInfo.getType() == ImeDownloadConstants.TYPE_BLACK_LIST
                && downloadObserverInfo.getStatus() == DownloadStatus.STATUS_INSTALLED) {
            owner.reset();
            if (Logging.isDebugLogging()) {
                Logging.d(BlackListDownloadManager.TAG, "download black list finish!");
            }
        }
        owner.handleDownloadError(downloadObserverInfo);
    }

    /**
     * Added, removed and progress events are ignored, so only status changes drive the manager.
     */
    @Override
    public void onAdded(DownloadObserverInfo info)
    {
    }

    @Override
    public void onRemoved(DownloadObserverInfo info)
    {
    }

    @Override
    public void onProgress(DownloadObserverInfo info)
    {
    }
}
