/*
 * Builds a phrase list screen in code: an ExpandableListView followed by a container holding one
 * add button, both added as children of this LinearLayout when it is constructed. onMeasure gives
 * the list up to the full height and gives whatever is left to the button container, so the button
 * sits directly under the list content. updateAddButtonVisibility shows or hides the container,
 * and a divider when one is set, but only while this view itself is visible.
 */
package com.iflytek.inputmethod.depend.input.userphrase;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import app.DrawableIds;
import app.StringRes2;

import com.iflytek.common.util.data.ConvertUtils;

public class CustomUserPhraseListView extends LinearLayout
{
    private Context mContext;
    private ExpandableListView mListView;
    private LinearLayout mAddButtonContainer;
    private View mDivider;

    public CustomUserPhraseListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        init(context);
    }

    private void init(Context context)
    {
        if (this.mListView == null)
            this.mListView = new ExpandableListView(context);
        // Ids 100 and 101 equal UserPhraseConstants.CUSTOM_LIST_VIEW_ID and CUSTOM_ADD_BUTTON_ID,
        // so callers can look up the list and the button with those constants.
        this.mListView.setId(100);
        this.mListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(this.mListView);
        if (this.mAddButtonContainer == null)
            this.mAddButtonContainer = new LinearLayout(context);
        this.mAddButtonContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.mAddButtonContainer.setOrientation(LinearLayout.VERTICAL);
        addView(this.mAddButtonContainer);
        Button button = new Button(context);
        button.setId(101);
        button.setGravity(Gravity.CENTER);
        button.setText(StringRes2.user_phrase_add_btn_text);
        button.setTextColor(Color.parseColor("#FF30C67E"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        button.setBackgroundResource(DrawableIds.phrase_add_btn_bg_selector);
        // The button is 38 units high, with margins of 15 on the left, top and right and 18 below,
        // each passed through ConvertUtils.convertDipOrPx before use; the text size uses
        // TypedValue.COMPLEX_UNIT_SP, so 15 scales with the font size setting.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.convertDipOrPx(context, 38));
        params.setMargins(ConvertUtils.convertDipOrPx(context, 15), ConvertUtils.convertDipOrPx(context, 15), ConvertUtils.convertDipOrPx(context, 15), ConvertUtils.convertDipOrPx(context, 18));
        params.gravity = Gravity.CENTER_VERTICAL;
        this.mAddButtonContainer.addView(button, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super.onMeasure runs first, then both children are measured again with the specs below,
        // so their final measured sizes are the ones this layout uses.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST lets the list be as short as its content but no taller than this view; for an
        // 800 px height and 500 px of rows, the list measures 500 and the container gets exactly
        // 300.
        int listHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        this.mListView.measure(widthMeasureSpec, listHeightSpec);
        // The add button container takes exactly the height left below the list
        int containerHeightSpec = View.MeasureSpec.makeMeasureSpec(height - this.mListView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        this.mAddButtonContainer.measure(widthMeasureSpec, containerHeightSpec);
        this.mAddButtonContainer.getMeasuredHeight();
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    public void updateAddButtonVisibility(int visibility)
    {
        // Calls are ignored while this view is not VISIBLE, so the children keep their previous
        // visibility until the call is repeated after the view is shown.
        if ((this.mAddButtonContainer != null) && (getVisibility() == View.VISIBLE))
            this.mAddButtonContainer.setVisibility(visibility);
        if ((this.mDivider != null) && (getVisibility() == View.VISIBLE))
            this.mDivider.setVisibility(visibility);
    }
}
