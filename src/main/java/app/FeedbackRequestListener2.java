/*
 * Receives the outcome of the log feedback request that LogUploadTask builds and logs whether it
 * succeeded. When the request completes, it queues a DeleteLogTask on the serial msc_thread_group
 * executor to remove the log files. The results are only logged and change no state.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.FeedbackProtos.FeedbackResponse;
import com.iflytek.sdk.thread.AsyncExecutor;

class FeedbackRequestListener2 implements RequestListener<FeedbackResponse> {

    final LogUploadTask task;

    FeedbackRequestListener2(LogUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(FeedbackResponse result, long requestId) {
        handleFeedback((FeedbackResponse) result, requestId);
    }

    public void handleFeedback(FeedbackResponse feedbackResponse, long tag) {
        // Results are ignored while the shared handler holds no uploadRequest.
        if (task.handler.uploadRequest == null) {
            return;
        }
        // Success needs a base section whose retCode equals "000000". A missing base counts as
        // failure.
        boolean succ = (feedbackResponse.base != null) && ("000000".equals(feedbackResponse.base.retCode));
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechKeyHandler", "MSC_LOG FeedBack result  succ: " + succ);
        }
    }

    @Override
    public void onError(FlyNetException error, long requestId) {
        if (task.handler.uploadRequest == null)
            return;
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechKeyHandler", "MSC_LOG FeedBack result  succ: " + false);
        }
    }

    @Override
    public void onComplete(long requestId) {
        // Deletion is queued here rather than in onSuccess or onError, so it does not depend on
        // which of them ran.
        AsyncExecutor.executeSerial(new DeleteLogTask(this), "msc_thread_group");
    }
}
