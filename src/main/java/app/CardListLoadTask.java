/*
 * Background task that processResponse starts when a response contains an L005 or L006 card. It
 * converts the proto cards into writable cards. Prefetched data goes to the prefetch slot and
 * deliverPreFetched; network data is reported as failure when the list is null or empty, else as
 * success.
 */
package app;

import java.util.List;

class CardListLoadTask implements Runnable {
    final OperationDataSource owner;

    final List cards;

    final boolean fromPreFetch;

    CardListLoadTask(OperationDataSource dataSource, List cards, boolean fromPreFetch) {

        owner = dataSource;
        this.cards = cards;
        this.fromPreFetch = fromPreFetch;
    }

    @Override
    public void run() {
        List list = owner.buildWritableCards(cards);
        if (fromPreFetch) {
            owner.preFetchedCards = list;
            owner.deliverPreFetched();
        } else if (list == null || list.size() == 0) {
            owner.notifyLoadFailure(owner.loadResult);
        } else {
            CardLoadResult result = owner.loadResult;
            result.setCards(list);
            owner.notifyLoadSuccess(result);
        }
    }

}
