/*
 * Zips the msc logs and sends them as a feedback request, counting uploads per day in the
 * handler's retryCount and lastSpeechTime. The config file is deleted before zipping, and the
 * recognizer is logged out and back in. The request's listener is built with this task, so its
 * cleanup can reach the handler's directory.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class SpeechErrorUploadTask implements Runnable {
    final SpeechKeyHandler owner;

    SpeechErrorUploadTask(SpeechKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // At most three uploads within one day; beyond that the logs are only cleared
        if (this.owner.lastSpeechTime > 0 && TimeUtils.isOneDay(this.owner.lastSpeechTime, currentTime)) {
            // Example: with three uploads already counted inside the window, a fourth run deletes
            // the logs and returns without zipping or logging out.
            if (this.owner.retryCount >= 3) {
                FileUtils.deleteChildFile(this.owner.mscDirPath);
                return;
            }
        } else {
            // A first run, or one outside the one-day window, starts the count from zero.
            this.owner.retryCount = 0;
        }
        FileUtils.deleteFile(this.owner.mscConfigFile);
        byte[] zippedLog = this.owner.zipMscLog(this.owner.mscDirPath);
        if (this.owner.asrInput != null) {
            this.owner.asrInput.mscLogout();
            this.owner.asrInput.mscLogin();
        }
        // With nothing to send, the error-collect flag is set back to true, and neither the
        // counter nor the time is advanced.
        if (zippedLog == null || zippedLog.length == 0) {
            Settings.setSpeechErrorCollect(true);
            return;
        }
        // Counted before the request is built, so a failing request still uses up one of the day's
        // uploads.
        this.owner.retryCount++;
        this.owner.lastSpeechTime = currentTime;
        this.owner.feedbackRequest = this.owner.buildFeedbackRequest(
            UrlAddresses.getUrlNonblocking("base"),
            this.owner.context.getString(ResIds.string.speech_msc_error_collect_info),
            "8",
            "88888888",
            "0",
            null, null, null,
            zippedLog,
            new FeedbackRequestListener(this)
        );
    }
}
