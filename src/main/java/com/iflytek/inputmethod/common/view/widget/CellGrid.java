/*
 * Lays out adapter items in a grid with a fixed number of columns. Cell width comes from dividing
 * the width left after padding, spacing and margins, and row height comes either from dividing the
 * height by the row count or from a fixed specified height. fillDown and fillUp build one row at a
 * time: they measure each cell, size the row to the tallest cell, then position the cells by
 * column. updateLoc rescales spacing from the first values set, and dividers are drawn over the
 * children after the normal draw.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

import java.util.Collections;

/**
 * 根据提供的行数{@link #setRowSpan(int)}或每行固定的高度{@link #setSpecifiedHeight(int)}加列数{@link #setColumnSpan(int)}确定每个cell大小的网格，
 * 在布局时每行的高度都是一样的（即使后一行的高度大于前一行的高度，它们的高度也是一样的，不会像流式组件一样自适应）
 */

public class CellGrid<T extends BaseAdapter> extends AbsListGrid<T> {
    private int mColumnSpan;
    private int mRowSpan;
    private int mColumnHeight;
    private int mSpecifiedHeight;
    private int mColumnWidth;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    /**
     * First spacing ever set, or null until then. updateLoc scales from this value, so repeated
     * scaling does not compound.
     */
    private Integer mOriginHorizontalSpacing;
    private Integer mOriginVerticalSpacing;
    private AbsDrawable mHorizontalDivider;
    private AbsDrawable mVerticalDivider;
    /**
     * Remainders of the integer divisions in layoutChildren. They are exposed through getters
     * only.
     */
    private int mColumnHeightOffset;
    private int mColumnWidthOffset;
    /**
     * Subtracted from the row height computed from mRowSpan; it does not apply to a specified
     * height.
     */
    private int mHeightOffset;

    public CellGrid(Context context) {
        super(context);
    }

    public void setColumnSpan(int span) {
        if (mColumnSpan != span) {
            mColumnSpan = span;
            requestLayoutIfNecessary();
        }
    }

    /**
     * 为了精细调整每个cells的高度（例如：同个页面中不同行数的CellGrid每个cell高度的差异），
     * 调用之前一定要调用列数{@link #setColumnSpan(int)}，并且行数{@link #setRowSpan(int)}为0
     * 如果要像加减号一样显示cells会有间隔请使用{@link #setVerticalSpacing(int)}
     */
    public void setSpecifiedHeight(int columnHeight) {
        if (mRowSpan != 0) {
            throw new IllegalArgumentException("Row span must be undefined if define column height.");
        }
        if (columnHeight <= 0) {
            throw new IllegalArgumentException("column height must > 0");
        }
        if (mSpecifiedHeight != columnHeight) {
            mSpecifiedHeight = columnHeight;
            requestLayoutIfNecessary();
        }
    }

    public int getColumnSpan() {
        return mColumnSpan;
    }

    /**
     * A positive row span takes precedence over any specified height in layoutChildren.
     */
    public void setRowSpan(int span) {
        if (mRowSpan != span) {
            mRowSpan = span;
            requestLayoutIfNecessary();
        }
    }

    public void setHeightOffset(int heightOffset){
        // Does not request layout, so it applies on the next layout pass.
        mHeightOffset = heightOffset;
    }

    public int getRowSpan() {
        return mRowSpan;
    }

    public void setHorizontalSpacing(int spacing) {
        if (mHorizontalSpacing != spacing) {
            mHorizontalSpacing = spacing;
            if (mOriginHorizontalSpacing == null) {
                mOriginHorizontalSpacing = mHorizontalSpacing;
            }
            requestLayoutIfNecessary();
        }
    }

    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    public void setVerticalSpacing(int spacing) {
        if (mVerticalSpacing != spacing) {
            mVerticalSpacing = spacing;
            if (mOriginVerticalSpacing == null) {
                mOriginVerticalSpacing = mVerticalSpacing;
            }
            requestLayoutIfNecessary();
        }
    }

    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    public int getColumnHeight() {
        return mColumnHeight;
    }

    public int getColumnHeightOffset(){
        return mColumnHeightOffset;
    }

    public int getColumnWidthOffset(){
        return mColumnWidthOffset;
    }

    @Override
    public void layoutChildren() {
        // Skips layout when there are no columns, or when neither a positive row span nor a
        // positive specified height is set.
        if (mColumnSpan == 0 || mRowSpan <= 0 && mSpecifiedHeight <= 0) {
            return;
        }
        // Example: width 1000, padding 10+10, 4 columns, spacing 6 and margins 2+2 give
        // 980-18-16=946. That makes a column width of 236 with a remainder of 2.
        int total = mWidth - (mPadding.left + mPadding.right);
        total -= ((mColumnSpan - 1) * mHorizontalSpacing);
        total -= mColumnSpan * (mChildMargin.left + mChildMargin.right);
        mColumnWidth = total / mColumnSpan;
        mColumnWidthOffset = total % mColumnSpan;

        if (mRowSpan > 0) {
            // Example: height 300, no padding or margins, 3 rows and spacing 6 give 288. That
            // makes 96 per row, before mHeightOffset is subtracted.
            total = mHeight - (mPadding.top + mPadding.bottom)
                    - (mRowSpan - 1) * mVerticalSpacing;
            total -= mRowSpan * (mChildMargin.top + mChildMargin.bottom);
            mColumnHeight = total / mRowSpan - mHeightOffset;
            mColumnHeightOffset = total % mRowSpan;
        } else {
            mColumnHeight = mSpecifiedHeight;
        }

        super.layoutChildren();
    }

