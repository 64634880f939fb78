package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Interpolator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.DefaultFlingRunnable;
import app.FlingRunnable;
import app.ScrollBarCache;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.Adapter;

/**
 * Base class for adapter backed vertical list grids. Handles touch scrolling, flinging,
 * over-scrolling and drawing of the scroll bar.
 */
public abstract class AbsListGrid<T extends Adapter> extends AdapterGrid<T> {
    /**
     * The AbsListGrid is always a valid overscroll target.
     * OverScroll attributes are set by the {@link #setOverScrollMode(int)} method.
     */
    public static final int OVER_SCROLL_ALWAYS = 0;

    /**
     * AbsListGrid will only act as an overscroll target if its content is larger
     * than the container. OverScroll attributes are set by the
     * {@link #setOverScrollMode(int)} method.
     */
    public static final int OVER_SCROLL_IF_CONTENT_SCROLLS = 1;

    /**
     * AbsListGrid will never act as an overscroll target.
     * OverScroll attributes are set by the {@link #setOverScrollMode(int)} method.
     */
    public static final int OVER_SCROLL_NEVER = 2;

    private static final String TAG = "AbsListGrid";

    protected static final int TOUCH_MODE_DOWN = 0;

    /**
     * Indicates that we have determined that the gesture is a drag, and
     * we are currently scrolling the content pane.
     */
    protected static final int TOUCH_MODE_SCROLL = 2;

    /**
     * Indicates that we are currently in the process of a fling gesture.
     */
    protected static final int TOUCH_MODE_FLING = 3;

    protected static final int TOUCH_MODE_OVERSCROLL = 4;
    protected static final int TOUCH_MODE_OVERFLING = 5;

    /**
     * Indicates that we do not currently hold a lock on the tap/scroll
     * distinction.  We're just waiting for the user to input a tap
     * or a scroll gesture in order to update this value.
     */
    protected static final int TOUCH_MODE_REST = -1;
    /**
     * How to react to over scroll events
     */
    protected int mOverScrollMode = OVER_SCROLL_NEVER;

    public int mTouchMode = TOUCH_MODE_REST;

    int mMinimumVelocity;
    int mMaximumVelocity;
    int mTouchSlop;
    /**
     * The length of the scroll bar thumb.
     */
    private int mThumbLength;
    int mMotionY;

    /**
     * Correction applied to the motion offset to account for the touch slop.
     */
    int mMotionCorrection;

    int mLastX;
    int mLastY;

    int mMotionX;
    boolean mDispatchEventToChild;
    private ScrollBarCache mScrollCache;
    FlingRunnable mFlingRunnable;
    /**
     * True if the list should adjust children when there are empty space.
     */
    public boolean mAdjustChildPosition;
    /**
     * The drawable used for the scrollbar thumb
     */
    private AbsDrawable mScrollBarThumb;

    /**
     * The length of the scroll bar track.
     */
    private int mTrackLength;
    /**
     * The drawable used for the scrollbar track
     */
    private AbsDrawable mScrollBarTrack;
    VelocityTracker mVelocityTracker;
    public int mMaximumDistance;

    public AbsListGrid(Context context) {
        super(context);
        mMinimumVelocity = GridConfiguration.get(context).getMinimumFlingVelocity();
        mMaximumVelocity = GridConfiguration.get(context).getMaximumFlingVelocity();
        mTouchSlop = GridConfiguration.get(context).getTouchSlop();
        // Half of Integer.MAX_VALUE, so adding a positive offset to this distance cannot overflow
        // int.
        mMaximumDistance = Integer.MAX_VALUE >> 1;
        // vertical
        mOrientation = 1;
        mFlingRunnable = new DefaultFlingRunnable(this);
    }

    /**
     * Set the overscroll behavior of this list. Valid overscroll modes are
     * {@link #OVER_SCROLL_ALWAYS}, {@link #OVER_SCROLL_IF_CONTENT_SCROLLS}
     * (allow overscrolling only when the list is larger than the container),
     * or {@link #OVER_SCROLL_NEVER} (default).
     *
     * @param mode Controls whether the overscroll effect is shown
     */
    public void setOverScrollMode(int mode) {
        // Only the three OVER_SCROLL_ constants are accepted. Any other value throws and leaves
        // the mode unchanged.
        if (mode != OVER_SCROLL_ALWAYS &&
                mode != OVER_SCROLL_IF_CONTENT_SCROLLS &&
                mode != OVER_SCROLL_NEVER) {
            throw new IllegalArgumentException("Invalid overscroll mode " + mode);
        }
        mOverScrollMode = mode;
    }

