package app;

import android.content.Context;

/**
 * Grid decoration for high type 14, the rows after a card's content, where the provider's footer
 * count serves as both the group size and the span.
 */
public class HeaderGridDecoration extends GridDividerDecoration {
    public HeaderGridDecoration(Context context) {
        super(context);
    }

    @Override
    protected boolean isGridViewType(int highBits, int viewType) {
        // Uses high type 14 instead of the base grid type 3.
        return highBits == 14 && matchesType(viewType);
    }

    @Override
    protected int getGroupItemCount(SectionProvider provider, int position) {
        return provider.getSectionFooterCount(position);
    }

    @Override
    protected int getGroupStart(SectionProvider provider, int position) {
        return provider.getSectionHeaderPosition(position);
    }

    @Override
    protected int getSpanCount(SectionProvider provider, int viewType, int position) {
        // Span equals the item count, so the whole header group sits in one row.
        return provider.getSectionFooterCount(position);
    }
}
