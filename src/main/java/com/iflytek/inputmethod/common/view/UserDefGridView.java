package com.iflytek.inputmethod.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不自身滚动的 GridView：高度展开到容纳全部条目，用于放在可滚动的容器中
 */
public class UserDefGridView extends GridView {

    public UserDefGridView(Context context) {
        super(context);
    }

    public UserDefGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserDefGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size is shifted down to fit.
        // AT_MOST then lets the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
