/*
 * Mutable cursor for one fill pass of a layout: where the next view comes from, which way
 * positions advance and how much space is left. hasMore and nextView read and move
 * currentPosition; the other fields are plain values kept between calls and printed by toString.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LayoutState {
    boolean recycle = true;
    int available;
    int currentPosition;
    int itemDirection;
    int layoutDirection;
    int offset;
    int scrollingOffset;
    int lastScrollDelta;
    int extra = 0;
    boolean isPreLayout = false;

    /**
     * Filling can go on only while currentPosition is within 0..itemCount-1 of the state.
     */
    boolean hasMore(RecyclerView.State state) {
        return currentPosition >= 0 && currentPosition < state.getItemCount();
    }

    /**
     * Fetches the view at currentPosition and then steps by itemDirection, so a negative direction
     * walks toward 0. Call hasMore first, because the position is not checked here.
     */
    View nextView(RecyclerView.Recycler recycler) {
        final View view = recycler.getViewForPosition(currentPosition);
        currentPosition += itemDirection;
        return view;
    }

    @Override
    public String toString() {
        return "[" + "mRecycle: " + recycle + ", " + "mAvailable: " + available + ", " + "mOffset: "
                + offset + ", " + "mCurrentPosition: " + currentPosition + ", " + "mItemDirection: "
                + itemDirection + ", " + "mLayoutDirection: " + layoutDirection + ", " + "mScrollingOffset: "
                + scrollingOffset + ", " + "mExtra: " + extra + ", " + "mIsPreLayout: " + isPreLayout + ", "
                + "mLastScrollDelta: " + lastScrollDelta + "]";
    }
}
