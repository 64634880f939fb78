/*
 * Turns action button taps into a key event for the search bar's listener, choosing the code by
 * the mode stored in the button's tag.
 */
package app;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchBar searchBar;

    SearchButtonClickListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }


    @Override
    public void onClick(View v) {
        if (searchBar.keyActionListener != null) {
            final Object tag = searchBar.actionButton.getTag();
            // A missing tag, as before any text change, counts as cancel.
            final SearchButtonMode mode = tag != null ? (SearchButtonMode) tag : SearchButtonMode.CANCEL;
            final KeyTouchData data = KeyTouchData.obtain(18,
                    mode == SearchButtonMode.SEARCH ? -9991 : -9992);
            searchBar.keyActionListener.isKeyHandled(data);
            // Recycled right after the synchronous call, so the handler must not keep the object.
            data.recycle();
        }
    }
}
