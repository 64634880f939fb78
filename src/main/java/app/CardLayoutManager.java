package app;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical layout of a card list: every row takes the full width, except the content rows of grid
 * cards, which share a row by the column count the card manager reports for their view type.
 */
public class CardLayoutManager extends GridLayoutManager {

    /** Divisible by every column count from 1 to 6. */
    private static final int SPAN_COUNT = 60;

    private CardAdapterWrapper cardManager;

    public CardLayoutManager() {
        super(null, SPAN_COUNT);
        // The lookup reads cardManager at layout time, so setCardManager may be called after
        // construction.
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getColumnSpan(position);
            }
        });
    }

    public void setCardManager(CardAdapterWrapper cardManager) {
        this.cardManager = cardManager;
    }

    /** Whether the scroll bar follows the pixels of the visible rows rather than their count. */
    public void setScrollBarEnabled(boolean scrollBarEnabled) {
        setSmoothScrollbarEnabled(scrollBarEnabled);
    }

    /**
     * Any row it cannot look up takes the full width: no manager, no adapter, or a position out of
     * range.
     */
    int getColumnSpan(int position) {
        if (cardManager == null || cardManager.adapter == null
                || position < 0 || position >= cardManager.adapter.getItemCount()) {
            return SPAN_COUNT;
        }
        int columns = cardManager.getSubtypeCount(cardManager.adapter.getItemViewType(position));
        // Three columns, for example, give 20 spans each, so three cells fill one row. A count of
        // 0, a negative count or one over 60 falls back to a full row.
        return columns > 0 && columns <= SPAN_COUNT ? SPAN_COUNT / columns : SPAN_COUNT;
    }
}
