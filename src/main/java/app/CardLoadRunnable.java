package app;

/**
 * Starts a load of a card data source.
 */
class CardLoadRunnable implements Runnable {
    final BaseCardDataSource source;
    final boolean requestNetwork;

    CardLoadRunnable(BaseCardDataSource source, boolean requestNetwork) {
        this.source = source;
        this.requestNetwork = requestNetwork;
    }

    @Override
    public void run() {
        // Runs on whatever thread this runnable is posted to; source must not be null.
        source.startLoad(requestNetwork);
    }
}
