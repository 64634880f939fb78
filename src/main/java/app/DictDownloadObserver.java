package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

/**
 * Reacts only to finished new district-dictionary downloads and hands the file to the downloader's callback.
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
        if (downloadinfo.getType() != ImeDownloadConstants.TYPE_DISTRICT_DICT_NEW || downloadinfo.getStatus() != DownloadStatus.STATUS_INSTALLED || owner.callback == null)
        {
            return;
        }
        // Error code 0 is a new file, 20 a file already downloaded before.
        if (downloadinfo.getErrorCode() == 0)
        {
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
