package app;

/**
 * Told of each card that watches a download, so its owner can reach the card's download observer.
 */
public interface CardRecordCallback {

    void registerCardRecord(CardItem cardItem, AdDownloadObserver adCard);
}
