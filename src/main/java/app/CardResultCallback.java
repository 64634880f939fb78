/*
 * Records each download-capable card with its observer in the presenter's downloadObservers map,
 * keyed by the card item.
 */
package app;

class CardResultCallback implements CardRecordCallback {
    final OperationPresenter owner;

    CardResultCallback(OperationPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void registerCardRecord(CardItem cardItem, AdDownloadObserver adCard) {
        owner.downloadObservers.put(cardItem, adCard);
    }
}
