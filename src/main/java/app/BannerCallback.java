/*
 * Feeds a banner pager for one card: the page count comes from the card's banner count, and the
 * card adapter creates and binds each page's holder with item type 2 and the stored subtype index.
 */
package app;

import android.view.ViewGroup;

class BannerCallback implements BannerViewCallback {
    final CardListAdapter adapter;

    private CardItem card;
    private int index;

    BannerCallback(CardListAdapter adapter, CardItem card, int index) {
        this.adapter = adapter;

        this.card = card;
        this.index = index;
    }

    @Override
    public int getCount() {
        return card.getBannerCount();
    }

    @Override
    public CardViewHolder createHolder(ViewGroup parent) {
        return adapter.createSubtypeHolder(parent, 2, index);
    }

    @Override
    public void bindHolder(CardViewHolder holder, int d) {
        adapter.bindSubtype(holder, card, index, d);
    }
}
