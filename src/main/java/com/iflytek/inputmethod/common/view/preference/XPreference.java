package com.iflytek.inputmethod.common.view.preference;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A light, view-backed settings row (not an android.preference.Preference): a title, an optional
 * summary under it and an optional divider at the bottom. The row's view (getView) can be added to
 * any layout or returned from an adapter (XListAdapter). Subclasses add widgets on the right side
 * through createWidget.
 */
public abstract class XPreference {

    protected final Context mContext;
    private final LinearLayout mRoot;
    private final LinearLayout mRow;
    private final TextView mTitleView;
    private final TextView mSummaryView;
    private final View mDivider;
    private Object mTag;

    protected XPreference(Context context) {
        mContext = context;
        // Sizes are in dp scaled by density. At density 2 the padding is 32 px sideways and 24 px
        // top and bottom, and the row is at least 112 px tall.
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density);
        int padV = (int) (12 * density);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clickable and focusable so the click listener and pressed states cover the whole row.
        // XListAdapter turns both off inside a list.
        mRoot.setClickable(true);
        mRoot.setFocusable(true);

        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mRow.setGravity(Gravity.CENTER_VERTICAL);
        mRow.setMinimumHeight((int) (56 * density));
        mRow.setPadding(padH, padV, padH, padV);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setTextColor(Color.BLACK);
        mSummaryView = new TextView(context);
        mSummaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mSummaryView.setTextColor(0x8A000000);
        mSummaryView.setVisibility(View.GONE);
        texts.addView(mTitleView);
        texts.addView(mSummaryView);
        // Zero width with weight 1 lets the texts take all the space the widget leaves.
        mRow.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mDivider = new View(context);
        mDivider.setBackgroundColor(0x1F000000);
        mDivider.setVisibility(View.GONE);

        mRoot.addView(mRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The divider is at least 1 px high: density 0.75 still gives 1 px.
        mRoot.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) density)));

        // This is called from the constructor, before a subclass's field initializers and
        // constructor body run, so createWidget must not rely on them.
        View widget = createWidget(context);
        if (widget != null) {
            mRow.addView(widget);
        }
    }

    /** Widget shown at the right end of the row, or null. */
    protected View createWidget(Context context) {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View getView() {
        return mRoot;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setSummary(CharSequence summary) {
        mSummaryView.setText(summary);
        // An empty or null summary hides the summary line.
        mSummaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
    }

    public void setSummary(int resId) {
        setSummary(mContext.getString(resId));
    }

    public CharSequence getSummary() {
        return mSummaryView.getText();
    }

    public void setBackgroundResource(int resId) {
        mRoot.setBackgroundResource(resId);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mRoot.setOnClickListener(listener);
    }

    public void setDividerVisibility(int visibility) {
        mDivider.setVisibility(visibility);
    }

    public void setEnabled(boolean enabled) {
        mRoot.setEnabled(enabled);
        mTitleView.setEnabled(enabled);
        mSummaryView.setEnabled(enabled);
        // Disabled rows are also dimmed to 40% opacity.
        mRoot.setAlpha(enabled ? 1f : 0.4f);
    }

    public boolean isEnabled() {
        return mRoot.isEnabled();
    }

    public void setVisibility(int visibility) {
        mRoot.setVisibility(visibility);
    }

    /**
     * Kept here, apart from the view's own tag.
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    protected TextView getTitleView() {
        return mTitleView;
    }

    protected TextView getSummaryView() {
        return mSummaryView;
    }
}
