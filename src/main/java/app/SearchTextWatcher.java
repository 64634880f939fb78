/*
 * Keeps the search bar's action button in step with the field's text and warns when the text
 * reaches the length limit. Empty text sets the button to cancel mode and non-empty text to search
 * mode, and the click listener reads that tag to pick its key code.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.iflytek.common.util.display.ToastUtils;

class SearchTextWatcher implements TextWatcher {

    final SearchBar searchBar;
    final Context context;
    final Resources resources;

    SearchTextWatcher(SearchBar searchBar, Context context, Resources resources) {
        this.searchBar = searchBar;
        this.context = context;
        this.resources = resources;
    }

    @Override

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override

    public void afterTextChanged(Editable editable) {
        // A null Editable counts as empty, so the button still switches to cancel before the early
        // return below.
        final boolean textEmpty = TextUtils.isEmpty(editable == null ? null : editable.toString());
        if (textEmpty) {
            searchBar.actionButton.setTag(SearchButtonMode.CANCEL);
            searchBar.actionButton.setText(context.getString(StringRes3.button_text_cancel));
            searchBar.actionButton.setTextColor(searchBar.normalTextColor);
        } else {
            searchBar.actionButton.setTag(SearchButtonMode.SEARCH);
            searchBar.actionButton.setText(context.getString(StringRes3.doutu_search_text));
            searchBar.actionButton.setTextColor(searchBar.activeTextColor);
        }

        if (editable == null) {
            return;
        }

        // Equals the 15-character filter set in SearchBar, so the tip appears on each edit that
        // leaves the text full; the same number fills the format argument.
        if (editable.length() == 15) {
            ToastUtils.show(searchBar.getContext(), String.format(resources
                            .getString(StringRes3.doutu_search_length_limit_tip),
                    15), false);
        }
    }
}
