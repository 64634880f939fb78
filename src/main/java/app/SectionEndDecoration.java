package app;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks a divider under each position the provider reports as a section start (a card's leading
 * row).
 */
public class SectionEndDecoration extends SectionBaseDecoration {
    public SectionEndDecoration(Context context) {
        super(context);
    }

    @Override
    protected boolean isDividerItem(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Position 0 always starts a section; it is excluded so no line sits above the list.
        return position > 0 && position == getSectionProvider().getSectionStart(position);
    }
}
