/*
 * Divider entry: viewType 1 selects the uninstalled divider, and other values select the plain
 * one.
 */
package app;

class ListItemMarker {
    public int viewType;
    final LanguageListAdapter adapter;

    public ListItemMarker(LanguageListAdapter adapter, int itemType) {
        this.adapter = adapter;
        viewType = itemType;
    }

}
