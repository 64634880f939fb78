package app;

import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.KeyCapitalAdapter;

/**
 * Views of one row of KeyCapitalAdapter, kept in the row's tag: the text and the selected mark.
 */
public class KeyCapitalItemHolder {
    final KeyCapitalAdapter adapter;

    public TextView textView;
    public ImageView selectedIcon;

    /**
     * The second argument is ignored and may be null; the views start null.
     */
    public KeyCapitalItemHolder(KeyCapitalAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
