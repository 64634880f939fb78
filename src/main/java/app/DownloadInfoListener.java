/*
 * Handles a network reply listing downloadable data. It checks the returned DownDataInfo and
 * reports a status to the host for each failing case. Otherwise it stores the first item on the
 * host and asks the host to download it with type 53.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.List;

/**
 * 解析下载的数据信息的Listener
 */
class DownloadInfoListener implements RequestListener {

    final AccountBackupManager host;

    DownloadInfoListener(AccountBackupManager accountBackupManager) {
        host = accountBackupManager;
    }

    @Override
    public void onSuccess(Object o, long time) {
        DownDataInfo dataInfo = (DownDataInfo) o;
        handleInfo(dataInfo, time);
    }

    public void handleInfo(DownDataInfo dataInfo, long time) {
        // Checks run in order: a null or unsuccessful reply gives (116, 4, -3), a failed SD card
        // check gives (116, 4, -1), and an empty item list gives (116, 3, 0) after stamping the
        // last recover time.
        if (dataInfo == null || !dataInfo.mSuccessful) {
            //获取信息失败
            host.setCodeStatus(116, 4, -3);
            return;
        }
        if (!SdCardUtils.checkSDCardStatus()) {
            host.setCodeStatus(116, 4, -1);
            return;
        }
        List<DownDataItem> items = dataInfo.mItems;
        if (items == null || items.size() <= 0) {
            //没有返回数据
            RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
            host.setCodeStatus(116, 3, 0);
            return;
        }
        // Only the first item is used, and it is kept on the host before the download starts.
        host.pictureItem = items.get(0);
        host.downloadRecoverItem(53, host.pictureItem);
    }

    @Override
    public void onError(FlyNetException e, long l) {
        host.setCodeStatus(116, 4, -3);

    }

    @Override
    public void onComplete(long time) {
        // Passes the request id straight to the host's cancelRequest.
        host.cancelRequest(time);
    }
}
