package app;

import com.iflytek.inputmethod.blc.entity.FeedbackFetchItem;
import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity;

import java.util.Comparator;

/**
 * Orders feedback items newest first by their feedback time (the page's time format,
 * "yyyy-MM-dd HH:mm:ss", sorts as text); items without a time go last.
 */
public class FeedbackItemComparator implements Comparator<FeedbackFetchItem> {
    final FeedbackFetchActivity activity;

    public FeedbackItemComparator(FeedbackFetchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FeedbackFetchItem a, FeedbackFetchItem b) {
        String ta = a.mFeedbackTime;
        String tb = b.mFeedbackTime;
        if (ta == null) {
            // Missing times sort after all present ones; two missing times are equal.
            return tb == null ? 0 : 1;
        }
        if (tb == null) {
            return -1;
        }
        // Arguments swapped for newest first; text order equals time order only because the format
        // is fixed-width.
        return tb.compareTo(ta);
    }
}
