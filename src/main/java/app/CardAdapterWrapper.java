/*
 * Lets layout code ask section and grouping questions of a CardListAdapter that may not be set
 * yet. Each method forwards to the adapter when one is set. Without one it falls back to -1 for
 * section positions and subtype counts, 0 for item indexes and other counts, null for decorations
 * and ids, false for the grouping and content checks, and true for card visibility.
 */
package app;

import java.util.List;

public class CardAdapterWrapper implements SectionProvider {
    CardListAdapter adapter;

    public void setAdapter(CardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSubtypeCount(int viewType) {
        return adapter == null || ViewTypeUtils.getHighBits(viewType) != 3 ? -1 :
                adapter.getSubtypeCount(ViewTypeUtils.getLowBits(viewType));
    }

    /**
     * With no adapter this gives 0, whereas the adapter itself answers -1 for positions outside
     * its index map.
     */
    public int getItemIndex(int position) {
        return adapter == null ? 0 : adapter.getItemIndex(position);
    }

    public int getItemIndexCount() {
        return adapter == null ? 0 : adapter.getTotalItemIndexCount();
    }

    public boolean isSameGroup(int position1, int position2) {
        return adapter != null && adapter.isSameGroup(position1, position2);
    }

    public boolean isMultiRowPosition(int position) {
        return adapter != null && adapter.isMultiRowPosition(position);
    }

    public List<CardLayoutInfo> getDecorations() {
        return adapter == null ? null : adapter.getDecorations();
    }

    @Override
    public int getSectionStart(int position) {
        return adapter == null ? -1 : adapter.getSectionStart(position);
    }

    @Override
    public int getSectionContentStart(int position) {
        return adapter == null ? -1 : adapter.getSectionContentStart(position);
    }

    @Override
    public int getSectionItemCount(int position) {
        return adapter == null ? 0 : adapter.getSectionItemCount(position);
    }

    @Override
    public int getSectionHeaderPosition(int position) {
        return adapter == null ? -1 : adapter.getSectionHeaderPosition(position);
    }

    @Override
    public int getSectionFooterCount(int position) {
        return adapter == null ? 0 : adapter.getSectionFooterCount(position);
    }

    public int getSpanSize(int position) {
        return adapter == null ? 0 : adapter.getSpanSize(position);
    }

    public int getCardCount() {
        return adapter == null ? 0 : adapter.getCardCount();
    }

    public String getCardId(int position) {
        return adapter == null ? null : adapter.getCardId(position);
    }

    public boolean isContentPosition(int cardPosition) {
        return adapter != null && adapter.isContentPosition(cardPosition);
    }

    /**
     * Unlike the other checks, visibility defaults to true when no adapter is set.
     */
    public boolean isCardVisible(int cardPosition) {
        return adapter == null || adapter.isCardVisible(cardPosition);
    }
}
