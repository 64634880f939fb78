package app;

import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import com.iflytek.inputmethod.common.view.widget.AbsListGrid;
import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * 横向列表的惯性滚动：每帧（列表 computeScroll 时）取 OverScroller 的增量交给 trackMotionScroll；
 * 到达边缘时停止。也负责回弹过度滚动与松手后的子项对齐。
 */
public class FlingRunnable implements Runnable {

    private static final int ADJUST_DURATION = 200;
    private static final int SPRING_BACK_DURATION = 250;

    protected final AbsListGrid grid;
    protected OverScroller scroller;
    protected final OverScroller defaultScroller;
    protected final OverScroller linearScroller;
    /**
     * Scroller position already passed on; every animation starts at 0, so each frame hands over
     * only the difference.
     */
    protected int lastValue;
    /**
     * 为真时当前动画是回弹过度滚动
     */
    protected boolean springBack;

    public FlingRunnable(AbsListGrid grid) {
        this.grid = grid;
        this.defaultScroller = new OverScroller(grid.getContext());
        this.linearScroller = new OverScroller(grid.getContext(), new LinearInterpolator());
        // The default scroller decelerates; the linear one is used only when startScroll asks for
        // linear.
        this.scroller = defaultScroller;
    }

    protected boolean isVertical() {
        // Horizontal here; a subclass returns true to make every step use the Y axis.
        return false;
    }

    protected int current() {
        return isVertical() ? scroller.getCurrY() : scroller.getCurrX();
    }

    public void fling(int velocity) {
        springBack = false;
        scroller = defaultScroller;
        lastValue = 0;
        if (isVertical()) {
            // Starts at 0 with an unbounded range so the scroller never clamps; trackMotionScroll
            // decides where the edge is.
            scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            scroller.fling(0, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
        grid.invalidate();
    }

    public void startScroll(int distance, int duration, boolean linear) {
        springBack = false;
        scroller = linear ? linearScroller : defaultScroller;
        lastValue = 0;
        if (isVertical()) {
            scroller.startScroll(0, 0, 0, distance, duration);
        } else {
            scroller.startScroll(0, 0, distance, 0, duration);
        }
        grid.invalidate();
    }

    /**
     * 回弹：把过度滚动量在短时间内收回到0
     */
    public void finishOverScroll() {
        int over = isVertical() ? grid.getOverScrollY() : grid.getOverScrollX();
        if (over == 0) {
            return;
        }
        springBack = true;
        scroller = defaultScroller;
        lastValue = 0;
        if (isVertical()) {
            // Moves by the negative of the overscroll: with over 40, it scrolls -40 in 250 ms and
            // ends at 0.
            scroller.startScroll(0, 0, 0, -over, SPRING_BACK_DURATION);
        } else {
            scroller.startScroll(0, 0, -over, 0, SPRING_BACK_DURATION);
        }
        grid.invalidate();
    }

    /**
     * 松手后让第一个可见子项对齐到起始边
     */
    public void adjustChildPosition() {
        if (grid.getChildCount() == 0) {
            return;
        }
        Grid first = grid.getChildAt(0);
        // The start edge in the grid's parent coordinates, padding included.
        int start = isVertical() ? grid.getTop() + grid.getPaddingTop() : grid.getLeft() + grid.getPaddingLeft();
        // The first child's start minus its margin and the current scroll, so it can be compared
        // with start.
        int firstStart = isVertical()
                ? first.getTop() - grid.getChildMargin().top - grid.getScrollY()
                : first.getLeft() - grid.getChildMargin().left - grid.getScrollX();
        int size = isVertical() ? first.getHeight() : first.getWidth();
        int offset = firstStart - start;
        if (offset == 0) {
            return;
        }
        // 超过一半已移出时对齐到下一个子项
        int distance = (-offset > size / 2) ? offset + size : offset;
        startScroll(distance, ADJUST_DURATION, false);
    }

    public void adjustPosition() {
        adjustChildPosition();
    }

    public void stop() {
        // Stops where the scroller is now; clearing springBack keeps a later frame from
        // over-scrolling.
        scroller.forceFinished(true);
        springBack = false;
    }

    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public void run() {
        // No frame work once the scroller is done; nothing is invalidated, so the frame chain
        // ends.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int value = current();
        // Per-frame step: positions 0, 12, 30 hand over 12, then 18.
        int delta = value - lastValue;
        lastValue = value;
        if (springBack) {
            if (isVertical()) {
                // Spring-back goes through overScrollBy and never trackMotionScroll, so it cannot
                // stop at an edge.
                grid.overScrollBy(0, delta);
            } else {
                grid.overScrollBy(delta, 0);
            }
        } else if (delta != 0 && grid.trackMotionScroll(delta, delta)) {
            stop();
            return;
        }
        // Invalidating makes the grid run this again from computeScroll on the next frame.
        if (!scroller.isFinished()) {
            grid.invalidate();
        }
    }
}
