package app;

/**
 * Adds the built-in search tags unless the server's tags arrived or the view is destroyed.
 */
class DoutuTagLoadTask implements Runnable {

    /**
     * The {@link DoutuPageTabView} this instance belongs to.
     */
    final DoutuPageTabView page;

    DoutuTagLoadTask(DoutuPageTabView page) {
        this.page = page;
    }

    @Override
    public void run() {
        // Runs on the main thread after 1000 ms; adds built-in tags only if the server tags did
        // not arrive in time.
        if (!page.tagsLoaded && !page.destroyed) {
            page.loadSearchTags();
        }
    }
}
