package app;

import androidx.appcompat.widget.SearchView;

/**
 * Posted so that the search view's focus state is refreshed on a later pass of the UI thread.
 */
public class SearchFocusRunnable implements Runnable {
    final SearchView searchView;

    public SearchFocusRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void run() {
        searchView.updateFocusedState();
    }
}