    /**
     * Returns the current overscroll behavior mode.
     *
     * @return the current overscroll behavior mode.
     *
     * @see #setOverScrollMode(int)
     */
    public int getOverScrollMode() {
        return mOverScrollMode;
    }

    /**
     * Sets the drawable used for the scrollbar thumb and its length. The thumb is only
     * drawn when the drawable is set and the length is positive.
     *
     * @param drawable the drawable representing the scrollbar thumb.
     * @param length the length of the scrollbar thumb.
     */
    public void setScrollBarThumb(AbsDrawable drawable, int length) {
        mScrollBarThumb = drawable;
        mThumbLength = length;
        invalidate();
        if (mScrollBarThumb != null && mThumbLength >= 0) {
            initScrollCache();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            initialAwakenScrollBars();
        }
    }

    /**
     * Sets the drawable used for the scrollbar track and its length. The track is only
     * drawn when the drawable is set and the length is positive.
     *
     * @param drawable the drawable representing the scrollbar track.
     * @param length the length of the scrollbar track.
     */
    public void setScrollBarTrack(AbsDrawable drawable, int length) {
        mScrollBarTrack = drawable;
        mTrackLength = length;
        invalidate();
        if (mScrollBarTrack != null  && mTrackLength >= 0) {
            initScrollCache();
        }
    }

    private void initScrollCache() {
        if (mScrollCache == null) {
            mScrollCache = new ScrollBarCache(this);
        }
    }

    @Override
    public void scrollTo(int scrollX, int scrollY) {
        // Scrolling to the current position does nothing: no listener calls and no redraw.
        if (mScrollX != scrollX || mScrollY != scrollY) {
            int oldX = mScrollX;
            int oldY = mScrollY;
            mScrollX = scrollX;
            mScrollY = scrollY;

            if (mAttachInfo != null) {
                mAttachInfo.onGlobalGridGroupScrollChanged(this, mScrollX, mScrollY, oldX, oldY);
            }

            onScrollChanged(mScrollX, mScrollY, oldX, oldY);
            // A successful awaken already invalidates the view, so the invalidate below runs only
            // when the bars were not awakened.
            if (!awakenScrollBars()) {
                invalidate();
            }
        }
    }

    /**
     * <p>Trigger the scrollbars to draw. When invoked this method starts an
     * animation to fade the scrollbars out after a default delay.</p>
     *
     * <p>The animation starts only if the scrollbar thumb or track is set.</p>
     *
     * <p>This method should be invoked every time a subclass directly updates
     * the scroll parameters.</p>
     *
     * @return true if the animation is played, false otherwise
     */
    protected boolean awakenScrollBars() {
        return mScrollCache != null &&
                awakenScrollBars(ScrollBarCache.getFadeDuration(mScrollCache), true);
    }

    /**
     * Trigger the scrollbars to draw.
     * This method differs from awakenScrollBars() only in its default duration.
     * initialAwakenScrollBars() will show the scroll bars for longer than
     * usual to give the user more opportunity to notice them.
     *
     * @return true if the animation is played, false otherwise.
     */
    protected boolean initialAwakenScrollBars() {
        // Shows the bars four times longer than a normal awaken when the window becomes visible.
        return mScrollCache != null &&
                awakenScrollBars(ScrollBarCache.getFadeDuration(mScrollCache) * 4, true);
    }

    private boolean awakenScrollBars(int startDelay, boolean invalidate) {
        final ScrollBarCache cache = mScrollCache;

        // Returns false unless the cache exists and at least one of thumb or track has a drawable
        // and a positive length.
        if (cache == null || (
                (mScrollBarThumb == null || mThumbLength <= 0) &&
                        (mScrollBarTrack == null || mTrackLength <= 0))) {
            // Not initialized
            return false;
        }

        if (invalidate) {
            // Invalidate to show the scrollbars
            invalidate();
        }

        // state 0: scroll bars are off
        if (cache.state == 0) {
            // When the bars were off, they stay shown for at least 750 ms even if the requested
            // delay is shorter.
            final int KEY_REPEAT_FIRST_DELAY = 750; // in ms
            startDelay = Math.max(KEY_REPEAT_FIRST_DELAY, startDelay);
        }

        // Tell mScrollCache when we should start fading. This may
        // extend the fade start time if one was already scheduled
        final long fadeStartTime = AnimationUtils.currentAnimationTimeMillis() + startDelay;
        // Writing a later start time here pushes back a fade that was already scheduled.
        cache.fadeStartTime = fadeStartTime;
        // state 1: scroll bars are on
        cache.state = 1;

        // Schedule our fader to run, unscheduling any old ones first
        if (mAttachInfo != null) {
            // Removing the old callback before posting the new one leaves only one fade pending.
            mHandler.removeCallbacks(cache);
            mHandler.postAtTime(cache, fadeStartTime);
        }

        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawScrollBar(canvas);
    }

