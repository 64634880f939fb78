/*
 * Keeps a horizontal list centred on one selected item and reports each new selection to the page
 * listener. When a drag-started scroll comes to rest, onScrollStateChanged compares a
 * scrolled-distance estimate taken at drag start with one taken at idle. snapToItem uses that net
 * distance to either re-centre the current item or choose a visible neighbour. selectPosition then
 * clamps the position, smooth-scrolls the item to the middle of viewWidth and fires onItemClick.
 * setLayoutManager must be given a SmoothScrollLayoutManager, because it is cast and kept for
 * position lookups.
 */
package com.iflytek.inputmethod.input.view.display.smartcard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.SmartCardMenuView;

import com.iflytek.common.util.log.Logging;

/**
 * 横向智能卡片列表，滚动结束后自动对齐到选中的Item
 */
public class SmartCardRecycleView extends RecyclerView {

    /**
     * Scrolled-distance estimate captured when a drag begins; subtracted from the estimate at idle
     * to get the net drag.
     */
    private int scrollStartDistance;
    /**
     * Refreshed on every getScrolledDistance call, so the snap threshold reflects the layout at
     * the moment scrolling stops.
     */
    private int itemWidth;// 第一个可见子View的宽度，用作对齐的阈值
    private int viewWidth;// 用于将选中的Item居中
    private int itemCount;// Item总数，用于限定选中位置的范围
    /**
     * Starts at -1, so the first selectPosition call always differs from it and notifies the
     * listener.
     */
    private int selectedPosition = -1;
    private SmoothScrollLayoutManager cardLayoutManager;
    private SmartCardMenuView pageListener;

    public SmartCardRecycleView(Context context) {
        super(context);
    }

    public SmartCardRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When items exist, position 0 is selected at once, which fires onItemClick(0); with zero
     * items nothing is selected and selectedPosition stays -1.
     */
    public void setup(int viewWidth, SmartCardMenuView pageListener, int itemCount) {
        this.pageListener = pageListener;
        this.viewWidth = viewWidth;
        this.itemCount = itemCount;
        if (this.itemCount > 0) {
            selectPosition(0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) { // 开始滚动
            // SETTLING is not handled, so a fling that follows a drag is still measured from this
            // drag-start baseline.
            scrollStartDistance = getScrolledDistance();
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {// 停止滚动

            int currentDistance = getScrolledDistance();
            int distance = currentDistance - scrollStartDistance;
            if (Logging.isDebugLogging()) {
                Logging.d("SmartCardRecycleView", "SCROLL_STATE_IDLE: distance: " + distance);
            }

            // A positive distance means the content moved left toward higher positions, and a
            // negative one means it moved toward lower positions.
            snapToItem(distance);
        }
    }

    /**
     * Clamps into [0, itemCount-1]; for example, with 5 items, 7 becomes 4 and -2 becomes 0.
     */
    private void selectPosition(int position) {
        if (position < 0) {
            position = 0;
        } else if (position > itemCount - 1) {
            position = itemCount - 1;
        }

        // findViewByPosition returns null for an item that is not laid out; then no scroll
        // happens, but the selection and callback below still update.
        View viewToMove = cardLayoutManager.findViewByPosition(position);
        if (viewToMove != null) {
            int widthOfPosition = viewToMove.getWidth();
            // Offset that brings the child's centre to the view's centre. For example, left=300,
            // width=200 and viewWidth=600 give 300+100-300=100, and a positive dx moves the
            // content left.
            int scrollDistance = viewToMove.getLeft() + widthOfPosition / 2 - viewWidth / 2;
            smoothScrollBy(scrollDistance, 0);
        }

        // The listener fires only on a change, so snapping back to the already selected item does
        // not notify again.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            pageListener.onItemClick(this.selectedPosition);
        }
    }

    /**
     * Assumes every item has the width of the first visible child. Example: first visible position
     * 2, width 200 and decorated right 150 give 3*200-150=450 px scrolled.
     */
    private int getScrolledDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            return 0;
        }

        itemWidth = getChildAt(0).getWidth();
        View currentView = getChildAt(0);
        int currentPosition = layoutManager.findFirstVisibleItemPosition();
        int scrolledDistance = (currentPosition + 1) * currentView.getWidth()
                - layoutManager.getDecoratedRight(currentView);
        return scrolledDistance;
    }

    /**
     * After scrolling, set the view focus on center item
     *
     * @param direction
     *            The scrolled distance. If negative, the left item is preferred,
     *            otherwise the right item.
     */
    private void snapToItem(int direction) {
        // Less than a quarter of an item: snap back to the current item
        if (Math.abs(direction) < itemWidth / 4) {
            // Integer division sets the threshold; with itemWidth 200 it is 50, so a 40 px drag
            // re-centres selectedPosition.
            selectPosition(selectedPosition);
        } else {
            int leftFound = cardLayoutManager.findFirstVisibleItemPosition();
            int rightFound = cardLayoutManager.findLastVisibleItemPosition();

            // With three or more visible items the middle index wins, for example 3..7 gives 5.
            // With one or two visible items the midpoint equals an end, so visible widths decide
            // instead.
            int centerPosition = (leftFound + rightFound) / 2;
            if (centerPosition == leftFound || centerPosition == rightFound) {
                View leftView = cardLayoutManager.findViewByPosition(leftFound);
                View rightView = cardLayoutManager.findViewByPosition(rightFound);

                Rect leftRect = new Rect();
                leftView.getLocalVisibleRect(leftRect);
                Rect rightRect = new Rect();
                rightView.getLocalVisibleRect(rightRect);

                // getLocalVisibleRect yields the unclipped part of each child, so these are the
                // on-screen widths of the two edge items.
                int leftVisibleWidth = leftRect.right - leftRect.left;
                int rightVisibleWidth = rightRect.right - rightRect.left;

                // The drag direction decides only on a tie; otherwise the more visible item wins.
                // For example, 120 px left versus 80 px right picks the left item even after a
                // positive drag.
                int targetPosition = direction < 0 ? leftFound : rightFound;
                if (leftVisibleWidth > rightVisibleWidth) {
                    targetPosition = leftFound;
                } else if (leftVisibleWidth < rightVisibleWidth) {
                    targetPosition = rightFound;
                }
                selectPosition(targetPosition);
            } else {
                selectPosition(centerPosition);
            }
        }

    }

    /**
     * Any other LayoutManager type throws ClassCastException here, because selectPosition and
     * snapToItem rely on the cast field.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        cardLayoutManager = (SmoothScrollLayoutManager) layout;
    }
}
