/*
 * Watches one chat background download and acts once it ends. On success it records the item's
 * update time and version in the run config, flags the superscript to show, and passes the
 * downloaded file to the manager for unzipping before unbinding itself. On error it only unbinds,
 * and the added, removed and progress events do nothing.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

class ChatBgDownloadCallback extends DownloadTaskCallBack {
    /**
     * version and upTime come from the response item that started this download, and they are
     * saved only if the download finishes.
     */
    final String version;
    final String upTime;
    final DownloadHelper helper;
    final ChatBgRequestListener listener;

    ChatBgDownloadCallback(ChatBgRequestListener listener, String version, String upTime, DownloadHelper helper) {
        this.listener = listener;
        this.version = version;
        this.upTime = upTime;
        this.helper = helper;
    }

    @Override
    public void onAdded(DownloadObserverInfo downLoadObserverInfo) {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo downloadObserverInfo) {
        if (downloadObserverInfo != null) {
            int status = downloadObserverInfo.getStatus();
            // a finished download stores its time and is unpacked, an error only stops observing
            if (status == DownloadStatus.STATUS_FINISHED) {
                // The request handler compares later responses against this stored time, so an
                // item with the same upTime is not downloaded again.
                RunConfig.setOnlineChatBgTimeStamp(upTime);
                RunConfig.setChatBgVersion(version);
                RunConfig.setIsChatBgSetShowSuperScript(true);
                listener.manager.unzipDownloaded(downloadObserverInfo);
                // Unbinding once the outcome is known stops this callback from handling any
                // further status events.
                helper.unBindObserver(this);
            } else if (status == DownloadStatus.STATUS_ERROR) {
                helper.unBindObserver(this);
            }
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadObserverInfo) {
    }

    @Override
    public void onProgress(DownloadObserverInfo downloadObserverInfo) {
    }
}