    /**
     * <p>Compute the vertical range that the vertical scrollbar represents.</p>
     * <p/>
     * <p>The range is expressed in arbitrary units that must be the same groupas the units used
     * by {@link #computeVerticalScrollExtent()} and
     * {@link #computeVerticalScrollOffset()}.</p>
     * <p/>
     * <p>Default implementation is mItemCount * 100.</p>
     *
     * @return the total vertical range represented by the vertical scrollbar
     */
    protected int computeVerticalScrollRange() {
        // Each item counts as 100 units, the same scale as the offset and extent. An empty list
        // gives 0.
        return Math.max(mItemCount * 100, 0);
    }

    /**
     * <p>Compute the vertical offset of the vertical scrollbar's thumb
     * within the vertical range. This value is used to compute the position
     * of the thumb within the scrollbar's track.</p>
     * <p/>
     * <p>The range is expressed in arbitrary units that must be the same groupas the units used
     * by {@link #computeVerticalScrollRange()} and {@link #computeVerticalScrollExtent()}.</p>
     * <p/>
     * <p>Default implementation is based on mFirstPosition * 100.</p>
     *
     * @return the vertical offset of the scrollbar's thumb
     */
    protected int computeVerticalScrollOffset() {
        int scrollOffset = 0;
        int firstPosition = mFirstPosition;
        final int childCount = getChildCount();
        if (firstPosition >= 0 && childCount > 0) {
            final Grid grid = getChildAt(0);
            final int top = grid.getTop() - mScrollY - mY;
            final int groupHeight = grid.getHeight();
            if (groupHeight > 0) {
                // Offset is the first position in hundredths, plus the part of the first child
                // already scrolled above the top. Example: position 3, top -20, height 80 gives
                // 300 - (-2000 / 80) = 325. The result is clamped to at least 0.
                scrollOffset = Math.max(firstPosition * 100 - (top * 100) / groupHeight,
                        0);
            }
        }

        return scrollOffset;
    }

    /**
     * <p>Compute the vertical extent of the vertical scrollbar's thumb
     * within the vertical range. This value is used to compute the length
     * of the thumb within the scrollbar's track.</p>
     * <p/>
     * <p>The range is expressed in arbitrary units that must be the same groupas the units used
     * by {@link #computeVerticalScrollRange()} and {@link #computeVerticalScrollOffset()}.</p>
     * <p/>
     * <p>Default implementation is based on the child count * 100.</p>
     *
     * @return the vertical extent of the scrollbar's thumb
     */
    protected int computeVerticalScrollExtent() {
        final int childCount = getChildCount();
        if (childCount <= 0) {
            return 0;
        }
        // Starts at 100 units per attached child, then removes the hidden part of the first and
        // last child. Example: 4 children, first top -20 of height 80, last bottom 40 past the
        // view of height 80: 400 - 25 - 50 = 325.
        final int rangeOffset = childCount * 100;
        Grid child = getChildAt(0);
        int top = child.getTop() - mScrollY - mY;
        int groupHeight = child.getHeight();
        int extent = rangeOffset;
        // A zero-height child is skipped, which also avoids dividing by zero.
        if (groupHeight > 0) {
            extent += (top * 100) / groupHeight;
        }

        child = getChildAt(childCount - 1);
        int bottom = child.getBottom() - mScrollY - mY;
        groupHeight = child.getHeight();
        if (groupHeight > 0) {
            extent -= ((bottom - getHeight()) * 100) / groupHeight;
        }

        return extent;
    }

