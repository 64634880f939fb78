/*
 * A grid list that passes its adapter through a wrapper and, when filling downward, adds children
 * in one vertical column until mColumnSpan children exist. setAdapter hands the wrapper to the
 * superclass, and getAdapter returns the caller's adapter from it.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;

import app.AdapterWrapper;

import com.iflytek.inputmethod.common.view.widget.interfaces.ExtendBaseAdapter;

public class ExtendListGrid extends ListGrid<ExtendBaseAdapter>{
    /**
     * One wrapper is reused across setAdapter calls.
     */
    private AdapterWrapper mAdapterWrapper = new AdapterWrapper();


    public ExtendListGrid(Context context) {
        super(context);
    }


    @Override
    public void setAdapter(ExtendBaseAdapter adapter) {
        mAdapterWrapper.setAdapter(adapter);
        super.setAdapter(mAdapterWrapper);
    }

    @Override
    public ExtendBaseAdapter getAdapter() {
        return mAdapterWrapper.getAdapter();
    }

    @Override
    protected void initFillGap(boolean isScrolledDown) {
        super.initFillGap(isScrolledDown);
        // Runs after the superclass fill; a zero or negative span adds nothing.
        if (isScrolledDown && mColumnSpan > 0) {
            int childCount = getChildCount();
            if (childCount >= mColumnSpan) {
                return;
            }

            Top: {
                int nextY;

                // The first new child goes below the last child's margin and divider, or at the
                // top padding when empty.
                if (childCount > 0) {
                    nextY = getChildAt(childCount - 1).getBottom() + mChildMargin.bottom
                            + mDividerMargin.top + mDividerHeight + mDividerMargin.bottom;
                } else {
                    nextY = mY + mPadding.top + mChildMargin.top;
                }

                final int childLeft = mX + mPadding.left + mChildMargin.left;
                final int childRight = mX + mWidth - mPadding.right - mChildMargin.right;

                // With childCount 1 and span 3, indices 1 and 2 are added.
                for (int i = childCount; i < mColumnSpan; i++) {

                    // Indices below mColumnSpanOffset get one extra pixel, so offset 2 makes
                    // children 0 and 1 one pixel taller.
                    final Grid child = makeAndSetGrid(i);

                    //最后一行，根据偏移量来决定是否多保留1px
                    mAdapter.layoutChild(i, child, childLeft, nextY, childRight, nextY + mColumnHeight + (i < mColumnSpanOffset ?1:0));
                    addGridInLayout(child);

                    nextY = child.getBottom() + mChildMargin.bottom + mDividerMargin.top + mDividerHeight + mDividerMargin.bottom;
                }
            }

        }

    }
}
