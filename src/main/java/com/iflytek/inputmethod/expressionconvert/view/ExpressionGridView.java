/*
 * Grid view that measures to the full height of all its rows.
 */
package com.iflytek.inputmethod.expressionconvert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度按最大可用值测量，使网格完全展开
 */
public class ExpressionGridView extends GridView {

    public ExpressionGridView(Context context) {
        super(context);
    }

    public ExpressionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec,
        // and AT_MOST lets the grid size itself to every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