    /**
     * Draw the vertical scrollbar track and thumb if they are set.
     *
     * @param canvas the canvas on which to draw the scrollbar
     *
     * @see #computeVerticalScrollRange()
     * @see #computeVerticalScrollExtent()
     * @see #computeVerticalScrollOffset()
     * @see #setScrollBarThumb(AbsDrawable, int)
     * @see #setScrollBarTrack(AbsDrawable, int)
     */
    protected void drawScrollBar(Canvas canvas) {
        final int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        final ScrollBarCache cache = mScrollCache;
        // state 0: scroll bars are off
        if (cache == null || cache.state == 0) {
            return;
        }
        // When every item fits inside the view with no child cut off, there is nothing to scroll
        // and no bar is drawn.
        boolean bIsSingleScreen = (mFirstPosition == 0
                && mFirstPosition + childCount >= mItemCount)
                && getChildAt(0).getTop() - mScrollY >= mY
                        && getChildAt(childCount - 1).getBottom() - mScrollY <= (mY + mHeight);
        if (bIsSingleScreen) {
            return;
        }
        int alpha = 0;
        boolean drawTrack = false;

        // state 2: scroll bars are fading out
        if (cache.state != 2) {
            drawTrack = false;
            alpha = 0xff;
        } else {
            if (cache.alphaValues == null) {
                cache.alphaValues = new float[1];
            }

            final float[] values = cache.alphaValues;
            drawTrack = true;

            final Interpolator.Result result = cache.interpolator.timeToValues(values);
            // When the fade animation ends, the cache returns to state 0 (off) and is drawn fully
            // transparent.
            if (result == Interpolator.Result.FREEZE_END) {
                cache.state = 0;
                alpha = 0;
            } else {
                alpha = Math.round(values[0]);
            }
        }
        System.out.println("alpha : " + alpha);
        final boolean drawVerticalTrack = mScrollBarTrack != null && mTrackLength > 0;
        final boolean drawVerticalThumb = mScrollBarThumb != null && mThumbLength > 0;
        // Keeps requesting frames while fading, so the alpha keeps stepping down.
        if (drawTrack && (drawVerticalTrack || drawVerticalThumb)) {
            invalidate();
        }

        // The track is drawn only for vertical orientation, along the right edge and spanning the
        // full view height.
        if (drawVerticalTrack && mOrientation == 1) {
            mScrollBarTrack.setBounds(mX + mWidth - mTrackLength, mY,
                    mX + mWidth, mY + mHeight);
            mScrollBarTrack.setAlpha(alpha);
            mScrollBarTrack.draw(canvas);
        }

        if (drawVerticalThumb && mOrientation == 1) {
            final int thumbLength = mThumbLength * 2;
            final int range = computeVerticalScrollRange();
            final int offset = computeVerticalScrollOffset();
            final int extent = computeVerticalScrollExtent();
            final int thickness = getHeight();

            // Thumb length is the visible share of the range applied to the view height. Example:
            // height 600, extent 325, range 2000 gives 97.5, rounded to 98.
            int length = Math.round((float)thickness * extent / range);
            // The thumb is never shorter than twice mThumbLength, so it stays visible on very long
            // lists.
            if (length < thumbLength) {
                length = thumbLength;
            }

            // Spreads the free track space in proportion to offset / (range - extent). Example:
            // (600 - 98) * 325 / (2000 - 325) is about 97.4, rounded to 97. When range equals
            // extent, the float division gives infinity or NaN. Math.round turns NaN into 0 and
            // infinity into Integer.MAX_VALUE, which the clamp below pulls back.
            int thumbOffset = Math.round((thickness - length) * (float)offset / (range - extent));

            // Keeps the thumb's bottom edge inside the view height.
            if (thumbOffset > thickness - length) {
                thumbOffset = thickness - length;
            }
            mScrollBarThumb.setBounds(mX + mWidth - mThumbLength,
                    mY + thumbOffset, mX + mWidth, mY + thumbOffset + length);
            mScrollBarThumb.setAlpha(alpha);
            mScrollBarThumb.draw(canvas);
        }
    }

    public int getTouchMode() {
        return mTouchMode;
    }

    public void setMaximumVelocity(int mMaximumVelocity) {
        this.mMaximumVelocity = mMaximumVelocity;
    }

    public void setMaximumDistance(int mMaximumDistance) {
        this.mMaximumDistance = mMaximumDistance;
    }

    public void setDispatchEventToChild(boolean mDispatchEventToChild) {
        this.mDispatchEventToChild = mDispatchEventToChild;
    }

    public void smoothScrollBy(int distance, int duration, boolean linear) {

        final int firstPosition = mFirstPosition;
        final int childCount = getChildCount();
        final int topEdge = mY + mPadding.top;
        final int bottomEdge = (mY + mHeight - mPadding.bottom);

        // Stops instead of scrolling when there is nothing to move or the list already rests on
        // the edge in the requested direction. A negative distance is blocked at the top and a
        // positive one at the bottom.
        if (distance == 0 || mItemCount == 0 || childCount == 0 ||
                (firstPosition == 0 && getChildAt(0).getTop()
                        - mChildMargin.top - mScrollY == topEdge && distance < 0) ||
                (firstPosition + childCount >= mItemCount &&
                        getChildAt(childCount - 1).getBottom() + mChildMargin.bottom
                        - mScrollY == bottomEdge && distance > 0)) {
            mFlingRunnable.stop();
        } else {
            mFlingRunnable.startScroll(distance, duration, linear);
        }
    }

