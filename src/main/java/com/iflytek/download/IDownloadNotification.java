/*
 * Contract for refreshing download notifications from one DownloadInfo or a collection of them,
 * and for cancelling one notification by id or all of them.
 */
package com.iflytek.download;

import java.util.Collection;

public interface IDownloadNotification {

    public void cancelAllNotification();

    public void cancelNotification(long notificationId);

    /**
     * 更新通知栏
     * 
     * @param infos
     */
    public void updateNotification(Collection<DownloadInfo> infos);

    /**
     * 更新通知栏
     * 
     * @param info
     */
    public void updateNotification(DownloadInfo info);

}
