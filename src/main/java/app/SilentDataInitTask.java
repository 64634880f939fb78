/*
 * Runs after SilentDownloadManager.init on a background thread. Under the manager's class lock, it
 * loads saved silent tasks into the pending set and schedules a trigger if any exist. It then
 * attaches the event listener and opens initLatch so waiting enqueue calls can continue.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.List;

final class SilentDataInitTask implements Runnable {

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("SilentlyDownload", "init silently data start.");
        }

        // 检查本地数据库数据
        synchronized (SilentDownloadManager.class) {
            // If release has already run, the task returns without loading anything and leaves the
            // latch closed.
            if (SilentDownloadManager.released) {
                return;
            }
            List<DownloadRequestInfo> dbTasks = SilentDownloadManager.silentDbStore.loadAll();
            if (dbTasks != null) {
                SilentDownloadManager.pendingTasks.addAll(dbTasks);
            }

            if (!SilentDownloadManager.pendingTasks.isEmpty()) {
                SilentDownloadManager.scheduleNextTask();
            }

            DownloadManager.INSTANCE.addListener(SilentDownloadManager.eventListener);

            SilentDownloadManager.initLatch.countDown();

            if (Logging.isDebugLogging()) {
                Logging.d("SilentlyDownload", "init silently data completed.");
            }
        }
    }

}
