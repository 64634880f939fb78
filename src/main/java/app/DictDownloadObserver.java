package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Reacts only to finished downloads of type 35 and hands the file to the downloader's callback.
 */
class DictDownloadObserver extends DownloadTaskCallBack
{
    final DistrictDictDownloader owner;

    DictDownloadObserver(DistrictDictDownloader owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdded(DownloadObserverInfo downloadinfo)
    {
    }

    @Override
    public void onProgress(DownloadObserverInfo downloadinfo)
    {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo downloadinfo)
    {
        // Type 35 is the type DictDownloadTask starts. Other types or states, or no callback, are
        // ignored.
        if (downloadinfo.getType() != 35 || downloadinfo.getStatus() != 8 || owner.callback == null)
        {
            return;
        }
        // Error code 0 is a new file, 20 a file already downloaded before.
        if (downloadinfo.getErrorCode() == 0)
        {
            // Both cases report skipCheck true. Any other error code reports nothing.
            owner.callback.onDownloadResult(downloadinfo.getFilePath(), 4, true);
        }
        else if (downloadinfo.getErrorCode() == 20)
        {
            owner.callback.onDownloadResult(downloadinfo.getFilePath(), 3, true);
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadinfo)
    {
    }
}
