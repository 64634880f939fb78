package com.iflytek.inputmethod.common.view.preference;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * A settings row that opens another screen when clicked: title, optional summary and an arrow.
 */
public class XPreferenceScreen extends XPreference {

    /**
     * Created without a title; set one before showing the row.
     */
    public XPreferenceScreen(Context context) {
        super(context);
    }

    public XPreferenceScreen(Context context, int titleResId) {
        super(context);
        setTitle(titleResId);
    }

    public XPreferenceScreen(Context context, CharSequence title) {
        super(context);
        setTitle(title);
    }

    @Override
    protected View createWidget(Context context) {
        TextView arrow = new TextView(context);
        arrow.setText("\u203A");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrow.setTextColor(0x61000000);
        return arrow;
    }
}
