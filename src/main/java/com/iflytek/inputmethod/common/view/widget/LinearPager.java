package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnPageChangeListener;

import java.util.ArrayList;

/**
 * 横向分页容器：从当前页的首项起依次摆放子项，摆满宽度为一页；forward/backward 翻到下一页/上一页。
 * 每个子项先由适配器以剩余宽度（AT_MOST）与内部高度（EXACTLY）测量，再按测得宽度摆放。
 */
public class LinearPager<T extends BaseAdapter> extends AdapterGrid<T> {

    private OnPageChangeListener mOnPageChangeListener;

    /**
     * 之前各页的首项位置（用于向前翻页）
     */
    private final ArrayList<Integer> mPageStarts = new ArrayList<Integer>();
    private int mLastVisiblePosition = -1;
    private int mPage;
    private int mNotifiedPage = -1;

    public LinearPager(Context context) {
        super(context);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public int getCount() {
        return mItemCount;
    }

    public int getCurrentPage() {
        return mPage;
    }

    public int getFirstPosition() {
        return mFirstPosition;
    }

    public int getFirstVisiblePosition() {
        return mFirstPosition;
    }

    public int getLastVisiblePosition() {
        return mLastVisiblePosition;
    }

    public boolean forwardable() {
        // Forward is possible only after layout placed at least one item and items remain past it.
        return mLastVisiblePosition >= 0 && mLastVisiblePosition < mItemCount - 1;
    }

    public boolean backwardable() {
        return !mPageStarts.isEmpty();
    }

    /**
     * 翻到下一页
     */
    public boolean forward() {
        if (!forwardable()) {
            return false;
        }
        mPageStarts.add(mFirstPosition);
        // The next page starts right after the last placed item. A page showing items 0..4 is
        // followed by a page starting at 5.
        mFirstPosition = mLastVisiblePosition + 1;
        mPage++;
        requestLayout();
        return true;
    }

    /**
     * 翻到上一页
     */
    public boolean backward() {
        if (!backwardable()) {
            return false;
        }
        mFirstPosition = mPageStarts.remove(mPageStarts.size() - 1);
        mPage--;
        requestLayout();
        return true;
    }

    /**
     * @param animated 是否带动画（这里翻页立即完成）
     */
    public boolean backward(boolean animated) {
        return backward();
    }

    public boolean forward(boolean animated) {
        return forward();
    }

    @Override
    protected void resetList() {
        super.resetList();
        mPageStarts.clear();
        mLastVisiblePosition = -1;
        mPage = 0;
        mNotifiedPage = -1;
    }

    @Override
    public void onDataSetChanged() {
        super.onDataSetChanged();
        // Any data change returns to the first page and drops the page history.
        mPageStarts.clear();
        mFirstPosition = 0;
        mPage = 0;
        mNotifiedPage = -1;
    }

    @Override
    public void layoutChildren() {
        detachAllToRecycler();
        // Set before the early return so an empty or absent adapter leaves no stale last position.
        mLastVisiblePosition = mFirstPosition - 1;
        if (mAdapter == null || mItemCount <= 0) {
            return;
        }
        // If items were removed past the page start, paging restarts from the first page.
        if (mFirstPosition >= mItemCount) {
            mFirstPosition = 0;
            mPageStarts.clear();
            mPage = 0;
        }
        final int left = mX + mPadding.left;
        final int right = mX + mWidth - mPadding.right;
        final int top = mY + mPadding.top + mChildMargin.top;
        final int bottom = mY + mHeight - mPadding.bottom - mChildMargin.bottom;
        // Every child gets the full inner height: height 60 with padding 4 and margins 2 on top
        // and bottom gives exactly 48.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, bottom - top), View.MeasureSpec.EXACTLY);
        int x = left + mChildMargin.left;
        for (int p = mFirstPosition; p < mItemCount; p++) {
            int available = right - x - mChildMargin.right;
            // The first item of a page is always placed even with no room left, so forward always
            // advances.
            if (available <= 0 && p > mFirstPosition) {
                break;
            }
            Grid child = obtainGrid(p);
            if (child == null) {
                break;
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, available), View.MeasureSpec.AT_MOST);
            mAdapter.measureChild(p, child, widthSpec, heightSpec);
            int width = child.getMeasuredWidth();
            // A child reporting zero width takes all remaining width and ends the page.
            if (width <= 0) {
                width = Math.max(0, available);
            }
            // A later item that would overflow goes back to the scrap pool and ends the page. The
            // first item is kept even if wider.
            if (x + width > right - mChildMargin.right && p > mFirstPosition) {
                mRecycler.addScrapGrid(child, child.mLayoutParams.viewType);
                break;
            }
            mAdapter.layoutChild(p, child, x, top, x + width, bottom);
            addGridInLayout(child);
            mLastVisiblePosition = p;
            // The next x follows this child's laid-out right edge plus its right margin and the
            // next child's left margin. Right edge 100 with margins 4 and 4 gives 108.
            x = child.getRight() + mChildMargin.right + mChildMargin.left;
        }
        setAtStart(mPageStarts.isEmpty(), true);
        setAtEnd(mLastVisiblePosition >= mItemCount - 1, true);
        // The listener fires once per page change, not on every layout.
        if (mOnPageChangeListener != null && mNotifiedPage != mPage) {
            mNotifiedPage = mPage;
            mOnPageChangeListener.onPageScrolled(mPage, 0f, 0);
            mOnPageChangeListener.onPageSelected(mPage);
        }
    }

    private void detachAllToRecycler() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            Grid child = getChildAt(i);
            // Children without layout params are removed but not recycled.
            if (child.mLayoutParams != null) {
                mRecycler.addScrapGrid(child, child.mLayoutParams.viewType);
            }
        }
        removeAllGridsInLayout();
    }

    private Grid obtainGrid(int position) {
        final int type = mAdapter.getItemGridType(position);
        Grid scrap = mRecycler.getScrapGrid(type);
        Grid grid = mAdapter.getGrid(position, scrap, this);
        if (grid == null) {
            return null;
        }
        if (grid.mLayoutParams == null) {
            grid.mLayoutParams = new LayoutParams();
        }
        // The view type is stored so detachAllToRecycler returns the grid to the matching scrap
        // pool.
        grid.mLayoutParams.viewType = type;
        return grid;
    }
}
