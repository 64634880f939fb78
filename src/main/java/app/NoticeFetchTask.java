/*
 * Runs on an AsyncExecutor thread started by fetchNotice, reads the notice of type 1029 from
 * NoticeManager and stores it in the owner's volatile noticeItem for the next startDownload call.
 * A null result leaves noticeItem null, so the 12-hour throttle delays the next attempt.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;

class NoticeFetchTask implements Runnable
{
    final BlackListDownloadManager owner;
    final NoticeManager noticeManager;

    NoticeFetchTask(BlackListDownloadManager owner, NoticeManager noticeManager)
    {
        super();
        this.owner = owner;
        this.noticeManager = noticeManager;
    }

    @Override
    public void run()
    {
        // Overwrites noticeItem even with null; only the debug logs below tell the two cases
        // apart.
        owner.noticeItem = noticeManager.getlNoticeDataByType(1029);
        if (Logging.isDebugLogging())
        {
            if (owner.noticeItem != null)
            {
                Logging.d(BlackListDownloadManager.TAG, "get notice url: " + owner.noticeItem.mDownUrl);
            }
            else
            {
                Logging.d(BlackListDownloadManager.TAG, "mNoticeItem is null");
            }
        }
    }
}