    @Override
    protected void initFillGap(boolean firstInit) {
        // Only the first init fills, downward from item 0, starting below the top padding and
        // margin and stopping at the bottom padding edge.
        if (firstInit) {
            fillDown(0, mY + mPadding.top + mChildMargin.top, mY + mHeight
                    - mPadding.bottom);
        }
    }

    @Override
    protected void fillGap(boolean down, int emptySpace) {
        final int count = getChildCount();
        if (down) {
            // The next row starts one margin-plus-spacing gap below the last child, or at the top
            // edge when there are no children. emptySpace is subtracted from the limit.
            int startOffset = count > 0 ? getChildAt(count - 1).getBottom()
                    + mChildMargin.bottom + mChildMargin.top + mVerticalSpacing
                    : mY + mPadding.top + mScrollY + mChildMargin.top;
            final int childrenBottom = mY + mHeight - mPadding.bottom
                    + mScrollY - emptySpace;
            fillDown(mFirstPosition + count, startOffset, childrenBottom);
        } else {
            // The mirror of the downward case: it starts one gap above the first child, or at the
            // bottom edge when there are no children.
            int startOffset = count > 0 ? getChildAt(0).getTop()
                    - mChildMargin.bottom - mChildMargin.top - mVerticalSpacing
                    : mY + mHeight - mPadding.bottom + mScrollY
                    - mChildMargin.bottom;
            final int childrenTop = mY + mPadding.top + mScrollY
                    - emptySpace;
            fillUp(mFirstPosition - 1, startOffset, childrenTop);
        }
    }

    private void fillUp(int position, int end, final int childrenTop) {
        int bottom = end;
        while (bottom > childrenTop && position >= 0) {
            Grid.mTmpInvalList.clear();

            int height = 0;
            // Takes up to mColumnSpan items counting downward, so the scratch list holds them in
            // descending order.
            for (int column = 0; column < mColumnSpan && position >= 0; column++, position--) {
                Grid newCell = makeAndSetGrid(position);
                ((BaseAdapter) mAdapter).measureChild(position, newCell, 0,
                        View.MeasureSpec.makeMeasureSpec(mColumnHeight, View.MeasureSpec.EXACTLY));

                // The row height is the tallest measured cell, and a non-positive measurement
                // counts as mColumnHeight. Example: measured heights 40, 0 and 55 with a column
                // height of 50 give 55.
                height = newCell.getMeasuredHeight() <= 0 ? Math.max(height, mColumnHeight)
                        : Math.max(height, newCell.getMeasuredHeight());
                Grid.mTmpInvalList.add(newCell);
            }

            // After reversal the list is in ascending item order. position now sits one below the
            // smallest index taken.
            Collections.reverse(Grid.mTmpInvalList);

            for (int i = Grid.mTmpInvalList.size() - 1; i >= 0; i--) {
                // Example: 3 columns starting at position 8 take items 8, 7 and 6, leaving
                // position at 5. Then i=0 maps to 5+1+0=6.
                final int itemIndex = position + (1 + i);
                Grid newCell = Grid.mTmpInvalList.get(i);
                int left = getGridLeft(itemIndex);
                int top = bottom - height;
                int right = left + mColumnWidth;
                ((BaseAdapter) mAdapter).layoutChild(itemIndex, newCell, left, top,
                        right, top + height);
            }
            // The row is added at index 0. The next bottom is read from child 0, so this row must
            // now come first.
            addGridInLayout(Grid.mTmpInvalList, 0);
            Grid.mTmpInvalList.clear();
            bottom = getChildAt(0).getTop() - mChildMargin.top
                    - mVerticalSpacing - mChildMargin.bottom;
        }
        // The smallest item index laid out.
        mFirstPosition = position + 1;
    }

