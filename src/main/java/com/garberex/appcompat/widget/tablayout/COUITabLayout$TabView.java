package com.garberex.appcompat.widget.tablayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of one tab: its text, in the layout's normal or selected color. A tap selects the tab.
 */
class COUITabLayout$TabView extends LinearLayout {

    final TextView mTextView;
    private COUITabLayout$Tab mTab;

    COUITabLayout$TabView(Context context, COUITabLayout tabLayout) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // Padding and text size are read once, when the view is created; later changes to the
        // layout do not reach existing views.
        final int padding = tabLayout.mTabPaddingHorizontal;
        setPadding(padding, 0, padding, 0);
        mTextView = new TextView(context);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setGravity(Gravity.CENTER);
        // A size of 0 or less keeps the TextView's own text size.
        if (tabLayout.mTabTextSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabLayout.mTabTextSize);
        }
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    void setTab(COUITabLayout$Tab tab) {
        mTab = tab;
        update();
    }

    COUITabLayout$Tab getTab() {
        return mTab;
    }

    void update() {
        mTextView.setText(mTab == null ? null : mTab.getText());
        // The content description follows the text; without a tab both are cleared.
        setContentDescription(mTab == null ? null : mTab.getText());
    }

    @Override
    public boolean performClick() {
        // The super call runs first, so click listeners and accessibility events still fire; with
        // a tab the click always counts as handled.
        final boolean handled = super.performClick();
        if (mTab != null) {
            mTab.select();
            return true;
        }
        return handled;
    }
}
