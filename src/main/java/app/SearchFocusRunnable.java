/*
 * Asks a SearchView to refresh its focused state by calling its private updateFocusedState through
 * reflection when run.
 */
package app;

import androidx.appcompat.widget.SearchView;

import java.lang.reflect.Method;

public class SearchFocusRunnable implements Runnable {
    final SearchView searchView;

    public SearchFocusRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void run() {
        try {
            Method method = SearchView.class.getDeclaredMethod("updateFocusedState");
            // Needed because the method is not public, so invoking it fails without this.
            method.setAccessible(true);
            method.invoke(searchView);
        } catch (ReflectiveOperationException e) {
            // The focus state stays as drawn until the next state change.
        }
    }
}