    /**
     * Set whether the list should adjust children's positions when there is empty spaces in the
     * list.
     *
     * @param adjust Whether to adjust in extreme situations.
     */
    public void setAdjustChildPosition(boolean adjust) {
        mAdjustChildPosition = adjust;
    }

    @Override
    public boolean touchEvent(MotionEvent event) {
        final int action = event.getAction();
        // A down on an empty list is not consumed, so the gesture goes to whoever handles it next.
        if (action == MotionEvent.ACTION_DOWN && getChildCount() <= 0) {
            // List is empty, fall back
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        // The event goes to the touch target before local handling. A drag that starts later
        // cancels those targets.
        dispatchTouchTarget(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                onTouchDown(event);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                onTouchMove(event);
                break;
            }

            case MotionEvent.ACTION_UP: {
                onTouchUp(event);
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                onTouchCancel(event);
                break;
            }
        }
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        final int y = (int)event.getY();

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.clear();
        mVelocityTracker.addMovement(event);
        // A down during an over-fling stops it and continues as an over-scroll from the current
        // offset, instead of starting a fresh press.
        if (mTouchMode == TOUCH_MODE_OVERFLING) {
            // Stop the current overfling and take this down event as the beginning
            // of a new overscroll
            cancelAndClearTouchTargets(event);

            if (mFlingRunnable != null) {
                mFlingRunnable.stop();
            }
            mTouchMode = TOUCH_MODE_OVERSCROLL;
        } else {
            if (mFlingRunnable != null) {
                mFlingRunnable.stop();
            }
            mTouchMode = TOUCH_MODE_DOWN;
        }
        mMotionY = y;
        mMotionCorrection = 0;
        // Integer.MIN_VALUE marks that no move has been handled since this down. The first scroll
        // step then uses the whole slop-corrected delta.
        mLastY = Integer.MIN_VALUE;

    }

    private void onTouchMove(MotionEvent event) {
        final int y = (int)event.getY();
        final boolean dataChanged = mDataChanged;
        // Pending data changes are laid out before the move is handled, so scrolling works on
        // current children.
        if (dataChanged) {
            layoutChildren();
            invalidate();
        }
        switch (mTouchMode) {
            case TOUCH_MODE_DOWN: {
                if (startScrollIfNeeded(y)) {
                    cancelAndClearTouchTargets(event);
                }
                break;
            }

            case TOUCH_MODE_OVERSCROLL:
            case TOUCH_MODE_SCROLL: {
                scrollIfNeeded(y);
                break;
            }

        }
    }

