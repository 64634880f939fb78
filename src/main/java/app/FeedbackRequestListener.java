/*
 * Receives the result of the feedback request that SpeechErrorUploadTask builds. Success and error
 * only write a debug log, and only while the handler still holds a feedback request. onComplete
 * queues a FeedbackCleanupTask that clears the msc log directory.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.FeedbackProtos;
import com.iflytek.sdk.thread.AsyncExecutor;

class FeedbackRequestListener implements RequestListener<FeedbackProtos.FeedbackResponse> {
    final SpeechErrorUploadTask owner;

    FeedbackRequestListener(SpeechErrorUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(FeedbackProtos.FeedbackResponse response, long requestId) {
        handleFeedback((FeedbackProtos.FeedbackResponse) response, requestId);
    }

    public void handleFeedback(FeedbackProtos.FeedbackResponse response, long requestId) {
        if (this.owner.owner.feedbackRequest != null) {
            boolean success = false;
            if (response.base != null) {
                // The response counts as successful only when its base part exists and its retCode
                // equals "000000". A missing base part leaves success false.
                success = "000000".equals(response.base.retCode);
            }
            if (Logging.isDebugLogging()) {
                Logging.d("SpeechKeyHandler", "MSC_LOG FeedBack result  succ: " + success);
            }
        }
    }

    @Override
    public void onError(FlyNetException error, long requestId) {
        if (this.owner.owner.feedbackRequest != null && Logging.isDebugLogging()) {
            Logging.d("SpeechKeyHandler", "MSC_LOG FeedBack result  succ: " + false);
        }
    }

    @Override
    public void onComplete(long requestId) {
        // Queued on the serial msc_thread_group executor, so the deletion runs after tasks
        // submitted earlier to that group.
        AsyncExecutor.executeSerial(new FeedbackCleanupTask(this), "msc_thread_group");
    }
}
