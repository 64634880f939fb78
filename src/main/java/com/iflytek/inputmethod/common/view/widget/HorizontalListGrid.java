/*
 * Lays out adapter items left to right in a single horizontal strip, each child spanning the inner
 * height, with an optional divider drawn in the gap between neighbours. Each child is either
 * measured for its own width or, when a column span is set, given an equal share of the inner
 * width computed in layout(). initFillGap and fillGap add children at either end through fillRight
 * and fillLeft. These share one gap formula (child margins plus divider margins plus divider
 * width), which scrollToPosition and drawDivider repeat. scrollToPosition works only on a
 * laid-out, unchanged list and steps through trackMotionScroll until the target child is attached.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

/**
 * 水平列表容器
 */
public class HorizontalListGrid<T extends BaseAdapter> extends AbsHorizontalListGrid<T> {
    /**
     * 分隔条的边距
     */
    protected Rect mDividerMargin = ZERO_BOUND_RECT;

    /**
     * 分隔条的宽度
     */
    protected int mDividerWidth;

    /**
     * 分隔条
     */
    protected AbsDrawable mDivider;

    /**
     * 列宽
     */
    protected int mColumnWidth;

    /**
     * 列数，大于0时按列数均分宽度
     */
    protected int mColumnSpan;

    /**
     * 列余数偏移
     */
    protected int mColumnSpanOffset;

    /**
     * 构造函数
     *
     * @param context 程序上下文
     */
    public HorizontalListGrid(Context context) {
        super(context);
    }

    /**
     * 设置分隔条的边距（默认为0，表示没间隔）
     *
     * @param marginLeft   分隔条左边距
     * @param marginTop    分隔条上边距
     * @param marginRight  分隔条右边距
     * @param marginBottom 分隔条下边距
     * @return 新设置的边距是否与原来的不同
     */
    public boolean setDividerMargin(int marginLeft, int marginTop,
            int marginRight, int marginBottom) {
        // The field may still hold the shared ZERO_BOUND_RECT, so a private Rect is created before
        // any non-zero value is written; all-zero margins only write zeros into the shared rect.
        Rect dividerMargin = mDividerMargin;
        if (dividerMargin == ZERO_BOUND_RECT
                && (marginLeft != 0 || marginTop != 0 || marginRight != 0 || marginBottom != 0)) {
            dividerMargin = new Rect();
        }
        // The old sides are captured before set() because the Rect being written may be the same
        // object that holds them.
        final int oldLeft = dividerMargin.left;
        final int oldTop = dividerMargin.top;
        final int oldRight = dividerMargin.right;
        final int oldBottom = dividerMargin.bottom;
        dividerMargin.set(marginLeft, marginTop, marginRight, marginBottom);
        mDividerMargin = dividerMargin;
        // True when any of the four sides differs, and only then is a layout requested.
        final boolean changed = oldLeft == marginLeft && oldTop == marginTop
                && oldRight == marginRight && oldBottom == marginBottom ? false : true;
        if (changed) {
            requestLayout();
        }
        return changed;
    }

    /**
     * 设置分隔条
     *
     * @param divider 可为null，则不绘制分隔条
     * @param dividerWidth 分隔条的宽度，>=0，用来指定分隔条占的位置
     */
    public void setDivider(AbsDrawable divider, int dividerWidth) {
        // Swapping the drawable only changes painting, so a redraw is enough; a width change
        // shifts every item after the first and needs a layout.
        if (mDivider != divider) {
            mDivider = divider;
            invalidate();
        }

        if (mDividerWidth != dividerWidth) {
            mDividerWidth = dividerWidth;
            requestLayout();
        }
    }

    public void scrollToPosition(int pos) {
        scrollToPosition(pos, Paint.Align.CENTER);
    }

