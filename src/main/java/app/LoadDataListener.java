package app;

/**
 * Asked by a NetListView for more (or again for failed) data.
 */
public interface LoadDataListener {

    /**
     * Used both for the next page and for a retry after a failure, and with no argument the
     * listener can't tell which.
     */
    void onLoadMore();
}
