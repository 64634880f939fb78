/*
 * Zips the MSC logs into a byte array and sends them as a feedback request. Uploads are
 * rate-limited per day through pendingCount and pendingTime on the shared SpeechKeyHandler. The
 * attached FeedbackRequestListener2 later deletes the log files.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class LogUploadTask implements Runnable {

    final SpeechKeyHandler handler;

    LogUploadTask(SpeechKeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        // At most three uploads within the same day; beyond that the logs are just dropped
        if (handler.pendingTime > 0 && TimeUtils.isOneDay(handler.pendingTime, now)) {
            if (handler.pendingCount >= 3) {
                FileUtils.deleteChildFile(handler.mscDirFullPath);
                return;
            }
        } else {
            // A new day, or no earlier upload, restarts the count.
            handler.pendingCount = 0;
        }
        // The config file is removed before the logs are read. The ASR input is cycled afterwards
        // even when no data was read.
        FileUtils.deleteFile(handler.mscConfigFullPath);
        final byte[] rawLogData = handler.readLogZip(handler.mscDirFullPath);
        if (handler.asrInput != null) {
            handler.asrInput.mscLogout();
            handler.asrInput.mscLogin();
        }
        // With no log data nothing is uploaded and the counters stay unchanged. Only the
        // error-collect setting is switched on.
        if (rawLogData == null || rawLogData.length == 0) {
            Settings.setSpeechErrorCollect(true);
            return;
        }
        // The counters are updated before the request is built, so a request that later fails
        // still counts toward the daily limit.
        handler.pendingCount++;
        handler.pendingTime = now;
        handler.uploadRequest = handler.buildFeedbackRequest(
                UrlAddresses.getUrlNonblocking("base"),
                handler.context.getString(StringRes3.speech_msc_error_collect_info), "8", "88888888",
                "0", null, null, null, rawLogData, new FeedbackRequestListener2(this));
    }
}