    public void scrollToPosition(int pos, Paint.Align align) {
        // Scrolling relies on attached children and their positions, so it does nothing while a
        // layout is pending, after data has changed, or when nothing is shown.
        if (mLayoutDirty || mDataChanged || mItemCount <= 0 || getChildCount() <= 0) {
            return;
        }

        // Out-of-range positions are clamped, e.g. -3 becomes 0, and 12 with 10 items becomes 9.
        if (pos <= 0) {
            pos = 0;
        } else if (pos >= mItemCount) {
            pos = mItemCount - 1;
        }
        int firstPosition = mFirstPosition;
        // 尝试向左边浏览
        while (pos < mFirstPosition) {
            // off is one pixel left of the gap before the first child, with scroll removed; moving
            // that point to the left padding edge uncovers room for the previous item.
            final int off = getChildAt(0).getLeft() - mChildMargin.left - mDividerMargin.right
                    - mDividerWidth - mDividerMargin.left - mChildMargin.right - mScrollX - 1;
            final int edge = mX + mPadding.left;
            trackMotionScroll(edge - off, edge - off);

            // If a step did not lower mFirstPosition, nothing more can be revealed, and the method
            // returns instead of looping forever.
            if (firstPosition <= mFirstPosition) {
                return;
            }
            firstPosition = mFirstPosition;
        }

        int lastPosition = mFirstPosition + getChildCount();
        // 尝试向右边浏览
        while (pos >= (mFirstPosition + getChildCount())) {
            // Mirror of the left loop: the point one pixel right of the gap after the last child
            // is moved to the right padding edge, and the loop stops once the attached range stops
            // growing.
            final int edge = mX + mWidth - mPadding.right;
            final int off = getChildAt(getChildCount() - 1).getRight() + mChildMargin.right
                    + mDividerMargin.left + mDividerWidth + mDividerMargin.right
                    + mChildMargin.left - mScrollX + 1;
            trackMotionScroll(edge - off, edge - off);

            if (lastPosition >= (mFirstPosition + getChildCount())) {
                return;
            }
            lastPosition = mFirstPosition + getChildCount();
        }

        // 按对齐方式滚动到目的条目
        Grid target = getChildAt(pos - mFirstPosition);
        // off is the target's chosen point and edge is the viewport point it should meet, both
        // with scroll removed; e.g. CENTER with target left 300, width 100, mScrollX 0, mX 0 and
        // mWidth 400 gives off 350, edge 200 and a scroll of -150.
        int off = 0;
        int edge = 0;
        if (align != null) {
            switch (align) {
                case LEFT:
                    off = target.getLeft() - mScrollX;
                    edge = mX;
                    break;
                case CENTER:
                    off = target.getLeft() + target.getWidth() / 2 - mScrollX;
                    edge = mX + mWidth / 2;
                    break;
                case RIGHT:
                    off = target.getRight() - mScrollX;
                    edge = mX + mWidth;
                    break;
                default:
                    break;
            }
        } else {
            // With no alignment the list moves only as far as needed to uncover a clipped edge of
            // the target; if the target is fully visible, off and edge stay 0 and the final scroll
            // is zero.
            if (target.getLeft() - mScrollX < mX) {
                off = target.getLeft() - mScrollX;
                edge = mX;
            } else if (target.getRight() - mScrollX > mX + mWidth) {
                off = target.getRight() - mScrollX;
                edge = mX + mWidth;
            } else {
                // 目的条目已位于浏览区域内
            }
        }
        trackMotionScroll(edge - off, edge - off);
    }