    private void fillDown(int position, int end, final int childrenBottom) {
        int top = end;
        int bottom;
        while (top < childrenBottom && position < mItemCount) {
            Grid.mTmpInvalList.clear();
            int height = 0;
            // Mirrors fillUp but walks forward. Afterwards position is one past the last item in
            // the row.
            for (int column = 0; column < mColumnSpan && position < mItemCount; column++, position++) {
                Grid newCell = makeAndSetGrid(position);
                ((BaseAdapter) mAdapter).measureChild(position, newCell, 0,
                        View.MeasureSpec.makeMeasureSpec(mColumnHeight, View.MeasureSpec.EXACTLY));
                height = newCell.getMeasuredHeight() <= 0 ? Math.max(height, mColumnHeight)
                        : Math.max(height, newCell.getMeasuredHeight());

                Grid.mTmpInvalList.add(newCell);
            }

            int column = Grid.mTmpInvalList.size();
            for (int i = 0; i < column; i++) {
                Grid newCell = Grid.mTmpInvalList.get(i);
                // Example: 3 columns starting at 6 leave position at 9, so i=0 maps to 9-3=6.
                final int itemIndex = position - (column - i);
                int left = getGridLeft(itemIndex);
                int right = left + mColumnWidth;
                ((BaseAdapter) mAdapter).layoutChild(itemIndex, newCell, left, top, right, top + height);
                addGridInLayout(newCell);
            }
            Grid.mTmpInvalList.clear();
            // The next row's top is the last child's bottom plus margins and vertical spacing.
            bottom = getChildAt(getChildCount() - 1).getBottom()
                    + mChildMargin.bottom + mVerticalSpacing + mChildMargin.top;
            top = bottom;
        }
    }

    private int getGridLeft(final int position) {
        // Example with the layout above: position 5 with 4 columns is column 1. With mX at 0 that
        // gives 10+1*(4+236)+6+2=258.
        int column = position % mColumnSpan;
        int columnLeft = mX + mPadding.left
                + column
                * (mChildMargin.left + mChildMargin.right + mColumnWidth);
        columnLeft += column * mHorizontalSpacing
                + mChildMargin.left;
        return columnLeft;
    }

    @Override
    public void updateLoc(float ratioX, float ratioY) {
        super.updateLoc(ratioX, ratioY);
        if (mOriginHorizontalSpacing != null) {
            // The cast truncates. Example: an original spacing of 5 at ratio 0.9 gives 4.
            mHorizontalSpacing = (int) (mOriginHorizontalSpacing * ratioX);
            requestLayout();
        }
        if (mOriginVerticalSpacing != null) {
            mVerticalSpacing = (int) (mOriginVerticalSpacing * ratioY);
            requestLayout();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Dividers are drawn after the children so they appear on top.
        super.draw(canvas);
        drawDivider(canvas);
    }


    public void setHorizontalDivider(AbsDrawable divider) {
        if (mHorizontalDivider != divider) {
            mHorizontalDivider = divider;
            requestLayout();
        }
    }

    public void setVerticalDivider(AbsDrawable divider) {
        if (mVerticalDivider != divider) {
            mVerticalDivider = divider;
            requestLayout();
        }
    }

    private void drawDivider(Canvas canvas) {
        if (mHorizontalDivider != null) {
            // One divider is drawn per row. In specified-height mode mRowSpan is 0, so none are
            // drawn.
            final int rowSpan = getRowSpan();
            for (int i = 0; i < rowSpan; i++) {
                int top;
                if (i == 0) {
                    top = getTop();
                } else {
                    // Places the divider in the middle of the gap above row i, ignoring child
                    // margins. Example: top 0, no padding, row height 96 and spacing 6 give
                    // 96+3=99 for i=1.
                    top = (int) (getTop() + getPaddingTop() + getColumnHeight() * i + (i - 0.5)
                            * getVerticalSpacing());
                }
                final int bottom = top + mHorizontalDivider.getIntrinsicHeight();
                // The very wide bounds stretch the divider across whatever width the canvas shows.
                mHorizontalDivider.setBounds(-100000000, top, 100000000, bottom);
                mHorizontalDivider.draw(canvas);
            }
        }

        if (mVerticalDivider != null) {
            final int columnSpan = getColumnSpan();
            // A vertical divider is drawn at each of the columnSpan-1 inner column boundaries,
            // over the grid's full height. Example: left 0, column width 236 and spacing 6 put the
            // first at x=239.
            for (int i = 1; i < columnSpan; i++) {
                final int top = getTop();
                final int bottom = getBottom();
                final int x = getLeft()
                        + i * (mColumnWidth + getHorizontalSpacing() / 2);
                final int left = x - mVerticalDivider.getIntrinsicWidth() / 2;
                final int right = x
                        + mVerticalDivider.getIntrinsicWidth();
                mVerticalDivider.setBounds(left, top, right, bottom);
                mVerticalDivider.draw(canvas);
            }
        }
    }

    @Override
    public void scaleDrawable(final float ratioX, final float ratioY) {
        super.scaleDrawable(ratioX, ratioY);
        if (mHorizontalDivider != null) {
            // Both dividers scale by ratioX divided by 1.5, including the horizontal one. Example:
            // a ratioX of 1.5 leaves them at scale 1.
            mHorizontalDivider.scale(ratioX / 1.5f);
        }
        if (mVerticalDivider != null) {
            mVerticalDivider.scale(ratioX / 1.5f);
        }
    }
}
