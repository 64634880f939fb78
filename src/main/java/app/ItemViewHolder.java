package app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity;

/**
 * The views of one feedback row.
 */
public class ItemViewHolder {
    final FeedbackFetchActivity activity;
    public TextView titleView;
    public TextView descView;
    public TextView tipView;
    public ImageView usefulIv;
    public ImageView uselessIv;
    public LinearLayout contentLayout;

    /**
     * The marker argument is ignored and may be null.
     */
    public ItemViewHolder(FeedbackFetchActivity activity, Object marker) {
        // The view fields start null and are filled in from outside; only the activity is set
        // here.
        this.activity = activity;
    }
}
