package app;

import android.view.View;

import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity;

/**
 * The close button ends the feedback page.
 */
public class CloseButtonClickListener implements View.OnClickListener {
    private final FeedbackFetchActivity activity;

    public CloseButtonClickListener(FeedbackFetchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only ends the page; nothing is saved or sent before finish.
        activity.finish();
    }
}