    /**
     * 设置列数
     *
     * @param span 列数
     */
    public void setColumnSpan(int span) {
        if (mColumnSpan != span) {
            mColumnSpan = span;
            requestLayoutIfNecessary();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dividers are drawn after the children, so they paint over them.
        super.dispatchDraw(canvas);
        // 绘制分隔条
        drawDivider(canvas);
    }

    /**
     * 绘制分隔条
     *
     * @param canvas 画布
     */
    protected void drawDivider(Canvas canvas) {
        // A negative width turns drawing off; a width of 0 still draws, with equal left and right
        // bounds.
        if (mDivider == null || mDividerWidth < 0) {
            // 不绘制分隔条
            return;
        }

        // 绘制分隔条
        final int childCount = getChildCount();
        final int top = mY + mPadding.top + mDividerMargin.top;
        final int bottom = mY + mHeight - mPadding.bottom - mDividerMargin.bottom;
        // Only gaps between attached neighbours get a divider, so n children draw n - 1 dividers,
        // each starting after the left child's right margin and the divider's left margin.
        for (int i = 0; i < childCount - 1; i++) {
            final Grid child = getChildAt(i);
            final int left = child.getRight() + mChildMargin.right + mDividerMargin.left;
            final int right = left + mDividerWidth;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void layout() {
        if (mColumnSpan > 0) {
            // Removes padding, the span - 1 gaps and every column's child margins; e.g. width 400,
            // padding 10 on each side, span 3, divider margins 2 and 2, divider width 1 and no
            // child margins gives 400 - 20 - 10 = 370, a column width of 123 and a remainder of 1.
            final int innerWidth = mWidth
                    - (mPadding.left + mPadding.right)
                    - ((mColumnSpan - 1) * (mDividerMargin.left + mDividerWidth + mDividerMargin.right))
                    - (mColumnSpan * (mChildMargin.left + mChildMargin.right));
            mColumnWidth = innerWidth / mColumnSpan;
            mColumnSpanOffset = innerWidth % mColumnSpan;
        }

        // Column sizes are set before delegating, so any filling that follows uses the current
        // values.
        super.layout();
    }

    @Override
    public void initFillGap(boolean direction) {
        if (direction) {
            // The initial fill starts at position 0 from the left padding edge; a false direction
            // adds nothing.
            fillRight(0,
                    mX + mPadding.left + mChildMargin.left,
                    mX + mWidth - mPadding.right);
        }
    }

    @Override
    public void fillGap(boolean direction, int off) {
        final int childCount = getChildCount();
        if (direction) {
            // The next item starts one full gap after the last child's right edge, or at the
            // scrolled left padding edge when there are no children; off is subtracted from the
            // scrolled right edge to set where filling stops.
            final int left = childCount > 0
                    ? getChildAt(childCount - 1).getRight() + mChildMargin.right
                            + mDividerMargin.left + mDividerWidth + mDividerMargin.right
                            + mChildMargin.left
                    : mX + mPadding.left + mScrollX + mChildMargin.left;
            final int right = mX + mWidth - mPadding.right + mScrollX - off;
            fillRight(mFirstPosition + childCount, left, right);
        } else {
            // Leftward filling begins one gap before the first child, or at the scrolled right
            // padding edge when empty, and stops at the scrolled left edge minus off.
            final int right = childCount > 0
                    ? getChildAt(0).getLeft() - mChildMargin.right - mChildMargin.left
                            - mDividerMargin.left - mDividerWidth - mDividerMargin.right
                    : mX + mWidth - mPadding.right + mScrollX - mChildMargin.right;
            final int left = mX + mPadding.left + mScrollX - off;
            fillLeft(mFirstPosition - 1, right, left);
        }
    }

    /**
     * 填充右边的条目
     *
     * @param pos 起始位置
     * @param left 起始左边
     * @param right 结束右边
     */
    private void fillRight(int pos, int left, int right) {
        final int top = mY + mPadding.top + mChildMargin.top;
        final int bottom = mY + mHeight - mPadding.bottom - mChildMargin.bottom;

        int x = left;
        int p = pos;
        // An item is added while its start lies before right, so the last one may extend past that
        // bound; the loop also ends after the last adapter item.
        while (x < right && p < mItemCount) {
            Grid l = makeAndSetGrid(p);

            // With a column span each item gets mColumnWidth, plus one pixel for positions below
            // mColumnSpanOffset; in the 370-pixel example, positions 0, 1 and 2 get 124, 123 and
            // 123 and fill it exactly.
            if (mColumnSpan > 0) {
                ((com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter) mAdapter).layoutChild(
                        p, l, x, top, x + mColumnWidth + (p < mColumnSpanOffset ? 1 : 0), bottom);
            } else {
                // Otherwise the child measures itself: a width spec of 0 is UNSPECIFIED, so it
                // chooses its own width, while its height is capped at the inner height.
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(getInnerHeight(),
                        View.MeasureSpec.AT_MOST);
                ((com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter) mAdapter).measureChild(
                        p, l, 0, heightSpec);
                ((com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter) mAdapter).layoutChild(
                        p, l, x, top, x + l.getMeasuredWidth(), bottom);
            }

            addGridInLayout(l);

            // The next item starts a full gap after this child's actual right edge.
            x = l.getRight() + mChildMargin.right + mDividerMargin.left + mDividerWidth
                    + mDividerMargin.right + mChildMargin.left;
            p++;
        }
    }

    /**
     * 填充左边的条目
     *
     * @param pos 起始位置（向左递减）
     * @param right 起始右边
     * @param left 结束左边
     */
    private void fillLeft(int pos, int right, int left) {
        final int top = mY + mPadding.top + mChildMargin.top;
        final int bottom = mY + mHeight - mPadding.bottom - mChildMargin.bottom;

        int x = right;
        int p = pos;
        while (x > left && p >= 0) {
            Grid l = makeAndSetGrid(p);

            // Same sizing as fillRight, but anchored at the right edge x and growing leftward.
            if (mColumnSpan > 0) {
                ((com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter) mAdapter).layoutChild(
                        p, l, x - mColumnWidth - (p < mColumnSpanOffset ? 1 : 0), top, x, bottom);
            } else {
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(getInnerHeight(),
                        View.MeasureSpec.AT_MOST);
                ((com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter) mAdapter).measureChild(
                        p, l, 0, heightSpec);
                ((com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter) mAdapter).layoutChild(
                        p, l, x - l.getMeasuredWidth(), top, x, bottom);
            }

            // x moves to the right edge of the slot before this child.
            x = l.getLeft() - mChildMargin.left - mDividerMargin.left - mDividerWidth
                    - mDividerMargin.right - mChildMargin.right;

            // Inserting at index 0 keeps child order matching adapter order.
            addGridInLayout(l, 0);

            p--;
        }
        // p ends one below the last added position, so p + 1 is the new first position; if nothing
        // was added it is pos + 1, which for fillGap's call is the unchanged first position.
        mFirstPosition = p + 1;
    }

    @Override
    public void dispatchSetBackgroundAlpha(int alpha) {
        // The divider takes the same alpha, so it fades together with the background.
        super.dispatchSetBackgroundAlpha(alpha);
        if (mDivider != null) {
            mDivider.setAlpha(alpha);
        }
    }
}
