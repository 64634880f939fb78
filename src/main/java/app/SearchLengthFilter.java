/*
 * Length filter for the search box that shows a too-long toast when the incoming text plus the
 * existing text exceed 10 characters, then lets the base LengthFilter cut the input to max.
 */
package app;

import android.text.InputFilter;
import android.text.Spanned;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class SearchLengthFilter extends InputFilter.LengthFilter {
    final SkinSearchActivity activity;

    public SearchLengthFilter(SkinSearchActivity skinSearchActivity, int max) {
        super(max);
        this.activity = skinSearchActivity;
    }

    @Override // LengthFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: with 8 characters present and 3 typed the sum is 11, so the toast shows; the
        // sum ignores start, end and the replaced range.
        int length = source.length() + dest.length();
        if (length > 10) {
            ToastUtils.show(activity, ClassDictStrings.theme_search_text_too_long_tip, false);
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
