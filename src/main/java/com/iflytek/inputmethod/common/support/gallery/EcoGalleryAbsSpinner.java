package com.iflytek.inputmethod.common.support.gallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import app.ScrapViewRecycler;

/**
 * An adapter view that shows one selected item at a time among its children, recycling the views
 * it lays out (a port of the platform AbsSpinner).
 */
public abstract class EcoGalleryAbsSpinner extends EcoGalleryAdapterView<SpinnerAdapter> {

    public SpinnerAdapter mAdapter;

    public int mHeightMeasureSpec;
    public int mWidthMeasureSpec;

    public int mSelectionLeftPadding = 0;
    public int mSelectionTopPadding = 0;
    public int mSelectionRightPadding = 0;
    public int mSelectionBottomPadding = 0;
    /**
     * Each side is the larger of the view padding and the matching selection padding, set in
     * onMeasure.
     */
    public final Rect mSpinnerPadding = new Rect();

    public final ScrapViewRecycler mRecycler = new ScrapViewRecycler(this);
    private DataSetObserver mDataSetObserver;
    private Rect mTouchFrame;

    public EcoGalleryAbsSpinner(Context context) {
        super(context);
        initAbsSpinner();
    }

    public EcoGalleryAbsSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcoGalleryAbsSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAbsSpinner();
    }

    private void initAbsSpinner() {
        setFocusable(true);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The old adapter's observer is removed and the children cleared before switching.
        if (null != mAdapter && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            resetList();
        }
        mAdapter = adapter;
        mOldSelectedPosition = INVALID_POSITION;
        mOldSelectedRowId = INVALID_ROW_ID;
        if (mAdapter != null) {
            mOldItemCount = mItemCount;
            mItemCount = mAdapter.getCount();
            checkFocus();
            mDataSetObserver = new AdapterDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);
            // Selection starts at the first item, or none for an empty adapter. A non-empty
            // adapter reports the change in the next layout.
            int position = mItemCount > 0 ? 0 : INVALID_POSITION;
            setSelectedPositionInt(position);
            setNextSelectedPositionInt(position);
            if (mItemCount == 0) {
                checkSelectionChanged();
            }
        } else {
            checkFocus();
            resetList();
            checkSelectionChanged();
        }
        requestLayout();
    }

    /**
     * Clears all state and removes the children.
     */
    public void resetList() {
        mDataChanged = false;
        mNeedSync = false;
        removeAllViewsInLayout();
        mOldSelectedPosition = INVALID_POSITION;
        mOldSelectedRowId = INVALID_ROW_ID;
        setSelectedPositionInt(INVALID_POSITION);
        setNextSelectedPositionInt(INVALID_POSITION);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize;
        int heightSize;

        mSpinnerPadding.left = getPaddingLeft() > mSelectionLeftPadding ? getPaddingLeft() : mSelectionLeftPadding;
        mSpinnerPadding.top = getPaddingTop() > mSelectionTopPadding ? getPaddingTop() : mSelectionTopPadding;
        mSpinnerPadding.right = getPaddingRight() > mSelectionRightPadding ? getPaddingRight() : mSelectionRightPadding;
        mSpinnerPadding.bottom = getPaddingBottom() > mSelectionBottomPadding ? getPaddingBottom() : mSelectionBottomPadding;

        if (mDataChanged) {
            handleDataChanged();
        }

        int preferredHeight = 0;
        int preferredWidth = 0;
        boolean needsMeasuring = true;

        int selectedPosition = getSelectedItemPosition();
        if (selectedPosition >= 0 && mAdapter != null && selectedPosition < mAdapter.getCount()) {
            // Measures the selected item only, through a scrap or new view. The view is put back
            // as scrap so layout can reuse it.
            View view = mRecycler.getScrap();
            if (view == null) {
                view = mAdapter.getView(selectedPosition, null, this);
            }
            if (view != null) {
                mRecycler.putScrap(selectedPosition, view);
                if (view.getLayoutParams() == null) {
                    // Setting layout params here must not request another layout from inside
                    // measure.
                    mBlockLayoutRequests = true;
                    view.setLayoutParams(generateDefaultLayoutParams());
                    mBlockLayoutRequests = false;
                }
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                preferredHeight = getChildHeight(view) + mSpinnerPadding.top + mSpinnerPadding.bottom;
                preferredWidth = getChildWidth(view) + mSpinnerPadding.left + mSpinnerPadding.right;
                needsMeasuring = false;
            }
        }

        if (needsMeasuring) {
            preferredHeight = mSpinnerPadding.top + mSpinnerPadding.bottom;
            // With no item to measure, padding sets the preferred width only for an unspecified
            // width.
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                preferredWidth = mSpinnerPadding.left + mSpinnerPadding.right;
            }
        }

        preferredHeight = Math.max(preferredHeight, getSuggestedMinimumHeight());
        preferredWidth = Math.max(preferredWidth, getSuggestedMinimumWidth());

        heightSize = resolveSize(preferredHeight, heightMeasureSpec);
        widthSize = resolveSize(preferredWidth, widthMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
        // Kept for measuring children during layout.
        mHeightMeasureSpec = heightMeasureSpec;
        mWidthMeasureSpec = widthMeasureSpec;
    }

    public int getChildHeight(View child) {
        return child.getMeasuredHeight();
    }

    public int getChildWidth(View child) {
        return child.getMeasuredWidth();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Puts every child into the recycler, keyed by its position.
     */
    public void recycleAllViews() {
        final int childCount = getChildCount();
        final ScrapViewRecycler recycleBin = mRecycler;
        final int position = mFirstPosition;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            int index = position + i;
            recycleBin.putScrap(index, v);
        }
    }

    public void setSelection(int position, boolean animate) {
        // Animates only when the target item is currently laid out.
        boolean shouldAnimate = animate && mFirstPosition <= position && position <= mFirstPosition + getChildCount() - 1;
        setSelectionInt(position, shouldAnimate);
    }

    @Override
    public void setSelection(int position) {
        // Takes effect at the next layout.
        setNextSelectedPositionInt(position);
        requestLayout();
        invalidate();
    }

    /**
     * Moves the selection to position, laying the children out again.
     */
    public void setSelectionInt(int position, boolean animate) {
        // Lays out directly, blocking the layout requests this would otherwise trigger.
        if (position != mOldSelectedPosition) {
            mBlockLayoutRequests = true;
            int delta = position - mSelectedPosition;
            setNextSelectedPositionInt(position);
            layout(delta, animate);
            mBlockLayoutRequests = false;
        }
    }

    /**
     * Lays the children out around the selection.
     */
    public abstract void layout(int delta, boolean animate);

    @Override
    public View getSelectedView() {
        if (mItemCount > 0 && mSelectedPosition >= 0) {
            // Null when the selected item has no laid-out child.
            return getChildAt(mSelectedPosition - mFirstPosition);
        }
        return null;
    }

    @Override
    public void requestLayout() {
        // Dropped while mBlockLayoutRequests is set.
        if (!mBlockLayoutRequests) {
            super.requestLayout();
        }
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getCount() {
        return mItemCount;
    }

    /**
     * Position of the child under the point, or INVALID_POSITION.
     */
    public int pointToPosition(int x, int y) {
        // x and y are in gallery coordinates. Children are tested from last to first, invisible
        // ones skipped, and the rect is reused between calls.
        Rect frame = mTouchFrame;
        if (frame == null) {
            mTouchFrame = new Rect();
            frame = mTouchFrame;
        }
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return mFirstPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }
}
