/*
 * Download observer that waits for one specific URL to finish, then stops observing and unzips the
 * downloaded file into a destination path. Only onStatusChanged acts. The removed, progress and
 * added events are ignored.
 */
package app;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

public class DownloadUnzipCallback
        extends DownloadTaskCallBack
{
    final String url;

    final CustomMenuData data;
    final String dest;
    final DownloadHelper helper;

    /**
     * Parameter s becomes dest. url is later compared with equals, so it must match the download's
     * URL exactly.
     */
    public DownloadUnzipCallback(CustomMenuData d, String url, DownloadHelper h, String s)
    {
        super();
        data = d;
        this.url = url;
        helper = h;
        dest = s;
    }

    @Override
    public void onRemoved(DownloadObserverInfo info)
    {
    }

    @Override
    public void onProgress(DownloadObserverInfo info)
    {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info)
    {
        // Download of our url finished: unpack it into the destination
        if (info.getStatus() == DownloadStatus.STATUS_FINISHED && info.getUrl().equals(url))
        {
            // Unbinding before unzipping stops this callback from reacting to any later status
            // change, so a second finished event cannot unzip the file again.
            helper.unBindObserver(this);
            // The log message is built only when debug logging is on, so string building costs
            // nothing otherwise.
            if (Logging.isDebugLogging()) {
                Logging.d(CustomMenuData.TAG, (new StringBuilder("onDownloaded\tsource:")).append(info.getFilePath()).append("\t\tdest:").append(dest).toString());
            }
            // The finished download's file path is the source archive, and dest is where its
            // contents are extracted.
            ZipUtils.unZip(info.getFilePath(), dest);
        }
    }

    @Override
    public void onAdded(DownloadObserverInfo info)
    {

    }
}
