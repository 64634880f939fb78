/*
 * Downloads a black list file in two phases driven by repeated startDownload calls. With no notice
 * yet, a call only schedules a NoticeFetchTask, throttled to once per 12 hours, which fills
 * noticeItem on another thread. A later call that finds noticeItem set, the SD card check passing
 * and Wi-Fi active binds a BlackListDownloadCallback and starts the download. That callback calls
 * reset once the black list is installed, and handleDownloadError for every status change, which
 * can retry once. Because reset clears noticeItem, the next startDownload goes back to fetching.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.sdk.thread.AsyncExecutor;

public class BlackListDownloadManager
{
    /**
     * Starts at 0, so the first fetchNotice always passes the 12-hour check.
     */
    private long lastCheckTime;
	private AssistProcessService assistService;
	private Context context;

    /**
     * Volatile because NoticeFetchTask writes it on an AsyncExecutor thread while startDownload
     * reads it here.
     */
    volatile NoticeItem noticeItem;
    /**
     * Keeps startDownload from starting a second download; reset and handleDownloadError clear it.
     */
    private boolean downloading;
    private DownloadHelper downloadHelper;
    private BlackListDownloadCallback observer;
    /**
     * Counts consecutive error-1 failures so that handleDownloadError retries only once.
     */
    private int retryCount;

    static final String TAG = BlackListDownloadManager.class.getSimpleName();

    public BlackListDownloadManager(Context context, AssistProcessService assistProcessService)
    {
        this.context = context;
        this.assistService = assistProcessService;
    }

    public void startDownload()
    {
        if (!downloading && context != null && assistService != null)
        {
            // A call that has to fetch does not download as well; startDownload must be called
            // again after the fetch task has finished.
            if (noticeItem == null)
            {
                fetchNotice();
            }
            else if (assistService != null && SdCardUtils.checkSDCardStatus()
                    && NetworkUtils.isWifiNetworkType(context))
            {
                downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
                if (downloadHelper != null)
                {
                    observer = new BlackListDownloadCallback(this);
                    // The observer is bound before download starts so that status changes of this
                    // task reach the callback.
                    downloadHelper.bindObserver(26, this.observer);
                    downloadHelper.download(26, context.getString(StringRes3.app_name),
                            ResourceFile.getBlackListPath(context), noticeItem.mDownUrl,
                            DownloadUtils.getDownloadPath(), 0x24000A, null);
                    downloading = true;
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "start download black list !");
                    }
                }
            }
        }
    }

    private void fetchNotice()
    {
        final NoticeManager noticeManager;
        // at most once every 12 hours
        if (Math.abs(System.currentTimeMillis() - this.lastCheckTime) >=
                43200000L && assistService != null
                && (noticeManager = assistService.getNoticeManager())
                != null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "check notice");
            }
            // Stamped before the task runs, so a fetch that returns no notice still blocks the
            // next attempt for 12 hours.
            this.lastCheckTime = System.currentTimeMillis();
            AsyncExecutor.execute(new NoticeFetchTask(this, noticeManager));
        }
    }

    final void reset()
    {
        if (downloadHelper != null)
        {
            // Unbinding stops further status changes from the finished task from reaching this
            // manager.
            downloadHelper.unBindObserver(observer);
            observer = null;
            downloadHelper = null;
        }
        downloading = false;

        if (assistService != null)
        {
            NoticeManager noticeManager = assistService.getNoticeManager();
            if (noticeManager != null)
            {
                // Removes the stored notice of type 1029 so that the next fetch does not return
                // the same notice again.
                noticeManager.removeNoticeByType(1029);
            }
        }
        // With noticeItem cleared, the next startDownload fetches a notice again, still subject to
        // the 12-hour throttle.
        noticeItem = null;
    }

    /**
     * Retries only for TYPE_BLACK_LIST with error code 1, and only with the SD card check and Wi-Fi
     * passing. retryCount becomes 1 on one error and retries; the next error makes it 2, resets it
     * to 0 and skips the retry.
     */
    final void handleDownloadError(DownloadObserverInfo downloadObserverInfo)
    {
        // Cleared for every status, including success, so that a later startDownload is no longer
        // blocked.
        downloading = false;
        if (downloadObserverInfo != null
                && downloadObserverInfo.getType() == ImeDownloadConstants.TYPE_BLACK_LIST
                && downloadObserverInfo.getErrorCode() == 1
                && assistService != null
                && assistService.getDownloadHelper() != null
                && SdCardUtils.checkSDCardStatus()
                && NetworkUtils.isWifiNetworkType(context))
        {
            this.retryCount++;
            if (retryCount > 1)
            {
                retryCount = 0;
            }
            else
            {
                downloadHelper = new DownloadHelperImpl(this.context, assistService.getDownloadHelper());
                // Even when no notice is left, the new helper is still assigned; downloading then
                // stays false.
                if (noticeItem != null)
                {
                    observer = new BlackListDownloadCallback(this);
                    downloadHelper.bindObserver(26, observer);
                    downloadHelper.download(26,
                            context.getString(StringRes3.app_name), ResourceFile.getBlackListPath(context),
                            noticeItem.mDownUrl, DownloadUtils.getDownloadPath(), 0x24000A, null);
                    downloading = true;
                }
            }
        }
    }
}
