package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnPageChangeListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.PagerAdapter;

/**
 * 分页容器：一次显示适配器的一页，左右滑动翻页
 */
public class GridPager extends GridGroup {

    /**
     * Only one page exists at a time: mCurObject is the adapter item created for
     * mCurObjectPosition.
     */
    private PagerAdapter mAdapter;
    private int mCurItem;
    private Object mCurObject;
    private int mCurObjectPosition = -1;
    private OnPageChangeListener mOnPageChangeListener;
    private float mDownX;
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public GridPager(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            // The current page is destroyed before the adapter is swapped, so destroyItem goes to
            // the adapter that created it.
            destroyCurrent();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        // The item is clamped to the valid range. With 5 pages, item 7 becomes 4 and item -1
        // becomes 0.
        int target = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        // Selecting the page already shown is a no-op and does not notify the listener.
        if (target == mCurItem && mCurObject != null) {
            return;
        }
        mCurItem = target;
        // The old page is destroyed here, and the new one is instantiated lazily in layout.
        destroyCurrent();
        requestLayout();
        invalidate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(target);
        }
    }

    private void destroyCurrent() {
        if (mCurObject != null && mAdapter != null) {
            mAdapter.destroyItem(this, mCurObjectPosition, mCurObject);
        }
        mCurObject = null;
        mCurObjectPosition = -1;
    }

    private void dataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        if (mCurObject != null) {
            int position = mAdapter.getItemPosition(mCurObject);
            // POSITION_NONE drops the page. A non-negative position follows the item to its new
            // index. Other negative results keep the page as is.
            if (position == PagerAdapter.POSITION_NONE) {
                destroyCurrent();
            } else if (position >= 0) {
                mCurObjectPosition = position;
                mCurItem = position;
            }
        }
        // If the data shrank past the current page, the last page is shown instead. For example,
        // count 3 on item 5 moves to item 2 and rebuilds it.
        if (mCurItem >= mAdapter.getCount()) {
            mCurItem = Math.max(0, mAdapter.getCount() - 1);
            destroyCurrent();
        }
        requestLayout();
    }

    private Grid findCurrentGrid() {
        if (mCurObject == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            Grid child = getChildAt(i);
            if (mAdapter.isGridFromObject(child, mCurObject)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void layout() {
        // The page is instantiated on demand and laid out inside the padding before super.layout
        // lays out dirty children.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            if (mCurObject == null) {
                mCurObject = mAdapter.instantiateItem(this, mCurItem);
                mCurObjectPosition = mCurItem;
            }
            Grid grid = findCurrentGrid();
            if (grid != null) {
                mAdapter.layout(mCurItem, grid, mX + mPadding.left, mY + mPadding.top, mX + mWidth - mPadding.right,
                        mY + mHeight - mPadding.bottom);
            }
        }
        super.layout();
    }

    @Override
    public boolean touchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal motion beyond the touch slop starts a drag and cancels the child's
                // touch sequence, so the press under the finger is not completed.
                if (!mDragging && Math.abs(event.getX() - mDownX)
                        > GridConfiguration.get(mContext).getTouchSlop()) {
                    mDragging = true;
                    cancelAndClearTouchTargets(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    float dx = event.getX() - mDownX;
                    // A page turn needs a drag longer than a quarter of the width: width 400 needs
                    // more than 100 px. Dragging left shows the next page. setCurrentItem clamps,
                    // so the ends do not wrap.
                    if (Math.abs(dx) > mWidth / 4f) {
                        setCurrentItem(dx < 0 ? mCurItem + 1 : mCurItem - 1);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // While dragging, events are consumed here and never reach children.
        if (mDragging) {
            return true;
        }
        return super.touchEvent(event);
    }
}
