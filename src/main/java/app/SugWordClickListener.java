package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

/**
 * Click on one word of the search-suggestion popup.
 */
class SugWordClickListener implements View.OnClickListener {
    /**
     * Each listener is bound to one word when created, so a click needs no lookup from the view.
     */
    final SearchSugPopupWindow owner;
    final ISearchSmartSugWord word;

    SugWordClickListener(SearchSugPopupWindow owner, ISearchSmartSugWord word) {
        this.owner = owner;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        owner.onWordClicked(word);
    }
}
