/*
 * Shows a tip toast naming the 120-character limit when an edit would take the symbol content past
 * it; returning null keeps the edit as typed.
 */
package app;

import android.text.InputFilter;
import android.text.Spanned;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity;

public class LengthLimitFilter implements InputFilter {
    final CustomSymbolEditActivity activity;

    public LengthLimitFilter(CustomSymbolEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Adds the whole source to the whole current text. With 110 characters present, pasting 15
        // gives 125 and shows the tip.
        if (source.length() + dest.length() > 120) {
            String tip = String.format(activity.getString(StringRes4.custom_symbol_tip_input_content_cnt), Integer.toString(120));
            ToastUtils.show(activity, tip, false);
        }
        return null;
    }
}
