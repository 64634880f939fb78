/*
 * Base for grids whose children come from an adapter: it holds the adapter, the item count, the
 * adapter position of the first child and a recycle bin, and leaves the placing of children to
 * subclasses through layoutChildren. An observer is registered with the adapter while an adapter
 * is set and the grid is attached, and layout refreshes the count before each layoutChildren pass.
 * Subclasses report reaching or leaving the start and end through setAtStart and setAtEnd, which
 * repaint the edge strips and notify an optional scroll listener. drawEdge then paints a shadow
 * drawable on each edge the content is away from, and the inherited methods that add or remove
 * grids directly all throw.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.AdapterDataObserver;

import com.iflytek.inputmethod.common.view.widget.interfaces.Adapter;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnListGridScrollListener;

public abstract class AdapterGrid<T extends Adapter> extends GridGroup
{

	public static final int INVALID_POSITION = -1;

	/**
	 * 边缘阴影（镭射效果）
	 */
	Drawable mEdgeStart;
	Drawable mEdgeEnd;
	int mEdgeStartLength;
	int mEdgeEndLength;

	// 圆角背景的边缘阴影（圆角镭射效果）
	Drawable mEdgeStartRoundCornerMask;
	/**
	 * The round-corner masks are used instead of mEdgeStart and mEdgeEnd when mShowEdgeStart or
	 * mShowEdgeEnd is false; each length is measured along the orientation.
	 */
	Drawable mEdgeEndRoundCornerMask;
	int mEdgeStartLengthRoundCornerMask;
	int mEdgeEndLengthRoundCornerMask;

	OnListGridScrollListener mOnListGridScrollListener;

	/**
	 * Adapter position of child index 0; subclasses move it as children are recycled, and
	 * resetList sets it back to 0.
	 */
	int mFirstPosition = 0;
	/**
	 * Cached adapter count, refreshed on layout, on attach and in setAdapter; extendItemCount can
	 * raise it without asking the adapter.
	 */
	public int mItemCount = 0;
	public boolean mDataChanged;
	T mAdapter;

	boolean mShowEdgeStart = true;
	boolean mShowEdgeEnd = true;

	/**
	 * The observer is registered in setAdapter and onAttachedToWindow, and removed on detach or
	 * when the adapter is replaced.
	 */
	AdapterDataObserver mObserver = new AdapterDataObserver(this, null);

	/**
	 * Holds grids taken off screen so they can be reused; it is cleared whenever the adapter
	 * changes, on detach and on a highlight-colour change.
	 */
	RecycleBin mRecycler = new RecycleBin();

	/**
	 * Both flags start true, so no edge shadow is drawn until a scroll moves the content away from
	 * an edge.
	 */
	boolean mAtStart = true;
	boolean mAtEnd = true;
	/**
	 * Orientation 0 measures edges along the width and the other valid value along the height;
	 * setOrientation accepts only 0 and 1.
	 */
	int mOrientation = 0;

	public AdapterGrid(Context context)
	{
		super(context);
	}
	
	public void requestLayoutIfNecessary()
	{
		// Only a grid that already shows children is torn down and laid out again.
		if (getChildCount() > 0)
		{
			resetList();
			requestLayout();
		}
	}
	
	@Override
	public void layout()
	{
		super.layout();
		// The count is re-read before layoutChildren so the subclass lays out against the
		// adapter's current size; with no adapter the count is zero.
		mItemCount = (mAdapter == null ? 0 : mAdapter.getCount());
		layoutChildren();
	}

	public void onDataSetChanged()
	{
	}

	public void onDataSetInvalidated()
	{
	}
	
	public void extendItemCount(int extend)
	{
	    // The count can only grow: from 10, a call with 10 or less throws, while a call with 12
	    // sets it to 12.
	    if (mItemCount >= extend)
        {
            throw new IllegalArgumentException("the new item count is less than before, before: " + mItemCount + ", new: " + extend);
        }
	    mItemCount = extend;
	}

	public abstract void layoutChildren();

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (mAdapter != null)
		{
			mAdapter.registerDataSetObserver(mObserver);
			// Data is treated as changed because the adapter may have changed while the grid was
			// detached.
			mDataChanged = true;
			mItemCount = mAdapter.getCount();
			requestLayout();
		}
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		mRecycler.clear();
		if (mAdapter != null)
		{
			mAdapter.unregisterDataSetObserver(mObserver);
		}
	}

	public void setAdapter(T adapter)
	{
		// The old adapter's registration is dropped first so the old adapter no longer reaches
		// this grid.
		if (mAdapter != null)
		{
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		// Children and scrap built from the previous adapter are discarded before the new adapter
		// is stored.
		resetList();
		mRecycler.clear();
		mAdapter = adapter;
		if (mAdapter != null)
		{
			mAdapter.registerDataSetObserver(mObserver);
			mItemCount = mAdapter.getCount();
			// The recycle bin is sized to the adapter's number of grid types before any child is
			// made.
			mRecycler.setGridTypeCount(mAdapter.getGridTypeCount());
		}

		requestLayout();
	}

	protected void resetList()
	{
		// The scroll and overscroll offsets go back to zero along with the children, and both edge
		// flags become true, which hides the edge shadows.
		removeAllGridsInLayout();
		mFirstPosition = 0;
		mDataChanged = false;
		mScrollX = 0;
		mScrollY = 0;
		mOverScrollX = 0;
		mOverScrollY = 0;

		setAtStart(true, false);
		setAtEnd(true, false);
	}

	public T getAdapter()
	{
		return mAdapter;
	}

	@Override
	public void onBoundsChange(int left, int top, int right, int bottom)
	{
		requestLayout();
	}

	public void setEdgeStart(Drawable edgeStart)
	{
		// The edge length comes from the drawable's intrinsic size, so the drawable must not be
		// null.
		if (mOrientation == 0)
		{
			setEdgeStart(edgeStart, edgeStart.getIntrinsicWidth());
		}
		else
		{
			setEdgeStart(edgeStart, edgeStart.getIntrinsicHeight());
		}
	}

	public void setEdgeEnd(Drawable edgeEnd)
	{
		if (mOrientation == 0)
		{
			setEdgeEnd(edgeEnd, edgeEnd.getIntrinsicWidth());
		}
		else
		{
			setEdgeEnd(edgeEnd, edgeEnd.getIntrinsicHeight());
		}
	}

	public void setEdgeStartRoundCornerMask(Drawable edgeStartRoundCornerMask)
	{
		mEdgeStartRoundCornerMask = edgeStartRoundCornerMask;
		if (mOrientation == 0)
		{
			mEdgeStartLengthRoundCornerMask = mEdgeStartRoundCornerMask.getIntrinsicWidth();
		}
		else
		{
			mEdgeStartLengthRoundCornerMask = mEdgeStartRoundCornerMask.getIntrinsicHeight();
		}
	}

	public void setEdgeEndRoundCornerMask(Drawable edgeEndRoundCornerMask)
	{
		mEdgeEndRoundCornerMask = edgeEndRoundCornerMask;
		if (mOrientation == 0)
		{
			mEdgeEndLengthRoundCornerMask = mEdgeEndRoundCornerMask.getIntrinsicWidth();
		}
		else
		{
			mEdgeEndLengthRoundCornerMask = mEdgeEndRoundCornerMask.getIntrinsicHeight();
		}
	}

	/**
	 * Sets the drawable drawn at the start edge and its length along the orientation.
	 */
	public void setEdgeStart(Drawable edgeStart, int position)
	{
		mEdgeStart = edgeStart;
		mEdgeStartLength = position;
		// A repaint is needed only while the start shadow is visible, since drawEdge skips it when
		// the content is at the start.
		if (!mAtStart)
		{
			invalidate();
		}
	}

	/**
	 * Sets the drawable drawn at the end edge and its length along the orientation.
	 */
	public void setEdgeEnd(Drawable edgeEnd, int position)
	{
		mEdgeEnd = edgeEnd;
		mEdgeEndLength = position;
		if (!mAtEnd)
		{
			invalidate();
		}
	}

	public void setOnListGridScrollListener(OnListGridScrollListener l)
	{
		mOnListGridScrollListener = l;
		// Forcing both calls tells a newly set listener the current edge state at once, even
		// though nothing changed.
		setAtStart(mAtStart, true);
		setAtEnd(mAtEnd, true);
	}

	protected void setAtStart(boolean atStart, boolean force)
	{
		final boolean passChange = mAtStart != atStart;
		// An unchanged state returns early unless forced; the listener is notified on every change
		// and on every forced call.
		if (!passChange && !force)
		{
			return;
		}
		mAtStart = atStart;
		if (mShowEdgeStart)
		{
			// Only the edge strip is repainted, and not while a layout pass is running.
			if (mEdgeStart != null && !isInLayout())
			{
				if (getOrientation() == 0) invalidate(mX, mY, mX + mEdgeStartLength, mY + mHeight);
				else invalidate(mX, mY, mX + mWidth, mY + mEdgeStartLength);
			}
		}
		else
		{
			if (mEdgeStartRoundCornerMask != null && !isInLayout())
			{
				if (getOrientation() == 0) invalidate(mX, mY, mX + mEdgeStartLengthRoundCornerMask, mY + mHeight);
				else invalidate(mX, mY, mX + mWidth, mY + mEdgeStartLengthRoundCornerMask);
			}
		}
		if (mOnListGridScrollListener != null)
		{
			// The listener gets edge code 0 or 1 for the start and 2 or 3 for the end, the lower
			// code of each pair when the orientation is 0.
			if (getOrientation() == 0) mOnListGridScrollListener.onScrollEdgeChange(this, 0, mAtStart);
			else mOnListGridScrollListener.onScrollEdgeChange(this, 1, mAtStart);
		}
	}

	protected void setAtEnd(boolean atEnd, boolean force)
	{
		final boolean passChange = mAtEnd != atEnd;
		if (!passChange && !force)
		{
			return;
		}
		mAtEnd = atEnd;
		if (mShowEdgeEnd)
		{
			if (mEdgeEnd != null && !isInLayout())
			{
				if (getOrientation() == 0) invalidate(mX + mWidth - mEdgeEndLength, mY, mX + mWidth, mY + mHeight);
				else invalidate(mX, mY + mHeight - mEdgeEndLength, mX + mWidth, mY + mHeight);
			}
		}
		else
		{
			if (mEdgeEndRoundCornerMask != null && !isInLayout())
			{
				if (getOrientation() == 0) invalidate(mX + mWidth - mEdgeEndLengthRoundCornerMask, mY, mX + mWidth, mY + mHeight);
				else invalidate(mX, mY + mHeight - mEdgeEndLengthRoundCornerMask, mX + mWidth, mY + mHeight);
			}
		}
		if (mOnListGridScrollListener != null)
		{
			if (getOrientation() == 0) mOnListGridScrollListener.onScrollEdgeChange(this, 2, mAtEnd);
			else mOnListGridScrollListener.onScrollEdgeChange(this, 3, mAtEnd);
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		// Edges are drawn after the children so the shadows lie on top of them.
		drawEdge(canvas);
	}

	protected void drawEdge(Canvas canvas)
	{
		if (mShowEdgeStart)
		{
			// A shadow shows only while the content is away from that edge and a drawable with a
			// positive length is set.
			if (!mAtStart && mEdgeStart != null && mEdgeStartLength > 0)
			{
				if (getOrientation() == 0) mEdgeStart.setBounds(mX, mY, mX + mEdgeStartLength, mY + mHeight);
				else mEdgeStart.setBounds(mX, mY, mX + mWidth, mY + mEdgeStartLength);
				mEdgeStart.draw(canvas);
			}
		}
		else
		{
			if (!mAtStart && mEdgeStartRoundCornerMask != null && mEdgeStartLengthRoundCornerMask > 0)
			{
				if (getOrientation() == 0) mEdgeStartRoundCornerMask.setBounds(mX, mY, mX + mEdgeStartLengthRoundCornerMask, mY + mHeight);
				else mEdgeStartRoundCornerMask.setBounds(mX, mY, mX + mWidth, mY + mEdgeStartLengthRoundCornerMask);
				mEdgeStartRoundCornerMask.draw(canvas);
			}
		}
		if (mShowEdgeEnd)
		{
			if (!mAtEnd && mEdgeEnd != null && mEdgeEndLength > 0)
			{
				if (getOrientation() == 0) mEdgeEnd.setBounds(mX + mWidth - mEdgeEndLength, mY, mX + mWidth, mY + mHeight);
				else mEdgeEnd.setBounds(mX, mY + mHeight - mEdgeEndLength, mX + mWidth, mY + mHeight);
				mEdgeEnd.draw(canvas);
			}
		}
		else
		{
			if (!mAtEnd && mEdgeEndRoundCornerMask != null && mEdgeEndLengthRoundCornerMask > 0)
			{
				if (getOrientation() == 0) mEdgeEndRoundCornerMask.setBounds(mX + mWidth - mEdgeEndLengthRoundCornerMask, mY, mX + mWidth, mY + mHeight);
				else mEdgeEndRoundCornerMask.setBounds(mX, mY + mHeight - mEdgeEndLengthRoundCornerMask, mX + mWidth, mY + mHeight);
				mEdgeEndRoundCornerMask.draw(canvas);
			}
		}
	}

	/**
	 * Returns the number of items in the list.
	 */
	public int getCount()
	{
		return mItemCount;
	}

	/**
	 * Get the current first visible item in the list. There may be some partialy visible items above it.
	 * 
	 * @return the first visible index.
	 */
	public int getFirstPosition()
	{
		return mFirstPosition;
	}

	/**
	 * Get the last visible item in the list, there may be some partialy visible items below it. return the last visible index.
	 */
	public int getLastPosition()
	{
		// With no children, this returns mFirstPosition - 1.
		return mFirstPosition + getChildCount() - 1;
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's data set.
	 * 
	 * @return The data at the specified position.
	 */
	public Object getItemAtPosition(int position)
	{
		Adapter adapter = getAdapter();
		// Returns null for a missing adapter or a negative position; larger positions go straight
		// to the adapter.
		return adapter != null && position >= 0 ? mAdapter.getItem(position) : null;
	}

	public void setOrientation(int orientation)
	{
		switch (orientation)
		{
			case 0:
			case 1:
			{
				// Setting the same orientation again does not trigger a layout.
				if (orientation != mOrientation)
				{
					mOrientation = orientation;
					requestLayout();
				}
				break;
			}
			default:
				throw new IllegalArgumentException("Only HORIZONTAL and VERTICAL are valid orientations.");
		}
	}

	/**
	 * @return the current orientation
	 * 
	 * @see #setOrientation(int)
	 */
	public int getOrientation()
	{
		return mOrientation;
	}

	@Override
	@Deprecated
	public void addGrid(Grid grid)
	{
		// Children come only from the adapter, so each direct add or remove call throws.
		throw new UnsupportedOperationException("addGrid(Grid) is not supported in AdapterGrid");
	}

	@Override
	@Deprecated
	public void addGrid(Grid grid, int index)
	{
		throw new UnsupportedOperationException("addGrid(Grid,int) is not supported in AdapterGrid");
	}

	@Override
	@Deprecated
	public void removeAllGrids()
	{
		throw new UnsupportedOperationException("removeAllGrids() is not supported in AdapterGrid");
	}

	@Override
	@Deprecated
	public void removeGrid(Grid grid)
	{
		throw new UnsupportedOperationException("removeGrid(Grid) is not supported in AdapterGrid");
	}

	@Override
	@Deprecated
	public void removeGridAt(int index)
	{
		throw new UnsupportedOperationException("removeGridAt(int) is not supported in AdapterGrid");
	}

	@Override
	@Deprecated
	public void removeGrids(int start, int count)
	{
		throw new UnsupportedOperationException("removeGrids(int) is not supported in AdapterGrid");
	}

	@Override
	public void onHighLightColorChanged(int color)
	{
		super.onHighLightColorChanged(color);
		// Every child and every recycled grid is discarded so that the next layout builds each
		// child again.
		resetList();
		mRecycler.clear();
		requestLayout();
	}
	
	public void setShowEdgeStart(boolean showEdgeStart)
	{
		// Switches between the plain edge drawable and the round-corner mask; no repaint is
		// requested here.
		mShowEdgeStart = showEdgeStart;
	}
	
	public void setShowEdgeEnd(boolean showEdgeEnd)
	{
		mShowEdgeEnd = showEdgeEnd;
	}
	
	public int getEdgeStartLength()
	{
		return mEdgeStartLength;
	}
	
	public int getEdgeEndLength()
	{
		return mEdgeEndLength;
	}
}
