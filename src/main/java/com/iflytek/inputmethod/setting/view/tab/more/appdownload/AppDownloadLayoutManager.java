/*
 * A LinearLayoutManager that sizes its RecyclerView by measuring every adapter item up front.
 * onMeasure asks measureChild for each position's size including margins. It sums those sizes
 * along the orientation, takes the cross size from the first item, and lets an EXACTLY spec
 * override either dimension. measureChild fetches each view from the recycler and gives it back
 * after measuring, and passes its result out through childSize.
 */
package com.iflytek.inputmethod.setting.view.tab.more.appdownload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.log.Logging;

/**
 * 应用下载
 *
 */

public class AppDownloadLayoutManager extends LinearLayoutManager
{
    private static final String TAG = AppDownloadLayoutManager.class.getSimpleName();

    /**
     * Output slot for measureChild: [0] is the width and [1] the height, both with margins,
     * overwritten for each item.
     */
    private int[] childSize = new int[2];

    public AppDownloadLayoutManager(Context context)
    {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // For example, a vertical list with items 100x40, 120x50 and 90x30 measures 100 wide
        // (first item only) and 120 tall.
        for (int i = 0; i < getItemCount(); i++)
        {

            // An UNSPECIFIED parent spec gives items with a fixed layout size exactly that size
            // and measures the rest without a limit.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            // 实际情况中，要根据宽高 和滑动方向 累加计算
            if (getOrientation() == LinearLayoutManager.HORIZONTAL)
            {
                width += childSize[0];
                if (i == 0)
                {
                    height = childSize[1];
                }
            } else
            {
                height += childSize[1];
                if (i == 0)
                {
                    width = childSize[0];
                }
            }
        }
        // Under AT_MOST and UNSPECIFIED the summed content size is kept as it is and is not
        // clamped to widthSize.
        switch (widthMode)
        {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

                break;
        }
        switch (heightMode)
        {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

                break;
        }

        // With no items both sizes stay 0 unless the matching spec is EXACTLY.
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions)
    {
        try
        {
            // The view for the given position is measured.
            View view = recycler.getViewForPosition(position);
            if (view != null)
            {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                int childWidthSpec = ViewGroup
                        .getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);

                int childHeightSpec = ViewGroup
                        .getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);

                // Margins are included so the totals cover the space each item takes in the list.
                dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                /** 测量完之后，需要进行回收*/
                recycler.recycleView(view);
            }
        } catch (Exception e)
        {
            // On any exception the message is logged and dimensions is left as it was.
            Logging.e(TAG, e.getMessage());
        }

    }
}
