package app;

import android.view.View;

import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity$FeedbackFetchAdapter;
import com.iflytek.inputmethod.depend.feedback.FeedbackFetchItemData;

/**
 * A click on a feedback title opens or closes its reply, and keeps the row in view.
 */
public class TitleClickListener implements View.OnClickListener {
    private final FeedbackFetchActivity$FeedbackFetchAdapter adapter;
    private final FeedbackFetchItemData itemData;
    /**
     * position is fixed when the listener is made, so it must be made again if rows move.
     */
    private final int position;

    public TitleClickListener(FeedbackFetchActivity$FeedbackFetchAdapter adapter, FeedbackFetchItemData itemData,
            int position) {
        this.adapter = adapter;
        this.itemData = itemData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        itemData.mShowContent = !itemData.mShowContent;
        // The whole list is refreshed so the row shows or hides its reply.
        adapter.notifyDataSetChanged();
        // Only opening scrolls; closing leaves the list where it is.
        if (itemData.mShowContent) {
            adapter.activity.scrollToPos(position);
        }
    }
}
