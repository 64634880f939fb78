/*
 * Declares the download operations that AppDetailPage and AdRequestListener2 call on the helper
 * taken from the presenter. getDownloadInfo feeds updateDownloadState, which treats a null result
 * as no tracked download.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * 下载帮助接口
 */
public interface DownloadStateHelper {
    void setButtonVisibility(int value);

    void bindAdItem(NetAppAdItem appItem);

    void bindItemArea(NetAppItem appItem, String downloadArea);

    void onItemClicked(NetAppItem appItem);

    /**
     * 获取下载信息
     * @param appItem 单个应用
     */
    DownloadObserverInfo getDownloadInfo(NetAppItem appItem);

    void startDownload(NetAppItem appItem);

    void stopDownload(NetAppItem appItem, String downloadArea);

    void onReset();

}
