/*
 * List entry telling the network row to show loading (true) or no network (false).
 */
package app;

class NetworkStateItem {
    public boolean loading;
    final LanguageListAdapter adapter;

    public NetworkStateItem(LanguageListAdapter adapter, boolean isLoading) {
        this.adapter = adapter;
        loading = isLoading;
    }
}
