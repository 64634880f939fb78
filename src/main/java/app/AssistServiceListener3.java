package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity;

/**
 * Hands the assist process service to the feedback page, which starts its fetch once both
 * services are there.
 */
public class AssistServiceListener3 implements BundleServiceListener {
    private final FeedbackFetchActivity activity;

    public AssistServiceListener3(FeedbackFetchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // A finishing page is not given the service, so onConnected never runs for it.
        if (!activity.isFinishing()) {
            activity.mAssistService = (AssistProcessService) service;
            activity.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        // The service is cleared even while the page is finishing, so the page drops it on every
        // disconnect.
        activity.mAssistService = null;
    }
}
