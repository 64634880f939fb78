package com.iflytek.inputmethod.common.support.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import app.FlingRunnable2;
import app.SelectionResetRunnable;
import app.UnpressRunnable;

/**
 * A horizontally scrolling list that keeps the selected item in the center; flings and drags
 * settle on an item (a port of the platform Gallery, recycling its views).
 */
public class EcoGallery extends EcoGalleryAbsSpinner implements GestureDetector.OnGestureListener {

    /** Duration of the animation that centers an item, in ms. */
    public int mAnimationDuration = 400;
    /**
     * Set true whenever a fill starts with no children.
     */
    public boolean mShouldStopFling;
    /**
     * Adapter position under the last ACTION_DOWN, or negative when no child was hit.
     */
    public int mDownTouchPosition;
    /** Suppresses selection callbacks while the gallery is moving. */
    public boolean mSuppressSelectionChanged;

    private int mSpacing = 0;
    private float mUnselectedAlpha = 1.0f;
    private int mLeftMost;
    private int mRightMost;
    private int mGravity = Gravity.CENTER_VERTICAL;

    private final GestureDetector mGestureDetector;
    private View mDownTouchView;
    private final FlingRunnable2 mFlingRunnable = new FlingRunnable2(this);
    private final Runnable mDisableSuppressSelectionChangedRunnable = new SelectionResetRunnable(this);
    private final Runnable mUnpressRunnable = new UnpressRunnable(this);
    private View mSelectedChild;
    private boolean mShouldCallbackDuringFling = true;
    private boolean mShouldCallbackOnUnselectedItemClick = true;
    private boolean mReceivedInvokeKeyDown;
    private boolean mIsFirstScroll;

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcoGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, this);
        mGestureDetector.setIsLongpressEnabled(true);
        // Lets getChildStaticTransformation fade unselected children.
        setStaticTransformationsEnabled(true);
        // Lets getChildDrawingOrder draw the selected child last, on top of its neighbours.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setCallbackDuringFling(boolean shouldCallback) {
        mShouldCallbackDuringFling = shouldCallback;
    }

    public void setCallbackOnUnselectedItemClick(boolean shouldCallback) {
        mShouldCallbackOnUnselectedItemClick = shouldCallback;
    }

    public void setAnimationDuration(int animationDurationMillis) {
        mAnimationDuration = animationDurationMillis;
    }

    public void setSpacing(int spacing) {
        mSpacing = spacing;
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        mUnselectedAlpha = unselectedAlpha;
    }

    public void setGravity(int gravity) {
        if (mGravity != gravity) {
            mGravity = gravity;
            requestLayout();
        }
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        t.clear();
        // Returning true makes the alpha apply; only the selected child stays fully opaque.
        t.setAlpha(child == mSelectedChild ? 1.0f : mUnselectedAlpha);
        return true;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return 1;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mSelectedPosition;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mItemCount;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Flags the layout pass while the children are rebuilt.
        mInLayout = true;
        layout(0, false);
        mInLayout = false;
    }

    @Override
    public int getChildHeight(View child) {
        return child.getMeasuredHeight();
    }

    /**
     * Moves the children by deltaX (positive moves them right), filling in new views and
     * detaching the ones that went off screen.
     */
    public void trackMotionScroll(int deltaX) {
        if (getChildCount() == 0) {
            return;
        }
        boolean toLeft = deltaX < 0;
        // A clamped amount means the first or last item has reached the center, so any fling stops
        // and the deferred selection callback is delivered.
        int limitedDeltaX = getLimitedMotionScrollAmount(toLeft, deltaX);
        if (limitedDeltaX != deltaX) {
            // the end of the list was reached
            mFlingRunnable.stopFling(false);
            onFinishedMovement();
        }
        // Order matters: move first, then drop children that left the screen, then fill the gap
        // opened on the other side, and only then pick the child now at the center.
        offsetChildrenLeftAndRight(limitedDeltaX);
        detachOffScreenChildren(toLeft);
        if (toLeft) {
            fillToGalleryRight();
        } else {
            fillToGalleryLeft();
        }
        setSelectionToCenterChild();
        onScrollChanged(0, 0, 0, 0);
        invalidate();
    }

    /**
     * Clamps deltaX so the first or last item never moves past the gallery center. With center
     * 200, last child center 260 and deltaX -100, it returns max(-60, -100) = -60. It returns 0
     * when the item is already at or past the center, and deltaX unchanged when that item is not
     * laid out.
     */
    int getLimitedMotionScrollAmount(boolean motionToLeft, int deltaX) {
        int extremeItemPosition = motionToLeft ? mItemCount - 1 : 0;
        View extremeChild = getChildAt(extremeItemPosition - mFirstPosition);
        if (extremeChild == null) {
            return deltaX;
        }
        int extremeChildCenter = getCenterOfView(extremeChild);
        int galleryCenter = getCenterOfGallery();
        if (motionToLeft) {
            if (extremeChildCenter <= galleryCenter) {
                return 0;
            }
        } else {
            if (extremeChildCenter >= galleryCenter) {
                return 0;
            }
        }
        int centerDifference = galleryCenter - extremeChildCenter;
        return motionToLeft ? Math.max(centerDifference, deltaX) : Math.min(centerDifference, deltaX);
    }

    private void offsetChildrenLeftAndRight(int offset) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).offsetLeftAndRight(offset);
        }
    }

    private int getCenterOfGallery() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private static int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    /**
     * Recycles children that lie fully outside the padding: leading ones when moving left,
     * trailing ones when moving right. Both runs are contiguous, so one detach call removes them.
     */
    private void detachOffScreenChildren(boolean toLeft) {
        int numChildren = getChildCount();
        int firstPosition = mFirstPosition;
        int start = 0;
        int count = 0;
        if (toLeft) {
            final int galleryLeft = getPaddingLeft();
            for (int i = 0; i < numChildren; i++) {
                final View child = getChildAt(i);
                if (child.getRight() >= galleryLeft) {
                    break;
                }
                count++;
                mRecycler.putScrap(firstPosition + i, child);
            }
        } else {
            final int galleryRight = getWidth() - getPaddingRight();
            for (int i = numChildren - 1; i >= 0; i--) {
                final View child = getChildAt(i);
                if (child.getLeft() <= galleryRight) {
                    break;
                }
                // Ends at the lowest removed index, which is where the detached tail begins.
                start = i;
                count++;
                mRecycler.putScrap(firstPosition + i, child);
            }
        }
        detachViewsFromParent(start, count);
        // Only removing leading children shifts the position of child 0.
        if (toLeft) {
            mFirstPosition += count;
        }
    }

    /**
     * Scrolls so that the selected child is centered.
     */
    public void scrollIntoSlots() {
        // Already centered: the movement ends now so a held-back selection callback is still
        // delivered.
        if (getChildCount() == 0 || mSelectedChild == null) {
            return;
        }
        int selectedCenter = getCenterOfView(mSelectedChild);
        int targetCenter = getCenterOfGallery();
        int scrollAmount = targetCenter - selectedCenter;
        if (scrollAmount != 0) {
            mFlingRunnable.scrollBy(scrollAmount);
        } else {
            onFinishedMovement();
        }
    }

    /**
     * Delivers the selection change that was held back while the gallery moved.
     */
    private void onFinishedMovement() {
        if (mSuppressSelectionChanged) {
            mSuppressSelectionChanged = false;
            super.selectionChanged();
        }
        invalidate();
    }

    @Override
    public void selectionChanged() {
        if (!mSuppressSelectionChanged) {
            super.selectionChanged();
        }
    }

    /**
     * Keeps the selection while the selected child still covers the gallery center. Otherwise it
     * picks the child covering the center, or else the child whose nearer edge is closest to it.
     * Scanning from the last child, ties go to the higher index.
     */
    private void setSelectionToCenterChild() {
        View selView = mSelectedChild;
        if (mSelectedChild == null) {
            return;
        }
        int galleryCenter = getCenterOfGallery();
        if (selView.getLeft() <= galleryCenter && selView.getRight() >= galleryCenter) {
            return;
        }
        int closestEdgeDistance = Integer.MAX_VALUE;
        int newSelectedChildIndex = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getLeft() <= galleryCenter && child.getRight() >= galleryCenter) {
                newSelectedChildIndex = i;
                break;
            }
            int childClosestEdgeDistance = Math.min(Math.abs(child.getLeft() - galleryCenter),
                    Math.abs(child.getRight() - galleryCenter));
            if (childClosestEdgeDistance < closestEdgeDistance) {
                closestEdgeDistance = childClosestEdgeDistance;
                newSelectedChildIndex = i;
            }
        }
        int newPos = mFirstPosition + newSelectedChildIndex;
        if (newPos != mSelectedPosition) {
            setSelectedPositionInt(newPos);
            setNextSelectedPositionInt(newPos);
            checkSelectionChanged();
        }
    }

    @Override
    public void layout(int delta, boolean animate) {
        // Rebuilds every child around the selection. childrenWidth excludes the spinner padding
        // used for centering.
        int childrenLeft = mSpinnerPadding.left;
        int childrenWidth = getRight() - getLeft() - mSpinnerPadding.left - mSpinnerPadding.right;
        if (mDataChanged) {
            handleDataChanged();
        }
        // An empty adapter clears all children and the selection.
        if (mItemCount == 0) {
            resetList();
            return;
        }
        // A pending selection from setSelection or setAdapter takes effect here.
        if (mNextSelectedPosition >= 0) {
            setSelectedPositionInt(mNextSelectedPosition);
        }
        // Children are recycled before being detached so makeAndAddView can reuse them as convert
        // views.
        recycleAllViews();
        detachAllViewsFromParent();
        mRightMost = 0;
        mLeftMost = 0;
        // The selected item becomes child 0 before filling, so both fills count positions from it.
        mFirstPosition = mSelectedPosition;
        View sel = makeAndAddView(mSelectedPosition, 0, 0, true);
        // Centers the selected child: with left 10, width 300 and child width 100 the offset is 10
        // + 150 - 50 = 110.
        int selectedOffset = childrenLeft + (childrenWidth / 2) - (sel.getWidth() / 2);
        sel.offsetLeftAndRight(selectedOffset);
        fillToGalleryRight();
        fillToGalleryLeft();
        invalidate();
        checkSelectionChanged();
        mDataChanged = false;
        mNeedSync = false;
        setNextSelectedPositionInt(mSelectedPosition);
        updateSelectedItemMetadata();
    }

    /**
     * Prepends earlier items, each ending mSpacing before the current first child, until the left
     * padding is covered or position 0 is reached. mFirstPosition follows each new first child.
     */
    private void fillToGalleryLeft() {
        int itemSpacing = mSpacing;
        int galleryLeft = getPaddingLeft();
        View prevIterationView = getChildAt(0);
        int curPosition;
        int curRightEdge;
        if (prevIterationView != null) {
            curPosition = mFirstPosition - 1;
            curRightEdge = prevIterationView.getLeft() - itemSpacing;
        } else {
            curPosition = 0;
            curRightEdge = getRight() - getLeft() - getPaddingRight();
            mShouldStopFling = true;
        }
        while (curRightEdge > galleryLeft && curPosition >= 0) {
            prevIterationView = makeAndAddView(curPosition, curPosition - mSelectedPosition, curRightEdge, false);
            mFirstPosition = curPosition;
            curRightEdge = prevIterationView.getLeft() - itemSpacing;
            curPosition--;
        }
    }

    /**
     * Appends later items after the last child until the right padding is reached or the items run
     * out.
     */
    private void fillToGalleryRight() {
        int itemSpacing = mSpacing;
        int galleryRight = getRight() - getLeft() - getPaddingRight();
        int numChildren = getChildCount();
        int numItems = mItemCount;
        View prevIterationView = getChildAt(numChildren - 1);
        int curPosition;
        int curLeftEdge;
        if (prevIterationView != null) {
            curPosition = mFirstPosition + numChildren;
            curLeftEdge = prevIterationView.getRight() + itemSpacing;
        } else {
            // With no children, the fill starts from the last item at the left padding.
            mFirstPosition = curPosition = mItemCount - 1;
            curLeftEdge = getPaddingLeft();
            mShouldStopFling = true;
        }
        while (curLeftEdge < galleryRight && curPosition < numItems) {
            prevIterationView = makeAndAddView(curPosition, curPosition - mSelectedPosition, curLeftEdge, true);
            curLeftEdge = prevIterationView.getRight() + itemSpacing;
            curPosition++;
        }
    }

    /**
     * Takes a scrap view as the convert view and widens mLeftMost and mRightMost to the extent it
     * last had.
     */
    private View makeAndAddView(int position, int offset, int x, boolean fromLeft) {
        View child;
        if (!mDataChanged) {
            child = mRecycler.getScrap();
            if (child != null) {
                int childLeft = child.getLeft();
                mRightMost = Math.max(mRightMost, childLeft + child.getMeasuredWidth());
                mLeftMost = Math.min(mLeftMost, childLeft);
            }
            child = mAdapter.getView(position, child, this);
            setUpChild(child, offset, x, fromLeft);
            return child;
        }
        child = mAdapter.getView(position, mRecycler.getScrap(), this);
        setUpChild(child, offset, x, fromLeft);
        return child;
    }

    /**
     * fromLeft appends the child with its left edge at x; otherwise it inserts it as child 0 with
     * its right edge at x. offset 0 marks the selected item.
     */
    private void setUpChild(View child, int offset, int x, boolean fromLeft) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        addViewInLayout(child, fromLeft ? -1 : 0, lp);
        child.setSelected(offset == 0);
        // Measures against the gallery's last measure specs less the spinner padding, so onMeasure
        // must run before layout.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(mHeightMeasureSpec,
                mSpinnerPadding.top + mSpinnerPadding.bottom, lp.height);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(mWidthMeasureSpec,
                mSpinnerPadding.left + mSpinnerPadding.right, lp.width);
        child.measure(childWidthSpec, childHeightSpec);
        int childLeft;
        int childRight;
        int childTop = calculateTop(child, true);
        int childBottom = childTop + child.getMeasuredHeight();
        int width = child.getMeasuredWidth();
        if (fromLeft) {
            childLeft = x;
            childRight = childLeft + width;
        } else {
            childLeft = x - width;
            childRight = x;
        }
        child.layout(childLeft, childTop, childRight, childBottom);
    }

    /**
     * CENTER_VERTICAL is also the fallback: height 100, padding 10 and 10, child 40 gives 10 + 40
     * / 2 = 30.
     */
    private int calculateTop(View child, boolean duringLayout) {
        int myHeight = duringLayout ? getMeasuredHeight() : getHeight();
        int childHeight = duringLayout ? child.getMeasuredHeight() : child.getHeight();
        int childTop = 0;
        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                childTop = mSpinnerPadding.top;
                break;
            case Gravity.BOTTOM:
                childTop = myHeight - mSpinnerPadding.bottom - childHeight;
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                int availableSpace = myHeight - mSpinnerPadding.bottom - mSpinnerPadding.top - childHeight;
                childTop = mSpinnerPadding.top + (availableSpace / 2);
                break;
        }
        return childTop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector runs first; up and cancel are handled here because it reports
        // neither.
        boolean retValue = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            onUp();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            onCancel();
        }
        return retValue;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps always center the tapped item. Clicks on an unselected item fire only when
        // mShouldCallbackOnUnselectedItemClick is set.
        if (mDownTouchPosition >= 0) {
            scrollToChild(mDownTouchPosition - mFirstPosition);
            if (mShouldCallbackOnUnselectedItemClick || mDownTouchPosition == mSelectedPosition) {
                performItemClick(mDownTouchView, mDownTouchPosition, mAdapter.getItemId(mDownTouchPosition));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With callbacks off during flings, the pending re-enable is cancelled so selection stays
        // suppressed until the movement ends.
        if (!mShouldCallbackDuringFling) {
            removeCallbacks(mDisableSuppressSelectionChangedRunnable);
            if (!mSuppressSelectionChanged) {
                mSuppressSelectionChanged = true;
            }
        }
        mFlingRunnable.fling((int) -velocityX);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Keeps the parent from stealing the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (!mShouldCallbackDuringFling) {
            // Only the first scroll of a gesture turns on suppression and schedules
            // mDisableSuppressSelectionChangedRunnable 250 ms later.
            if (mIsFirstScroll) {
                if (!mSuppressSelectionChanged) {
                    mSuppressSelectionChanged = true;
                }
                postDelayed(mDisableSuppressSelectionChangedRunnable, 250);
            }
        } else {
            if (mSuppressSelectionChanged) {
                mSuppressSelectionChanged = false;
            }
        }
        // GestureDetector gives distanceX as previous minus current x, so it is negated to move
        // children with the finger.
        trackMotionScroll(-1 * (int) distanceX);
        mIsFirstScroll = false;
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A touch catches a running fling immediately.
        mFlingRunnable.stopFling(false);
        mDownTouchPosition = pointToPosition((int) e.getX(), (int) e.getY());
        if (mDownTouchPosition >= 0) {
            mDownTouchView = getChildAt(mDownTouchPosition - mFirstPosition);
            mDownTouchView.setPressed(true);
        }
        mIsFirstScroll = true;
        return true;
    }

    void onUp() {
        // A running fling is left alone; otherwise the nearest item is brought to the center.
        if (FlingRunnable2.getScroller(mFlingRunnable).isFinished()) {
            scrollIntoSlots();
        }
        dispatchUnpress();
    }

    void onCancel() {
        onUp();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mDownTouchPosition < 0) {
            return;
        }
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        OnItemLongClickListener listener = getOnItemLongClickListener();
        if (listener != null) {
            listener.onItemLongClick(this, mDownTouchView, mDownTouchPosition, getItemIdAtPosition(mDownTouchPosition));
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    private void dispatchPress(View child) {
        if (child != null) {
            child.setPressed(true);
        }
        setPressed(true);
    }

    /**
     * Releases the pressed state of the children and of the gallery.
     */
    public void dispatchUnpress() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).setPressed(false);
        }
        setPressed(false);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        // children are selected by the gallery itself
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Only the selected child follows the gallery's pressed state.
        if (mSelectedChild != null) {
            mSelectedChild.setPressed(pressed);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Arrow keys are consumed even at either end of the list.
                if (movePrevious()) {
                    playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (moveNext()) {
                    playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // The click is deferred until key up.
                mReceivedInvokeKeyDown = true;
                return true;
            default:
                return event != null && super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Clicks only when the matching key down was seen. The selected child shows
                // pressed for the platform's pressed-state duration.
                if (mReceivedInvokeKeyDown && mItemCount > 0) {
                    dispatchPress(mSelectedChild);
                    postDelayed(mUnpressRunnable, android.view.ViewConfiguration.getPressedStateDuration());
                    int selectedIndex = mSelectedPosition - mFirstPosition;
                    performItemClick(getChildAt(selectedIndex), mSelectedPosition, mAdapter.getItemId(mSelectedPosition));
                }
                mReceivedInvokeKeyDown = false;
                return true;
            default:
                return event != null && super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Child indices are relative to mFirstPosition; returns true once a neighbour exists in the
     * adapter.
     */
    boolean movePrevious() {
        if (mItemCount > 0 && mSelectedPosition > 0) {
            scrollToChild(mSelectedPosition - mFirstPosition - 1);
            return true;
        }
        return false;
    }

    boolean moveNext() {
        if (mItemCount > 0 && mSelectedPosition < mItemCount - 1) {
            scrollToChild(mSelectedPosition - mFirstPosition + 1);
            return true;
        }
        return false;
    }

    private boolean scrollToChild(int childPosition) {
        View child = getChildAt(childPosition);
        if (child != null) {
            // Positive moves the child right: gallery center 200 and child center 320 give -120.
            int distance = getCenterOfGallery() - getCenterOfView(child);
            mFlingRunnable.scrollBy(distance);
            return true;
        }
        return false;
    }

    @Override
    public void setSelectedPositionInt(int position) {
        super.setSelectedPositionInt(position);
        updateSelectedItemMetadata();
    }

    /**
     * Only the selected child is selected and focusable; the previous one loses both. When the
     * selected position has no laid-out child, mSelectedChild becomes null.
     */
    private void updateSelectedItemMetadata() {
        View oldSelectedChild = mSelectedChild;
        View child = mSelectedChild = getChildAt(mSelectedPosition - mFirstPosition);
        if (child == null) {
            return;
        }
        child.setSelected(true);
        child.setFocusable(true);
        if (hasFocus()) {
            child.requestFocus();
        }
        if (oldSelectedChild != null && oldSelectedChild != child) {
            oldSelectedChild.setSelected(false);
            oldSelectedChild.setFocusable(false);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Draws the selected child last: with 5 children and the selection at index 1, the order
        // is 0, 2, 3, 4, 1.
        int selectedIndex = mSelectedPosition - mFirstPosition;
        if (selectedIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return selectedIndex;
        } else if (i >= selectedIndex) {
            return i + 1;
        } else {
            return i;
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus on the gallery is passed to the selected child.
        if (gainFocus && mSelectedChild != null) {
            mSelectedChild.requestFocus(direction);
        }
    }

    /**
     * Layout parameters of the gallery's children.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
