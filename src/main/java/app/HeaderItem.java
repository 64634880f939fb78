/*
 * List entry marking where the adapter shows its single header view.
 */
package app;

class HeaderItem {
    final LanguageListAdapter adapter;

    HeaderItem(LanguageListAdapter adapter) {
        this.adapter = adapter;
    }
}
