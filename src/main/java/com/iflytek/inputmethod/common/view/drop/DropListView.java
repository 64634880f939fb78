package com.iflytek.inputmethod.common.view.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for a refresh when it is pulled down from its top, and for more items when a
 * scroll stops at its end.
 */
public class DropListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Told when the list is pulled down from its top, and when a scroll ends on the last item.
     */
    public interface OnDropRefreshListener {
        void onRefresh();

        void onLoadMore(int scrollState);
    }

    // A pull of at least this many pixels from the top starts a refresh.
    private static final int REFRESH_DISTANCE = 120;

    private OnDropRefreshListener refreshListener;
    private boolean refreshing;
    private float startY = -1;
    private long refreshDate;

    public DropListView(Context context) {
        super(context);
        initHeader(context);
    }

    public DropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    /**
     * The pull-down header, an empty first row: list positions run one ahead of the adapter's, as
     * the list's users count them.
     */
    private void initHeader(Context context) {
        // The header is not selectable and carries no data.
        addHeaderView(new View(context), null, false);
        setOnScrollListener(this);
    }

    public void setOnDropRefreshListener(OnDropRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Ends a refresh, so the next pull can start another one.
     */
    public void onRefreshComplete() {
        refreshing = false;
    }

    /**
     * The time of the last refresh, in milliseconds.
     */
    public void setRefreshDate(long time) {
        refreshDate = time;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only when the touch starts at the top. The value -1 means no
                // pull is being tracked.
                startY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // A refresh starts only when the finger is released at least 120 px below the
                // start, the list is still at the top, and no refresh is running. It stays running
                // until onRefreshComplete.
                if (startY >= 0 && !refreshing && refreshListener != null
                        && event.getY() - startY >= REFRESH_DISTANCE && isAtTop()) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
                startY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                break;
            default:
                break;
        }
        // The event is always passed on, so normal scrolling keeps working.
        return super.onTouchEvent(event);
    }

    private boolean isAtTop() {
        // At the top means the first row is showing and is not scrolled under the top padding.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header row, so the last position is getCount() - 1 in list terms.
        // This fires on every idle stop at the end, even if no new items came.
        if (scrollState == SCROLL_STATE_IDLE && refreshListener != null && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            refreshListener.onLoadMore(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
