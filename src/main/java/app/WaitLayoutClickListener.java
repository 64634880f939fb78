package app;

import android.view.View;

import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity;

/**
 * A click on the wait/error area fetches the feedback again once both services are there.
 */
public class WaitLayoutClickListener implements View.OnClickListener {
    private final FeedbackFetchActivity activity;

    public WaitLayoutClickListener(FeedbackFetchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The wait view is shown first so it covers the area while onConnected fetches again.
        activity.showWaitView();
        activity.onConnected();
    }
}
