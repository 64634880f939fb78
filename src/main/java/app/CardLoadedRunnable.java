package app;

/**
 * Hands a load result of a card data source to its presenter on the main thread.
 */
class CardLoadedRunnable implements Runnable {
    final BaseCardDataSource source;
    final boolean success;
    final boolean loadMore;

    CardLoadedRunnable(BaseCardDataSource source, boolean success, boolean loadMore) {
        this.source = source;
        this.success = success;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        // Runs deliver on the thread this is posted to, which is meant to be the main thread.
        source.deliver(success, loadMore);
    }
}
