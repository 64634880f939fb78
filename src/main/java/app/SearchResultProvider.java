/*
 * Contract for a paged keyword search: tracking the keyword, registering listeners of type T,
 * resetting state and loading pages.
 */
package app;

public interface SearchResultProvider<T>
{
    boolean hasKeyword(String keyword);

    boolean updateKeyword(String keyword, boolean force);

    String getKeyword();

    void addListener(T result);

    void removeListener(T result);

    void clearState();

    void resetState();

    int getResultCount();

    void loadNextPage();

    boolean canLoadMore(String keyword);
}
