package app;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks a divider at each position the provider reports as a section end.
 */
public class SectionEndDecoration extends SectionBaseDecoration {
    public SectionEndDecoration(Context context) {
        super(context);
    }

    @Override
    protected boolean isDividerItem(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Position 0 is excluded even when it ends a section.
        return position > 0 && position == getSectionProvider().getSectionStart(position);
    }
}