    private void onTouchUp(MotionEvent event) {

        switch (mTouchMode) {
            case TOUCH_MODE_OVERSCROLL:
                // A missing fling runnable is recreated here so the over-scroll can always be
                // finished.
                if (mFlingRunnable == null) {
                    mFlingRunnable = new DefaultFlingRunnable(this);
                }
                mFlingRunnable.finishOverScroll();
                break;
            case TOUCH_MODE_SCROLL: {
                final int childCount = getChildCount();
                if (childCount > 0) {
                    final int firstChildSpace = getChildAt(0).getTop() - mScrollY
                            - mChildMargin.top;
                    final int lastChildSpace = getChildAt(childCount - 1).getBottom()
                            - mScrollY + mChildMargin.bottom;
                    final int topEdge = mY + mPadding.top;
                    final int bottomEdge = (mY + mHeight - mPadding.bottom);
                    // Content at the top with a gap at the bottom and items still unattached: the
                    // list rests without flinging.
                    if (mFirstPosition == 0 && firstChildSpace >= topEdge
                            && mFirstPosition + childCount < mItemCount
                            && lastChildSpace <= bottomEdge) {
                        mTouchMode = TOUCH_MODE_REST;
                        break;
                    }
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Velocity is in pixels per second, capped at mMaximumVelocity.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

                    final int initialVelocity = (int) velocityTracker.getYVelocity();
                    // Flings only above the minimum velocity, and not when the list already sits
                    // exactly on the top or bottom edge.
                    if (Math.abs(initialVelocity) > mMinimumVelocity && !(
                            mFirstPosition == 0
                                && firstChildSpace == topEdge
                            || mFirstPosition + childCount
                                >= mItemCount && lastChildSpace == bottomEdge)) {

                        // The finger velocity is negated because content scrolls opposite to the
                        // finger.
                        mFlingRunnable.fling(-initialVelocity);
                    } else {
                        mTouchMode = TOUCH_MODE_REST;
                        if (mFlingRunnable != null) {
                            mFlingRunnable.stop();
                        }
                        // Without a fling, children may be snapped into place when adjustment is
                        // enabled.
                        if (mAdjustChildPosition) {
                            mFlingRunnable.adjustPosition();
                        }
                    }
                } else {
                    mTouchMode = TOUCH_MODE_REST;
                }
                break;
            }
            default: {
                mTouchMode = TOUCH_MODE_REST;
                break;
            }
        }
        // The tracker is released after every up and cancel. The next down obtains a new one.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void onTouchCancel(MotionEvent event) {
        mTouchMode = TOUCH_MODE_REST;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Starts scrolling once the motion exceeds the touch slop or the list is over-scrolled.
     *
     * @param y the current touch y
     * @return true if scrolling was started
     */
    private boolean startScrollIfNeeded(int y) {
        final int yDiff = y - mMotionY;
        final int distance = Math.abs(yDiff);
        final boolean overscroll = mOverScrollY != 0;

        if (distance > mTouchSlop || overscroll) {
            // An existing over-scroll skips the slop check and goes straight into over-scroll
            // tracking with no correction.
            if (overscroll) {
                mTouchMode = TOUCH_MODE_OVERSCROLL;
                mMotionCorrection = 0;
            } else {
                mTouchMode = TOUCH_MODE_SCROLL;
                // Subtracting the slop in the drag direction makes the content start from where
                // the slop was crossed, so it does not jump by the slop distance.
                mMotionCorrection = yDiff > 0 ? mTouchSlop : -mTouchSlop;
            }
            scrollIfNeeded(y);
            return true;
        }
        return false;
    }

    private void scrollIfNeeded(int y) {
        int rawDeltaY = y - mMotionY;
        int deltaY = rawDeltaY - mMotionCorrection;
        int incrementalDeltaY;
        // The incremental delta is the movement since the last handled move. It falls back to the
        // total delta on the first move.
        if (mLastY != Integer.MIN_VALUE) {
            incrementalDeltaY = y - mLastY;
        } else {
            incrementalDeltaY = deltaY;
        }

        if (mTouchMode == TOUCH_MODE_SCROLL) {
            if (y != mLastY) {
                boolean atEdge = false;
                if (incrementalDeltaY != 0) {
                    atEdge = trackMotionScroll(deltaY, incrementalDeltaY);
                }

                // Hitting an edge while dragging moves into over-scroll only when the mode allows
                // it. The list is moved against the finger, so the sign is negated.
                if (mOverScrollMode != OVER_SCROLL_NEVER && atEdge) {
                    overScrollBy(0, -incrementalDeltaY);
                    mTouchMode = TOUCH_MODE_OVERSCROLL;
                }
                mLastY = y;
            }
        } else if (mTouchMode == TOUCH_MODE_OVERSCROLL) {
            if (y != mLastY) {
                final int overScrollDistance = -incrementalDeltaY;
                // The over-scroll reaches or passes zero in either direction. Over-scroll is
                // reset, normal scrolling resumes, and the leftover distance past zero is applied
                // as content scroll.
                if ((mOverScrollY > 0 && mOverScrollY + overScrollDistance <= 0)
                        || (mOverScrollY <= 0 && mOverScrollY + overScrollDistance >= 0)) {
                    overScrollTo(mOverScrollX, 0);
                    mTouchMode = TOUCH_MODE_SCROLL;

                    trackMotionScroll(deltaY, mOverScrollY + overScrollDistance);
                } else {
                    // Otherwise the over-scroll simply grows or shrinks by this move.
                    overScrollBy(0, overScrollDistance);
                }
                mLastY = y;
            }
        }
    }

    /**
     * Track a motion scroll
     *
     * @param overScroll Total motion since the gesture started, in pixels
     * @param increment Desired motion change in pixels
     * @return true if the list is at the edge of motion in the direction of
     *         the motion.
     */
    public boolean trackMotionScroll(int overScroll, int increment) {

        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "trackMotionScroll childCount = " + getChildCount());
        }
        long time = System.currentTimeMillis();
        final int childCount = getChildCount();
        if (childCount == 0) {
            return true;
        }

        final int firstTop = getChildAt(0).getTop() - mScrollY  - mChildMargin.top;
        final int lastBottom = getChildAt(childCount - 1).getBottom() - mScrollY
                + mChildMargin.bottom;

        final int topEdge = mY + mPadding.top - firstTop;
        final int bottomEdge = lastBottom - (mY + mHeight + mPadding.bottom);

        final int innerHeight = getInnerHeight();
        // Total motion and increment are each clamped to less than one inner height, so a single
        // step cannot skip more than a full view of content.
        if (overScroll < 0) {
            overScroll =  Math.max(-(innerHeight - 1), overScroll);
        } else {
            overScroll = Math.min(innerHeight - 1, overScroll);
        }

