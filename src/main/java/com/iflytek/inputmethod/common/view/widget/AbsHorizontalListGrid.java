/*
 * Turns touch gestures and programmatic scroll requests into horizontal scroll offsets, and
 * recycles children that leave the visible area. A gesture runs from touchEvent to onTouchDown,
 * which records the start point, then to onTouchMove, which switches to scroll mode once the
 * finger passes the touch slop, and ends in onTouchUp, which either hands the measured velocity to
 * the FlingRunnable or settles. Dragging reaches trackMotionScroll, which fills gaps, calls
 * scrollBy and moves off-screen children into the recycler while keeping mFirstPosition in step.
 * Edge state is reported through setAtStart and setAtEnd from AdapterGrid.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import app.FlingRunnable;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.interfaces.Adapter;

public abstract class AbsHorizontalListGrid<T extends Adapter> extends AbsListGrid<T>
{
	private static final String TAG = "AbsHorizontalListGrid";

	public AbsHorizontalListGrid(Context context)
	{
		super(context);
		// Orientation 0 makes the inherited edge drawing and edge callbacks measure along the
		// width.
		mOrientation = 0;
		// The fling helper receives this grid; smoothScrollBy and onTouchUp use it to start and
		// stop scrolling.
		mFlingRunnable = new FlingRunnable(this);
	}

	@Override
	public void smoothScrollBy(int distance, int duration, boolean linear)
	{
        int firstPosition = mFirstPosition;
        final int childCount = getChildCount();
        // These are the padded bounds in screen coordinates; child bounds below are shifted by
        // mScrollX so they can be compared with them to tell whether the first or last child rests
        // exactly on an edge.
        final int paddingLeft = mX + mPadding.left;
        final int paddingRight = mX + mWidth - mPadding.right;

        // stop when already resting at the start and scrolling backwards, or resting at the end and scrolling forwards
        if (distance != 0 && mItemCount != 0 && childCount != 0
            && !(firstPosition == 0 &&
            getChildAt(0).getLeft() - mChildMargin.left - mScrollX == paddingLeft && distance < 0)
            && !(firstPosition + childCount >= mItemCount &&
            getChildAt(childCount - 1).getRight() + mChildMargin.right - mScrollX == paddingRight && distance > 0))
        {
            mFlingRunnable.startScroll(distance, duration, linear);
        }
        else
        {
            // A zero distance, an empty adapter, no children, or a push against the edge the
            // content already rests on all end here, cancelling any running scroll.
            mFlingRunnable.stop();
        }
	}

	@Override
	public boolean touchEvent(MotionEvent ev)
	{
		final int action = ev.getAction();
		// Only a down event on an empty grid is refused; every other event is reported as handled,
		// so the grid keeps the rest of the gesture.
		boolean handled = true;
		// When the user touches the screen
		if (action == MotionEvent.ACTION_DOWN && getChildCount() <= 0)
		{
			handled = false;
		}
		else
		{
			if (mVelocityTracker == null)
			{
				mVelocityTracker = VelocityTracker.obtain();
			}
			// Every event is fed to the tracker so onTouchUp can compute the release velocity.
			mVelocityTracker.addMovement(ev);
			dispatchTouchTarget(ev);
			switch (action)
			{
				case MotionEvent.ACTION_DOWN:
				{
					onTouchDown(ev);
					break;
				}
				case MotionEvent.ACTION_MOVE:
				{
					onTouchMove(ev);
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				{
					onTouchCancel(ev);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					onTouchUp(ev);
					break;
				}
				default:
				{
					break;
				}
			}
		}
		return handled;
	}

	private void onTouchDown(MotionEvent ev)
	{
		int x = (int) ev.getX();
		if (mVelocityTracker == null)
		{
			mVelocityTracker = VelocityTracker.obtain();
		}
		// Clearing drops samples left from an earlier gesture, so the down event becomes the first
		// sample.
		mVelocityTracker.clear();
		mVelocityTracker.addMovement(ev);
		if (mFlingRunnable != null)
		{
			// Touching stops any fling or smooth scroll in progress.
			mFlingRunnable.stop();
		}
		mTouchMode = TOUCH_MODE_DOWN;
		mMotionX = x;
		mMotionCorrection = 0;
		// Integer.MIN_VALUE marks that no move has been handled yet, so scrollIfNeeded measures
		// the first step from the down point instead of from mLastX.
		mLastX = Integer.MIN_VALUE;
	}

	private void onTouchMove(MotionEvent ev)
	{
		int x = (int) ev.getX();
		// Layout runs first so that scrolling does not work with children built from stale adapter
		// data.
		if (mDataChanged)
		{
			// Re-sync everything if data has been changed
			// since the scroll operation can query the adapter.
			layoutChildren();
			invalidate();
		}
		switch (mTouchMode)
		{
			case TOUCH_MODE_DOWN:
			{
				// 往内部消化
				if (startScrollIfNeeded(x))
				{
					// cancelAndClearTouchTargets runs only on the move that starts the drag; later
					// moves go to scrollIfNeeded.
					cancelAndClearTouchTargets(ev);
				}
				break;
			}
			case TOUCH_MODE_SCROLL:
			{
				// 往左右消化
				scrollIfNeeded(x);
				break;
			}
		}
	}

	private void onTouchUp(MotionEvent ev)
	{
		switch (mTouchMode)
		{
			// Mode value 2 is the only mode in which a release may fling or settle; any other mode
			// just returns to rest.
			case 2:
			{
				final int childCount = getChildCount();
				if (childCount > 0)
				{
					// Edges are computed as in trackMotionScroll: child bounds minus mScrollX,
					// widened by the child margins.
					int firstLeft = getChildAt(0).getLeft() - mScrollX - mChildMargin.left;
					int lastRight = getChildAt(childCount-1).getRight() - mScrollX + mChildMargin.right;
					int start = mX + mPadding.left;
					int end = mX + mWidth - mPadding.right;
					if (mFirstPosition == 0 && firstLeft >= start && (mFirstPosition + childCount) < mItemCount && lastRight <= end)
					{
						// 滑动到头尾
						mTouchMode = TOUCH_MODE_REST;
					}
					else
					{
						final VelocityTracker velocityTracker = mVelocityTracker;
						// Velocity is in pixels per second, capped at mMaximumVelocity.
						velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
						int initialVelocity = (int) velocityTracker.getXVelocity();
						// A fling needs a speed above mMinimumVelocity and must not push against
						// an edge the content already rests on exactly; the velocity is negated
						// because a finger moving right scrolls the content back toward the start.
						if ((Math.abs(initialVelocity) > mMinimumVelocity) && !((mFirstPosition == 0 && firstLeft == start)
						// 滑动到了第一个并且不再需要滑动
						|| ((mFirstPosition + childCount) >= mItemCount && lastRight == end))
						// 滑动到了最后一个并且部再需要滑动
						)
						{
							// initial
							// velocity
							// greater
							// than
							// minimum
							mFlingRunnable.fling(-initialVelocity);
						}
						else
						{
							// no minimum velocity to trigger a
							// fling
							mTouchMode = TOUCH_MODE_REST;
							if (mFlingRunnable != null)
							{
								mFlingRunnable.stop();
							}
							// When enabled, a release too slow to fling hands the final placement
							// to the fling helper's adjustChildPosition.
							if (mAdjustChildPosition)
							{
								// adjust the situation that childview is not in
								// the
								// right position
								mFlingRunnable.adjustChildPosition();
							}
						}
					}
				}
				else
				{
					mTouchMode = TOUCH_MODE_REST;
				}
				break;
			}
			default:
			{
				mTouchMode = TOUCH_MODE_REST;
				break;
			}
		}
		// The tracker is recycled on every release, so the next gesture obtains a fresh one.
		if (mVelocityTracker != null)
        {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
	}

	private void onTouchCancel(MotionEvent ev)
	{
		// A cancelled gesture never flings; it only returns to rest and releases the tracker.
		mTouchMode = TOUCH_MODE_REST;
		if (mVelocityTracker != null)
		{
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	private boolean startScrollIfNeeded(int x)
	{
        boolean isScrolling = false;
		int diff = x - mMotionX;
        int absDiff = Math.abs(diff);
		if (absDiff > mTouchSlop)
		{
			mTouchMode = TOUCH_MODE_SCROLL;
			// Example: down at x=100, slop 8, move to x=115; diff 15 exceeds the slop, the
			// correction becomes 8, and the first step is 115-100-8 = 7 pixels, so the content
			// does not jump by the distance spent crossing the slop.
			mMotionCorrection = diff > 0 ? mTouchSlop : -mTouchSlop; // offset sourceX to eliminate the drifting distance
			scrollIfNeeded(x);
            isScrolling = true;
		}
        return isScrolling;
	}

	private void scrollIfNeeded(int x)
	{
		// After the first handled move, the step is measured from mLastX; before that, from the
		// corrected down point.
		int incrementalDelta = (mLastX != Integer.MIN_VALUE) ? (x - mLastX) : (x - mMotionX - mMotionCorrection);

		if (mTouchMode == TOUCH_MODE_SCROLL)
		{
			final int motionPosition = x - mMotionX - mMotionCorrection;
			// motionPosition is the total corrected drag since the down event; an unchanged x or a
			// zero step skips trackMotionScroll.
			if (x != mLastX && incrementalDelta != 0)
			{
				trackMotionScroll(motionPosition, incrementalDelta);
			}
			mLastX = x;
		}
	}

	@Override
	public boolean trackMotionScroll(int deltaX, int incrementalDeltaX)
	{
        boolean correctWrongScroll = false;
        if (Logging.isDebugLogging())
        {
        	Logging.i(TAG, "trackMotionScroll childCount = " + getChildCount());
        }

        final int childCount = getChildCount();
        // With no children nothing can move, and true is returned.
        if (childCount == 0)
        {
            return true;
        }

        // Subtracting mScrollX turns child bounds into screen positions, and the margins extend
        // them to the outer edge of the item slot.
        final int firstLeft = getChildAt(0).getLeft() - mScrollX - mChildMargin.left;
        final int lastRight = getChildAt(childCount - 1).getRight() - mScrollX + mChildMargin.right;

        final int start = mX + mPadding.left;
        final int end = mX + mWidth - mPadding.right;

        final int spaceBefore = start - firstLeft;
        final int spaceAfter = lastRight - (mX + mWidth + mPadding.right);

        // Both deltas are clamped to one pixel less than the inner width; for example, with an
        // inner width of 300, a step of 500 becomes 299 and -500 becomes -299.
        final int width = getInnerWidth();
        if (deltaX < 0)
        {
            deltaX = Math.max(-(width - 1), deltaX);
        }
        else
        {
            deltaX = Math.min(width - 1, deltaX);
        }
        if (incrementalDeltaX < 0)
        {
            incrementalDeltaX = Math.max(-(width - 1), incrementalDeltaX);
        }
        else
        {
            incrementalDeltaX = Math.min(width - 1, incrementalDeltaX);
        }

        final int firstPosition = mFirstPosition;
        // Nothing moves when the first item sits at or past the start and the step points right
        // (zero included), or when the last item is attached at or before the end and the step
        // points left; the edge flag is set, and true is returned only for a nonzero step.
        final boolean cannotScrollRight = (firstPosition == 0 && (firstLeft >= start) && incrementalDeltaX >= 0);
        final boolean cannotScrollLeft = ((firstPosition + childCount) >= mItemCount && lastRight <= end && incrementalDeltaX <= 0);

        if (cannotScrollRight || cannotScrollLeft)
        {
            if(cannotScrollRight)
            {
                setAtStart(true, false);
            }
            if(cannotScrollLeft)
            {
                setAtEnd(true, false);
            }
            return (incrementalDeltaX != 0);
        }

        // A negative step means the finger moved left, so the content advances toward later items.
        final boolean right = (incrementalDeltaX < 0);

        final int absIncrementalDeltaX = Math.abs(incrementalDeltaX);
        // fillGap adds children when the space left on either side is smaller than the step, so
        // the area the scroll reveals gets covered.
        if ((spaceBefore < absIncrementalDeltaX) || (spaceAfter < absIncrementalDeltaX))
        {
            fillGap(right, incrementalDeltaX);
            if (Logging.isDebugLogging())
            {
                Logging.i(TAG, "fillGap, direction : " + (right ? "down" : "up") + ", start : " + mFirstPosition + ", count : "
                    + (getChildCount() - childCount));
            }
        }
        // fillGap may have added children
        final int currentChildCount = getChildCount();

        if (right)
        {
            int left = getChildAt(currentChildCount - 1).getRight() + mChildMargin.right - (mX + mWidth - mPadding.right);
            // While later items remain, the content moves by the whole step; once the last item is
            // attached, the move is capped at the distance still needed to bring it to the end.
            // Example: step -20 gives offset 20, but if only 5 pixels remain, the offset is 5, and
            // because 5 is below 20 the grid is marked at its end.
            final int offset = mFirstPosition + currentChildCount < mItemCount ? -incrementalDeltaX : Math.min(left - mScrollX, -incrementalDeltaX);
            scrollBy(offset, 0);
            if(offset > 0)
            {
                setAtStart(false, false);
            }
            if(offset < absIncrementalDeltaX)
            {
                setAtEnd(true, false);
            }
            
            // remove childView when the childView is out of the view
            final int leftReferenceCorner = mX + mPadding.left + mScrollX;
            int removeStart = 0;
            int count = 0;
            
            for (int i = 0; i < currentChildCount; i++)
            {
                Grid child = getChildAt(i);
                if (child.getRight() >= leftReferenceCorner)
                {
                    break;
                }
                count++;
                // pre fill the scrap
                mRecycler.addScrapGrid(child, child.mLayoutParams.viewType);
            }
            if (count > 0)
            {
                removeGridInLayout(removeStart, count);
                if (Logging.isDebugLogging())
                {
                	Logging.i(TAG, "trackMotionScroll removeGrid start: " + (removeStart + mFirstPosition) + ", count : " + count);
                }
            }
            // Removing leading children changes which adapter position index 0 holds, so
            // mFirstPosition advances by the number removed.
            if (right)
            {
                mFirstPosition += count;
            }    
        }
        else
        {
            int startDistance = getChildAt(0).getLeft() - mChildMargin.left - (mX + mPadding.left);
            // This mirrors the other branch: at item 0 the move is capped so the first child stops
            // at the start padding, otherwise the whole step applies; an offset smaller in size
            // than the step marks the grid at its start.
            final int offset = mFirstPosition > 0 ? -incrementalDeltaX : Math.max(startDistance - mScrollX, -incrementalDeltaX);
            scrollBy(offset, 0);
            if(offset < 0)
            {
                setAtEnd(false, false);
            }
            if(offset > -absIncrementalDeltaX)
            {
                setAtStart(true, false);
            }

            // remove childView when the childView is out of the view
            final int rightReferenceCorner = mX + mWidth - mPadding.right + mScrollX;
            int removeStart = 0;
            int count = 0;
            
            for (int i = currentChildCount - 1; i >= 0; i--)
            {
                Grid child = getChildAt(i);
                if (child.getLeft() <= rightReferenceCorner)
                {
                    break;
                }
                removeStart = i;
                count++;
                // pre fill the scrap
                mRecycler.addScrapGrid(child, child.mLayoutParams.viewType);
            }
            
            if (count > 0)
            {
                removeGridInLayout(removeStart, count);
                if (Logging.isDebugLogging())
                {
                	Logging.i(TAG, "trackMotionScroll removeGrid start: " + (removeStart + mFirstPosition) + ", count : " + count);
                }
            }
        }

        return correctWrongScroll;
    }

}
