/*
 * Click and long-click handler for one card row. It reports the adapter position, card, row data
 * and column it was created with to the adapter's current card click listener.
 */
package app;

import android.view.View;

class CardItemClickListener implements View.OnClickListener, View.OnLongClickListener {
    final CardListAdapter adapter;

    int position;
    CardItem card;
    Object data;
    int subPosition;

    /**
     * The values are fixed at construction, so a row bound again needs a new listener to report
     * its new position.
     */
    CardItemClickListener(CardListAdapter adapter, int position, CardItem card, Object data, int subPosition) {
        this.adapter = adapter;

        this.position = position;
        this.card = card;
        this.data = data;
        this.subPosition = subPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onCardClick(v, position, card, data, subPosition);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onCardClick(v, position, card, data, subPosition);
            return true;
        }
        return false;
    }
}
