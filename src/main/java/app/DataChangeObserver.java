/*
 * Keeps a CardListAdapter's row maps current by calling its updateLayout on every data change
 * notification the adapter sends.
 */
package app;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receive data change event to update internal caches
 */
class DataChangeObserver extends RecyclerView.AdapterDataObserver {
    final CardListAdapter adapter;

    DataChangeObserver(CardListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Positions and counts are ignored in every callback; each one rebuilds the whole layout with
     * a full pass over the cards.
     */
    @Override
    public void onChanged() {
        adapter.updateLayout();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        adapter.updateLayout();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.updateLayout();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        adapter.updateLayout();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        adapter.updateLayout();
    }
}