        if (increment < 0) {
            increment = Math.max(-(innerHeight - 1), increment);
        } else {
            increment = Math.min(innerHeight - 1, increment);
        }
        final int firstPosition = mFirstPosition;

        // Determine if we are heading out of bounds and compensate for overshoot
        final boolean cannotScrollDown = firstPosition == 0 &&
                firstTop >= mY + mPadding.top && increment >= 0;
        final boolean cannotScrollUp = firstPosition + childCount >= mItemCount &&
                lastBottom <= mY + mHeight - mPadding.bottom &&
                increment <= 0;

        if (cannotScrollDown || cannotScrollUp) {
            if (cannotScrollDown) {
                setAtStart(true, false);
            }
            if (cannotScrollUp) {
                setAtEnd(true, false);
            }
            // Returns true only when the motion pushes into the edge. A zero increment at an edge
            // reports not at edge.
            return increment != 0;
        }

        final boolean down = increment < 0;

        final int absoluteIncrement = Math.abs(increment);
        // New children are added before scrolling whenever the remaining content past either edge
        // is smaller than this step.
        if (topEdge < absoluteIncrement ||
                bottomEdge < absoluteIncrement) {
            fillGap(down, increment);
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "fillGap, direction : " + (down ? "down" : "up") + ", start : "
                        + mFirstPosition + ", count : " + (getChildCount() - childCount));
            }
        }

        final int childCount2 = getChildCount();
        int delta;
        if (down) {

            final int edgeTo = (mY + mHeight - mPadding.bottom);
            final int last = getChildAt(childCount2 - 1).getBottom()
                    + mChildMargin.bottom - edgeTo;
            // While items remain below the attached ones, the full step is applied. Otherwise the
            // scroll is limited so the last child's bottom margin stops at the bottom padding.
            if (mFirstPosition + childCount2 < mItemCount) {
                delta = -increment;
            } else {
                delta = Math.min(last - mScrollY, -increment);
            }
            scrollBy(0, delta);
            if (delta > 0) {
                setAtStart(false, false);
            }

            // A scroll shorter than requested means the end was reached.
            if (delta < absoluteIncrement) {
                setAtEnd(true, false);
            }
        } else {
            final int first = getChildAt(0).getTop() - mChildMargin.top
                    - (mY + mPadding.top);
            // While items remain above, the full step is applied. Otherwise the scroll stops with
            // the first child's top margin at the top padding.
            if (mFirstPosition > 0) {
                delta = -increment;
            } else {
                delta = Math.max(first - mScrollY, -increment);
            }

            scrollBy(0, delta);
            if (delta < 0) {
                setAtEnd(false, false);
            }

            if (delta > -absoluteIncrement) {
                setAtStart(true, false);
            }
        }

        // Recycle the children that scrolled out of the visible area
        int deleteCount = 0;
        int start2 = 0;
        // Moving down, children whose bottom is at or above the visible top are removed from the
        // front. Moving up, children whose top is at or below the visible bottom are removed from
        // the back. The loop stops at the first child still visible.
        if (down) {
            int top2 = mY + mPadding.top;
            final int limit = top2 + mScrollY;
            for (int i = 0; i < childCount2; i++) {
                Grid child = getChildAt(i);
                if (child.getBottom() > limit) {
                    break;
                } else {
                    deleteCount++;
                }

                mRecycler.addScrapGrid(child, child.mLayoutParams.viewType);
            }
        } else {
            int bottom2 = mY + mHeight - mPadding.bottom + mScrollY;
            final int limit = bottom2;
            for (int i = childCount2 - 1; i >= 0; i--) {
                Grid child = getChildAt(i);
                if (child.getTop() < limit) {
                    break;
                } else {
                    deleteCount++;
                }
                mRecycler.addScrapGrid(child, child.mLayoutParams.viewType);
                // Ends as the lowest removed index, so the removal covers a contiguous tail.
                start2 = i;
            }
        }

        if (deleteCount > 0) {
            removeGridInLayout(start2, deleteCount);
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "trackMotionScroll removeGrid start: "
                        + (start2 + mFirstPosition) + ", count : " + deleteCount);
            }
        }

        if (down) {
            // Only removal from the front shifts the first adapter position. Removing from the
            // tail leaves it unchanged.
            mFirstPosition += deleteCount;
        }

        if (Logging.isDebugLogging()) {
            Logging.w(TAG, "trackMotionScroll[ increment: " + increment + ", scroll: "
                    + delta + ",first: " + childCount
                    + ", fill: " + (childCount2 - childCount) + ", remove: " + deleteCount + " ]");
        }

        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "trackMotionScroll Time:" + (System.currentTimeMillis() - time));
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFlingRunnable != null) {
            mFlingRunnable.stop();
        }
    }

    @Override
    public void layoutChildren() {

        final T adapter = mAdapter;
        if (adapter == null) {
            resetList();
            return;
        }

        // A count that differs from the adapter without a change notification is treated as a
        // programming error. A count of 0 is exempt.
        if (mItemCount != 0 && mItemCount != adapter.getCount()) {
            throw new IllegalStateException("The content of the adapter has changed but "
                + "ListGrid did not receive a notification. Make sure the content of your adapter "
                + "is not modified from a background thread, but only from the UI thread. [in "
                + "AbsListGrid(" + String.valueOf(getClass()) + ") with Adapter("
                + String.valueOf(adapter.getClass()) + ")]");
        }

        if (mDataChanged) {
            mDataChanged = false;
        }
        // Pull all children into the RecycleBin.
        int childCount = getChildCount();

        // Every attached child goes to the recycler before the reset, so initFillGap can reuse
        // them.
        for (int i = 0; i < childCount; i++) {
            Grid v = getChildAt(i);
            mRecycler.addScrapGrid(v, v.mLayoutParams.viewType);
        }
        resetList();

        initFillGap(true);

        // After a full layout the list always starts at the top.
        setAtStart(true, true);

        childCount = getChildCount();
        // 0: horizontal
        if (mOrientation == 0) {
            final int edgeto = mX + mWidth - mPadding.right;
            if (childCount > 0
            && (getChildAt(childCount - 1).getRight() > edgeto || childCount < mItemCount)) {
                setAtEnd(false, true);
            } else {
                setAtEnd(true, true);
            }
        } else {
            final int edgeto = mY + mHeight - mPadding.bottom;
            // The end is not reached if the last child extends past the bottom padding or some
            // items were not attached. An empty result counts as at end.
            if (childCount > 0
                    && (getChildAt(childCount - 1).getBottom() > edgeto || childCount < mItemCount)) {
                setAtEnd(false, true);
            } else {
                setAtEnd(true, true);
            }
        }
    }

    public void stopFling() {
        if (mFlingRunnable != null) {
            mFlingRunnable.stop();
        }
    }

    public boolean isFling() {
        return (mFlingRunnable != null && !mFlingRunnable.isFinished());
    }

    @Override
    public void computeScroll() {
        long time = System.currentTimeMillis();
        super.computeScroll();
        if (mFlingRunnable != null && !mFlingRunnable.isFinished()) {
            mFlingRunnable.run();
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "computeScroll time:" + (System.currentTimeMillis() - time));
        }

    }

    protected abstract void fillGap(boolean down, int increment);

    protected abstract void initFillGap(boolean down);

    @Override
    public void onDataSetChanged() {
        // Any running fling is stopped when the data set changes.
        stopFling();
    }

    @Override
    public void dispatchSetBackgroundAlpha(int alpha) {
        super.dispatchSetBackgroundAlpha(alpha);
        if (mEdgeStart != null) {
            mEdgeStart.setAlpha(alpha);
        }
        if (mEdgeEnd != null) {
            mEdgeEnd.setAlpha(alpha);
        }
        if (mEdgeStartRoundCornerMask != null) {
            mEdgeStartRoundCornerMask.setAlpha(alpha);
        }
        if (mEdgeEndRoundCornerMask != null) {
            mEdgeEndRoundCornerMask.setAlpha(alpha);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Orientation is fixed to vertical in the constructor and cannot change; asking for the
        // orientation it has changes nothing.
        if (orientation != mOrientation) {
            throw new UnsupportedOperationException("setOrientation(int) is not supported in "
                    + "AbsListGrid");
        }
    }

    protected Grid makeAndSetGrid(int position) {
        final int type = mAdapter.getItemGridType(position);
        Grid recycleGrid = mRecycler.getScrapGrid(type);
        final Grid grid = mAdapter.getGrid(position, recycleGrid, this);
        // The adapter must return the recycled grid it was given when one exists. Returning a
        // different instance throws.
        if (recycleGrid != null && recycleGrid != grid) {
            throw new UnsupportedOperationException("the convertGrid must be use.");
        }
        if (grid.mLayoutParams == null) {
            grid.mLayoutParams = new LayoutParams();
        }

        // Tags the grid with its type so a later recycle puts it in the matching scrap pile.
        grid.mLayoutParams.viewType = type;

        return grid;
    }
}
