package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

/**
 * 纵向列表容器（与 HorizontalListGrid 对应）
 */
public class ListGrid<T extends BaseAdapter> extends AbsListGrid<T> {
    /**
     * 分隔条的边距
     */
    protected Rect mDividerMargin = ZERO_BOUND_RECT;

    /**
     * 分隔条的高度
     */
    protected int mDividerHeight;

    /**
     * 分隔条
     */
    protected AbsDrawable mDivider;

    /**
     * 行高
     */
    protected int mColumnHeight;

    /**
     * 行数，大于0时按行数均分高度
     */
    protected int mColumnSpan;

    /**
     * 行余数偏移
     */
    protected int mColumnSpanOffset;

    public ListGrid(Context context) {
        super(context);
    }

    /**
     * 设置分隔条的边距
     *
     * @return 新设置的边距是否与原来的不同
     */
    public boolean setDividerMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // A fresh Rect is made only when some margin is non-zero. All-zero input on the shared
        // rect compares as unchanged and returns false. Once a private Rect is in place, later
        // calls change it in place.
        Rect dividerMargin = mDividerMargin;
        // ZERO_BOUND_RECT is shared and never modified.
        if (dividerMargin == ZERO_BOUND_RECT
                && (marginLeft != 0 || marginTop != 0 || marginRight != 0 || marginBottom != 0)) {
            dividerMargin = new Rect();
        }
        final boolean changed = dividerMargin.left != marginLeft || dividerMargin.top != marginTop
                || dividerMargin.right != marginRight || dividerMargin.bottom != marginBottom;
        if (changed) {
            dividerMargin.set(marginLeft, marginTop, marginRight, marginBottom);
            mDividerMargin = dividerMargin;
            requestLayout();
        }
        return changed;
    }

    /**
     * 设置分隔条
     *
     * @param divider       可为null，则不绘制分隔条
     * @param dividerHeight 分隔条的高度，>=0
     */
    public void setDivider(AbsDrawable divider, int dividerHeight) {
        if (mDivider != divider) {
            mDivider = divider;
            invalidate();
        }
        if (mDividerHeight != dividerHeight) {
            mDividerHeight = dividerHeight;
            requestLayout();
        }
    }

    /**
     * 设置行数
     */
    public void setColumnSpan(int span) {
        // A span of 0 or less turns off equal row heights, and each child is measured for its own
        // height.
        if (mColumnSpan != span) {
            mColumnSpan = span;
            requestLayoutIfNecessary();
        }
    }

    /**
     * 滚动到 position 可见
     */
    public void scrollToPosition(int position) {
        // Child positions are stale while layout or data is pending, so nothing is scrolled until
        // the next layout.
        if (mLayoutDirty || mDataChanged || mItemCount <= 0 || getChildCount() <= 0) {
            return;
        }
        int pos = Math.max(0, Math.min(position, mItemCount - 1));
        // Each loop runs at most mItemCount times. It stops early when a step leaves the visible
        // range unchanged, which happens at the end of the content.
        int guard = mItemCount;
        while (pos < mFirstPosition && guard-- > 0) {
            int before = mFirstPosition;
            // A positive step moves toward earlier positions; this loop runs while the target is
            // above the first visible child.
            trackMotionScroll(step(), step());
            if (before == mFirstPosition) {
                break;
            }
        }
        guard = mItemCount;
        while (pos >= mFirstPosition + getChildCount() && guard-- > 0) {
            int before = mFirstPosition + getChildCount();
            trackMotionScroll(-step(), -step());
            if (before == mFirstPosition + getChildCount()) {
                break;
            }
        }
        // the target row may still be cut at an edge: move it fully inside
        Grid target = getChildAt(pos - mFirstPosition);
        if (target != null) {
            // The edges include the child margins and are shifted by mScrollY into view
            // coordinates, so they compare directly with the padded edges.
            int top = target.getTop() - mScrollY - mChildMargin.top;
            int bottom = target.getBottom() - mScrollY + mChildMargin.bottom;
            int edgeTop = mY + mPadding.top;
            int edgeBottom = mY + mHeight - mPadding.bottom;
            if (top < edgeTop) {
                trackMotionScroll(edgeTop - top, edgeTop - top);
            } else if (bottom > edgeBottom) {
                trackMotionScroll(edgeBottom - bottom, edgeBottom - bottom);
            }
        }
        invalidate();
    }

    /**
     * One row pitch: the first child's height plus child margins, divider margins and divider. For
     * example 40 + 2 + 2 + 1 + 1 + 1 = 47. It is at least 1, so a scroll step always moves.
     */
    private int step() {
        Grid first = getChildAt(0);
        int height = first != null ? first.getHeight() : 0;
        return Math.max(1, height + mChildMargin.top + mChildMargin.bottom + mDividerMargin.top + mDividerHeight
                + mDividerMargin.bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawDivider(canvas);
    }

    /**
     * 在相邻子项之间绘制分隔条
     */
    protected void drawDivider(Canvas canvas) {
        // A null divider or a negative height draws nothing. A height of 0 still calls draw with
        // empty bounds.
        if (mDivider == null || mDividerHeight < 0) {
            return;
        }
        final int childCount = getChildCount();
        final int left = mX + mPadding.left + mDividerMargin.left;
        final int right = mX + mWidth - mPadding.right - mDividerMargin.right;
        final int save = canvas.save();
        // Children are laid out in scrolled coordinates, so the canvas is shifted back to line the
        // dividers up with them.
        canvas.translate(-mScrollX, -mScrollY);
        // The loop stops at childCount - 1, so dividers go only between adjacent children and
        // never below the last one.
        for (int i = 0; i < childCount - 1; i++) {
            final Grid child = getChildAt(i);
            final int top = child.getBottom() + mChildMargin.bottom + mDividerMargin.top;
            mDivider.setBounds(left, top, right, top + mDividerHeight);
            mDivider.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void layout() {
        // With a positive span each row gets an equal share of the inner height; the remainder
        // goes one pixel each to the first positions.
        if (mColumnSpan > 0) {
            // Example: height 100, no padding, span 3, divider pitch 1 and no child margins give
            // an inner height of 98. Rows are then 32 high with a remainder of 2, so positions 0
            // and 1 get 33. The extra pixel depends on the item position, not the on-screen row.
            final int innerHeight = mHeight
                    - (mPadding.top + mPadding.bottom)
                    - ((mColumnSpan - 1) * (mDividerMargin.top + mDividerHeight + mDividerMargin.bottom))
                    - (mColumnSpan * (mChildMargin.top + mChildMargin.bottom));
            mColumnHeight = innerHeight / mColumnSpan;
            mColumnSpanOffset = innerHeight % mColumnSpan;
        }
        super.layout();
    }

    @Override
    protected void initFillGap(boolean down) {
        // The initial fill always starts at position 0 and goes downward only; an upward initial
        // fill does nothing.
        if (down) {
            fillDown(0, mY + mPadding.top + mChildMargin.top, mY + mHeight - mPadding.bottom);
        }
    }

    @Override
    protected void fillGap(boolean down, int off) {
        final int childCount = getChildCount();
        if (down) {
            // The next child starts one full row pitch below the last child. With no children it
            // starts at the padded top in scrolled coordinates.
            final int top = childCount > 0
                    ? getChildAt(childCount - 1).getBottom() + mChildMargin.bottom
                            + mDividerMargin.top + mDividerHeight + mDividerMargin.bottom
                            + mChildMargin.top
                    : mY + mPadding.top + mScrollY + mChildMargin.top;
            // off is taken from the far limit in both directions, so the fill stops short of the
            // edge by that amount.
            final int bottom = mY + mHeight - mPadding.bottom + mScrollY - off;
            fillDown(mFirstPosition + childCount, top, bottom);
        } else {
            final int bottom = childCount > 0
                    ? getChildAt(0).getTop() - mChildMargin.bottom - mChildMargin.top
                            - mDividerMargin.top - mDividerHeight - mDividerMargin.bottom
                    : mY + mHeight - mPadding.bottom + mScrollY - mChildMargin.bottom;
            final int top = mY + mPadding.top + mScrollY - off;
            fillUp(mFirstPosition - 1, bottom, top);
        }
    }

    /**
     * Adds children from pos downward until y reaches bottom or the items run out. Children are
     * appended, so child order follows position.
     */
    private void fillDown(int pos, int top, int bottom) {
        final int left = mX + mPadding.left + mChildMargin.left;
        final int right = mX + mWidth - mPadding.right - mChildMargin.right;

        int y = top;
        int p = pos;
        while (y < bottom && p < mItemCount) {
            Grid child = makeAndSetGrid(p);
            if (mColumnSpan > 0) {
                mAdapter.layoutChild(p, child, left, y, right, y + mColumnHeight + (p < mColumnSpanOffset ? 1 : 0));
            } else {
                // The height spec 0 is UNSPECIFIED with size 0, so the child picks its own height
                // within the inner width.
                final int widthSpec = View.MeasureSpec.makeMeasureSpec(getInnerWidth(), View.MeasureSpec.AT_MOST);
                mAdapter.measureChild(p, child, widthSpec, 0);
                mAdapter.layoutChild(p, child, left, y, right, y + child.getMeasuredHeight());
            }
            addGridInLayout(child);
            y = child.getBottom() + mChildMargin.bottom + mDividerMargin.top + mDividerHeight
                    + mDividerMargin.bottom + mChildMargin.top;
            p++;
        }
    }

    /**
     * Children are inserted at index 0, so child order still follows position. mFirstPosition ends
     * one past the last position filled. If nothing fits, it stays pos + 1.
     */
    private void fillUp(int pos, int bottom, int top) {
        final int left = mX + mPadding.left + mChildMargin.left;
        final int right = mX + mWidth - mPadding.right - mChildMargin.right;

        int y = bottom;
        int p = pos;
        while (y > top && p >= 0) {
            Grid child = makeAndSetGrid(p);
            if (mColumnSpan > 0) {
                mAdapter.layoutChild(p, child, left, y - mColumnHeight - (p < mColumnSpanOffset ? 1 : 0), right, y);
            } else {
                final int widthSpec = View.MeasureSpec.makeMeasureSpec(getInnerWidth(), View.MeasureSpec.AT_MOST);
                mAdapter.measureChild(p, child, widthSpec, 0);
                mAdapter.layoutChild(p, child, left, y - child.getMeasuredHeight(), right, y);
            }
            y = child.getTop() - mChildMargin.top - mDividerMargin.top - mDividerHeight
                    - mDividerMargin.bottom - mChildMargin.bottom;
            addGridInLayout(child, 0);
            p--;
        }
        mFirstPosition = p + 1;
    }

    @Override
    public void dispatchSetBackgroundAlpha(int alpha) {
        super.dispatchSetBackgroundAlpha(alpha);
        if (mDivider != null) {
            mDivider.setAlpha(alpha);
        }
    }
}
