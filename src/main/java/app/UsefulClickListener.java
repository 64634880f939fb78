package app;

import android.view.View;

import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity$FeedbackFetchAdapter;
import com.iflytek.inputmethod.depend.feedback.FeedbackFetchItemData;

/**
 * The user marked a feedback reply useful: the choice is kept on the row, both buttons are
 * disabled and the thank-you tip shows.
 */
public class UsefulClickListener implements View.OnClickListener {
    private final FeedbackFetchActivity$FeedbackFetchAdapter adapter;
    private final FeedbackFetchItemData itemData;
    private final ItemViewHolder holder;

    public UsefulClickListener(FeedbackFetchActivity$FeedbackFetchAdapter adapter, FeedbackFetchItemData itemData,
            ItemViewHolder holder) {
        this.adapter = adapter;
        this.itemData = itemData;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Once either button was chosen for this item, further clicks do nothing. The choice is
        // kept on the item data, not on the view holder.
        if (itemData.mLikeBtnClicked || itemData.mUnlikeBtnClicked) {
            return;
        }
        itemData.mLikeBtnClicked = true;
        holder.usefulIv.setImageResource(DrawableIds.like_highlight_ic);
        // Both buttons are disabled so that neither choice can be made again from this row.
        holder.usefulIv.setEnabled(false);
        holder.uselessIv.setEnabled(false);
        holder.tipView.setVisibility(View.VISIBLE);
    }
}
