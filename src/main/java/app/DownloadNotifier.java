/*
 * Interface for download notifications: cancel one by key, cancel all, and refresh from one or
 * many download infos.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadInfo;

import java.util.Collection;

public interface DownloadNotifier {
    void cancelNotification(String id);

    void cancelAll();

    void updateNotifications(Collection<DownloadInfo> infos);

    void updateNotification(DownloadInfo info);
}
