package app;

import android.view.View;

import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity$FeedbackFetchAdapter;
import com.iflytek.inputmethod.depend.feedback.FeedbackFetchItemData;

/**
 * The user marked a feedback reply useless: the choice is kept on the row, both buttons are
 * disabled and the thank-you tip shows.
 */
public class UselessClickListener implements View.OnClickListener {
    private final FeedbackFetchActivity$FeedbackFetchAdapter adapter;
    private final FeedbackFetchItemData itemData;
    private final ItemViewHolder holder;

    public UselessClickListener(FeedbackFetchActivity$FeedbackFetchAdapter adapter, FeedbackFetchItemData itemData,
            ItemViewHolder holder) {
        this.adapter = adapter;
        this.itemData = itemData;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Once either button has been chosen, later taps on this one do nothing, so a row keeps a
        // single vote.
        if (itemData.mLikeBtnClicked || itemData.mUnlikeBtnClicked) {
            return;
        }
        itemData.mUnlikeBtnClicked = true;
        holder.uselessIv.setImageResource(DrawableIds.unlike_highlight_ic);
        holder.uselessIv.setEnabled(false);
        // Both buttons are disabled, not only this one, so the other choice cannot be made
        // afterwards.
        holder.usefulIv.setEnabled(false);
        holder.tipView.setVisibility(View.VISIBLE);
    }
}
