package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;

/**
 * 多列的纵向列表：每行 columnSpan 个子项等宽排列，一屏显示 rowSpan 行（可为小数）。
 */
public class MultiExtendListGrid extends ExtendListGrid {

    /**
     * The setters keep mColumns at least 1 and mRowSpan above 0, so the divisions in layout never
     * divide by zero.
     */
    private int mColumns = 1;
    private float mRowSpan = 1f;
    private int mRowHeight;
    private int mCellWidth;
    private int mCellWidthOffset;

    public MultiExtendListGrid(Context context) {
        super(context);
    }

    /**
     * 每行的列数
     */
    @Override
    public void setColumnSpan(int span) {
        // In this class the span means cells per row, and it is clamped to at least 1.
        int columns = Math.max(1, span);
        if (mColumns != columns) {
            mColumns = columns;
            requestLayoutIfNecessary();
        }
    }

    public int getColumnSpan() {
        return mColumns;
    }

    /**
     * 一屏显示的行数
     */
    public void setRowSpan(float rowSpan) {
        float rows = rowSpan > 0 ? rowSpan : 1f;
        if (mRowSpan != rows) {
            mRowSpan = rows;
            requestLayoutIfNecessary();
        }
    }

    public float getRowSpan() {
        return mRowSpan;
    }

    public int getCount() {
        return mItemCount;
    }

    public int getRowHeight() {
        return mRowHeight;
    }

    /**
     * 一屏中不满一整行的那部分高度
     */
    public int getColumnHeightOffset() {
        if (mRowHeight <= 0) {
            return 0;
        }
        // The cast applies to mRowSpan before the multiply. Example: inner height 500, row span
        // 2.5 and row height 200 give 500 - 2 * 200 = 100.
        return getInnerHeight() - (int) mRowSpan * mRowHeight;
    }

    @Override
    public void layout() {
        final int innerWidth = mWidth - mPadding.left - mPadding.right
                - mColumns * (mChildMargin.left + mChildMargin.right);
        // Example: an inner width of 100 across 3 columns gives cells of 33 with a remainder of 1.
        // Column 0 is 34 wide, and later columns shift right by min(column, remainder).
        mCellWidth = Math.max(0, innerWidth / mColumns);
        mCellWidthOffset = Math.max(0, innerWidth % mColumns);
        // The row height is at least 1 even when the inner height is 0.
        mRowHeight = Math.max(1, (int) (getInnerHeight() / mRowSpan));
        super.layout();
    }

    @Override
    protected void initFillGap(boolean down) {
        if (down) {
            fillRows(0, mY + mPadding.top + mChildMargin.top, mY + mHeight - mPadding.bottom);
        }
    }

    @Override
    protected void fillGap(boolean down, int off) {
        final int childCount = getChildCount();
        if (down) {
            final int next = mFirstPosition + childCount;
            int top;
            if (childCount > 0) {
                Grid last = getChildAt(childCount - 1);
                // A new row starts only when next falls on a column boundary. Otherwise the cell
                // joins the last child's row at the same top.
                top = (next % mColumns == 0)
                        ? last.getBottom() + mChildMargin.bottom + mDividerMargin.top + mDividerHeight
                                + mDividerMargin.bottom + mChildMargin.top
                        : last.getTop();
            } else {
                top = mY + mPadding.top + mScrollY + mChildMargin.top;
            }
            fillRows(next, top, mY + mHeight - mPadding.bottom + mScrollY - off);
        } else {
            // There is nothing above position 0.
            if (mFirstPosition <= 0) {
                return;
            }
            int bottom = childCount > 0
                    ? getChildAt(0).getTop() - mChildMargin.top - mDividerMargin.bottom - mDividerHeight
                            - mDividerMargin.top - mChildMargin.bottom
                    : mY + mHeight - mPadding.bottom + mScrollY - mChildMargin.bottom;
            final int limit = mY + mPadding.top + mScrollY - off;
            while (bottom > limit && mFirstPosition > 0) {
                // This is the first position of the row holding mFirstPosition - 1. Example: with
                // 3 columns and first position 6, cells 5, 4 and 3 are added.
                int rowStart = ((mFirstPosition - 1) / mColumns) * mColumns;
                int top = bottom - mRowHeight;
                // Cells are added in reverse at index 0, so child order still follows position.
                for (int p = mFirstPosition - 1; p >= rowStart; p--) {
                    Grid child = makeAndSetGrid(p);
                    layoutCell(p, child, top);
                    addGridInLayout(child, 0);
                }
                mFirstPosition = rowStart;
                bottom = top - mChildMargin.top - mDividerMargin.bottom - mDividerHeight - mDividerMargin.top
                        - mChildMargin.bottom;
            }
        }
    }

    private void fillRows(int position, int top, int bottomLimit) {
        int p = position;
        int y = top;
        while (p < mItemCount && y < bottomLimit) {
            Grid child = makeAndSetGrid(p);
            layoutCell(p, child, y);
            addGridInLayout(child);
            p++;
            // y moves down only after the last cell of a row is placed.
            if (p % mColumns == 0) {
                y = child.getBottom() + mChildMargin.bottom + mDividerMargin.top + mDividerHeight
                        + mDividerMargin.bottom + mChildMargin.top;
            }
        }
    }

    private void layoutCell(int position, Grid child, int top) {
        int column = position % mColumns;
        int left = mX + mPadding.left + mChildMargin.left
                + column * (mCellWidth + mChildMargin.left + mChildMargin.right) + Math.min(column, mCellWidthOffset);
        int width = mCellWidth + (column < mCellWidthOffset ? 1 : 0);
        mAdapter.layoutChild(position, child, left, top, left + width, top + mRowHeight);
    }

    /**
     * 滚动到 position 所在的行可见
     */
    public void scrollToPosition(int position, boolean animated) {
        // The scroll moves one row height at a time. A row that ends up cut at an edge is not
        // moved further.
        if (mLayoutDirty || mDataChanged || mItemCount <= 0 || getChildCount() <= 0 || mRowHeight <= 0) {
            return;
        }
        int pos = Math.max(0, Math.min(position, mItemCount - 1));
        int guard = mItemCount;
        while (pos < mFirstPosition && guard-- > 0) {
            int before = mFirstPosition;
            trackMotionScroll(mRowHeight, mRowHeight);
            if (before == mFirstPosition) {
                break;
            }
        }
        guard = mItemCount;
        while (pos >= mFirstPosition + getChildCount() && guard-- > 0) {
            int before = mFirstPosition + getChildCount();
            trackMotionScroll(-mRowHeight, -mRowHeight);
            if (before == mFirstPosition + getChildCount()) {
                break;
            }
        }
        invalidate();
    }

    public void scrollToPosition(int position) {
        scrollToPosition(position, false);
    }
}
