package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetFeedbackFetchProtos.FbfetchResponse;
import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity;

/**
 * Hands the feedback fetch replies (operation 109) to the feedback page; a failed request counts
 * as an empty reply.
 */
public class FeedbackFetchListener implements RequestListener<FbfetchResponse> {
    private final FeedbackFetchActivity activity;

    public FeedbackFetchListener(FeedbackFetchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FbfetchResponse result, long requestId) {
        // 0 is the success code; 109 tells the page which operation this reply belongs to.
        activity.onResult(0, result, requestId, 109);
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
        // A null exception is reported as -1; on any failure the result passed is null.
        activity.onResult(exception != null ? exception.code : -1, null, requestId, 109);
    }

    @Override
    public void onComplete(long requestId) {
    }
}
