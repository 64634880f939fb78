/*
 * Adds spacing around each style item in the six-column grid so that each edge, the outer ones
 * included, gets one full gap. With spacing 30, span 0 gets left 30 and right 5, and span 1 gets
 * left 25 and right 10, so each neighbouring pair sums to 30. Every row also gets the full gap at
 * its top.
 */
package app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.CalculateUtils;

/**
 * 键盘风格item间隔
 */
class StyleItemDecoration extends RecyclerView.ItemDecoration{

    final StyleHolder owner;

    StyleItemDecoration(StyleHolder holder) {
        owner = holder;
        spacing = CalculateUtils.convertDipOrPx(owner.context, 10);
    }

    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp != null) {
            int spanIndex = lp.getSpanIndex();
            outRect.left = spacing - spacing * spanIndex/6;
            outRect.right = spacing * (spanIndex + 1)/6;
            outRect.top = spacing;
        }
    }
}
