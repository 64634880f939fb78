package com.iflytek.inputmethod.setting.base.list.dslv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows can be reordered by dragging: a long press lifts the row, which then
 * follows the finger; on release the DropListener gets the row's old and new adapter positions
 * (headers not counted). While dragging, the DragListener hears each change of the target
 * position, and a PreDragListener may refuse to lift a row.
 */
public class DragSortListView extends ListView {

    /** Receives the final move of a dragged row. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** Receives each change of the dragged row's target position. */
    public interface DragListener {
        void drag(int from, int to);
    }

    /** Asked before a row is lifted; false keeps it in place. */
    public interface PreDragListener {
        boolean onPreDrag(int position);
    }

    private DropListener dropListener;
    private DragListener dragListener;
    private PreDragListener preDragListener;
    private String parentViewTag;
    private boolean dragEnabled = true;

    private final GestureDetector gestureDetector;
    private final Paint floatPaint = new Paint();

    private boolean dragging;
    private int dragFrom = INVALID_POSITION;
    private int dragTo = INVALID_POSITION;
    private View hiddenRow;
    private Bitmap floatBitmap;
    private int floatTop;
    private int touchOffsetY;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatPaint.setAlpha(200);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag((int) e.getX(), (int) e.getY());
            }
        });
        gestureDetector.setIsLongpressEnabled(true);
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    public void setPreDragListener(PreDragListener listener) {
        this.preDragListener = listener;
    }

    /**
     * Name of the screen holding this list (used to tell lists apart in logs).
     */
    public void setParentViewTag(String tag) {
        this.parentViewTag = tag;
    }

    public String getParentViewTag() {
        return parentViewTag;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    private int toDataPosition(int listPosition) {
        return listPosition - getHeaderViewsCount();
    }

    private boolean isDataPosition(int listPosition) {
        int data = toDataPosition(listPosition);
        return listPosition != INVALID_POSITION && data >= 0
                && data < getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private void startDrag(int x, int y) {
        if (!dragEnabled || dragging || dropListener == null && dragListener == null) {
            return;
        }
        int position = pointToPosition(x, y);
        if (!isDataPosition(position)) {
            return;
        }
        if (preDragListener != null && !preDragListener.onPreDrag(toDataPosition(position))) {
            return;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        touchOffsetY = y - row.getTop();
        floatTop = row.getTop();
        hiddenRow = row;
        row.setVisibility(INVISIBLE);
        dragFrom = position;
        dragTo = position;
        dragging = true;
        // The list and the pressed row must not scroll or click while the row is carried.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, x, y, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        invalidate();
    }

    private void moveDrag(int x, int y) {
        floatTop = y - touchOffsetY;
        int position = pointToPosition(x, y);
        if (isDataPosition(position) && position != dragTo) {
            dragTo = position;
            if (dragListener != null) {
                dragListener.drag(toDataPosition(dragFrom), toDataPosition(dragTo));
            }
        }
        // Scroll when the finger is near the top or bottom edge.
        int edge = getHeight() / 8;
        if (y < edge) {
            smoothScrollBy(-edge / 4, 0);
        } else if (y > getHeight() - edge) {
            smoothScrollBy(edge / 4, 0);
        }
        invalidate();
    }

    private void stopDrag(boolean drop) {
        if (!dragging) {
            return;
        }
        dragging = false;
        if (hiddenRow != null) {
            hiddenRow.setVisibility(VISIBLE);
            hiddenRow = null;
        }
        if (floatBitmap != null) {
            floatBitmap.recycle();
            floatBitmap = null;
        }
        int from = toDataPosition(dragFrom);
        int to = toDataPosition(dragTo);
        dragFrom = INVALID_POSITION;
        dragTo = INVALID_POSITION;
        invalidate();
        if (drop && dropListener != null) {
            dropListener.drop(from, to);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event passes the long-press detector once; while a row is carried the list and
        // its rows see nothing.
        if (dragEnabled) {
            gestureDetector.onTouchEvent(ev);
        }
        if (!dragging) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDrag((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                moveDrag((int) ev.getX(), (int) ev.getY());
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && floatBitmap != null) {
            canvas.drawBitmap(floatBitmap, 0, floatTop, floatPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopDrag(false);
        super.onDetachedFromWindow();
    }
}
