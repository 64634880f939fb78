/*
 * Runs once per trigger on a background thread and decides whether the first eligible pending task
 * may start now. It picks the task under the manager lock, then checks the time window, network,
 * WiFi, battery, other active downloads and CDN limit, in that order. Each failed check calls
 * refreshSchedule to try again later, after notifying stateNotifier for every check except the
 * time window and other active downloads. When all checks pass, it records the attempt and starts
 * the download with the silently flag set, which SilentDownloadEventListener looks for.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

final class SilentDownloadTask implements Runnable {

    @Override
    public void run() {
        DownloadRequestInfo nextRequest;
        synchronized (SilentDownloadManager.class) {
            if (SilentDownloadManager.pendingTasks.size() == 0) {
                if (Logging.isDebugLogging()) {
                    Logging.w("SilentlyDownload", "cannot download silently, no silent download task");
                }
                SilentDownloadManager.refreshSchedule();
                return;
            }

            nextRequest = null;
            // Pending tasks are scanned in set order, and the first with attempt state 0 is
            // chosen. Tasks in state 1 or 2 met before it are reported abandoned but stay pending.
            for (DownloadRequestInfo pendingTask : SilentDownloadManager.pendingTasks) {
                int taskState = SilentDownloadManager.attemptStore
                        .getState(pendingTask.getUrl());
                if (taskState == 0) {
                    nextRequest = pendingTask;
                    break;
                } else if (taskState == 2 || taskState == 1) {
                    SilentDownloadManager.stateNotifier.notifyAbandoned(pendingTask);
                }
            }
        }

        // When no task is eligible, for example when every pending task is abandoned, the task
        // only reschedules.
        if (nextRequest == null) {
            // 当前没有可执行的静默下载任务
            if (Logging.isDebugLogging()) {
                Logging.d("SilentlyDownload", "no silently download task for current.");
            }
            SilentDownloadManager.refreshSchedule();
            return;
        }

        // The count is read once, before the checks, so each notifier call reports the stored
        // count plus one as this attempt's number.
        int attemptCount = SilentDownloadManager.attemptStore.getAttemptCount(nextRequest.getUrl());

        if (SilentDownloadTimePolicy.isTimeLimited()) {
            // 检查时间是否受限
            if (Logging.isDebugLogging()) {
                Logging.w("SilentlyDownload", "cannot download silently, time limited");
            }
            SilentDownloadManager.refreshSchedule();
            return;
        }

        int downloadedSize = SilentDownloadManager.attemptStore.getDownloadedSize(nextRequest.getUrl());
        boolean isNetworkOk = NetworkUtils.isNetworkAvailable(SilentDownloadManager.appContext);
        if (!isNetworkOk) {
            // 网络不可用
            if (Logging.isDebugLogging()) {
                Logging.w("SilentlyDownload", "cannot download silently, no network");
            }
            SilentDownloadManager.stateNotifier.notifyNetworkUnavailable(nextRequest, ++attemptCount, downloadedSize);
            SilentDownloadManager.refreshSchedule();
            return;
        }

        boolean isWifiOk = NetworkUtils.isWifiNetworkType(SilentDownloadManager.appContext);
        boolean acceptMobileNetwork = false;
        // Off WiFi a task may start only when nothing has been downloaded for it yet; with a
        // downloadedSize of 1 or more it is rescheduled. acceptMobileNetwork later makes
        // recordAttempt's argument true only when WiFi was available.
        if (!isWifiOk) {
            // 非WiFi网络下的限制
            if (downloadedSize >= 1) {
                if (Logging.isDebugLogging()) {
                    Logging.w("SilentlyDownload", "cannot download silently, no wifi");
                }
                SilentDownloadManager.stateNotifier.notifyNetworkUnavailable(nextRequest, ++attemptCount, downloadedSize);
                SilentDownloadManager.refreshSchedule();
                return;
            } else {
                acceptMobileNetwork = true;
            }
        }
        if (!SilentDownloadManager.isBatteryOk()) {
            if (Logging.isDebugLogging()) {
                Logging.w("SilentlyDownload", "cannot download silently, bad battery");
            }
            // 电池电量不够50%且没在充电
            SilentDownloadManager.stateNotifier.notifyBadBattery(nextRequest, ++attemptCount);
            SilentDownloadManager.refreshSchedule();
            return;
        }

        // Another active download in DownloadManager postpones silent work without notifying
        // listeners.
        if (DownloadManager.INSTANCE.hasActiveTasks()) {
            if (Logging.isDebugLogging()) {
                Logging.w("SilentlyDownload", "cannot download silently, has other downloading task");
            }
            SilentDownloadManager.refreshSchedule();
            return;
        }

        // This call makes a blocking network request, which is why the task runs off the main
        // thread.
        if (CdnTrafficChecker.isCdnLimited(SilentDownloadManager.appContext)) {
            // cdn流量超出阀值
            if (Logging.isDebugLogging()) {
                Logging.w("SilentlyDownload", "cannot download silently, bad cdn");
            }
            SilentDownloadManager.stateNotifier.notifyCdnLimited(nextRequest, ++attemptCount);
            SilentDownloadManager.refreshSchedule();
            return;
        }

        // 尝试发起下载请求
        SilentDownloadManager.attemptStore.recordAttempt(nextRequest.getUrl(), !acceptMobileNetwork);
        if (Logging.isDebugLogging()) {
            Logging.d("SilentlyDownload", "start download silently, url=" + nextRequest.getUrl());
        }
        // The silently flag is what isSilentTask checks. A request without a bundle gets a new
        // one, which is passed to startDownload but not set on the request here.
        DownloadExtraBundle extraBundle = nextRequest.getExtraBundle();
        if (extraBundle == null) {
            extraBundle = new DownloadExtraBundle();
        }
        extraBundle.putBoolean("silently", true);
        DownloadManager.INSTANCE.startDownload(nextRequest.getUrl(),
                nextRequest.getSaveDirPath(),
                nextRequest.getSaveName(),
                nextRequest.getDownloadType(),
                nextRequest.getDownloadFlag(),
                extraBundle);
    }

}
