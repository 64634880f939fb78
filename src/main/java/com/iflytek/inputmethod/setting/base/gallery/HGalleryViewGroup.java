/*
 * Horizontal pager that lays its children side by side, each a fraction of its own width apart by
 * a margin, then scrolls them with the finger and snaps to a page on release. onMeasure records
 * the child width and count, and onLayout records each child's scroll offset; the touch and scroll
 * code relies on both, so layout must have run before paging works. The view takes every touch
 * event, tracks the current page while dragging, picks the target page on release from the
 * velocity, and animates there with a Scroller driven by computeScroll. Page changes go to a
 * GalleryListener, and the last page is aligned to the right edge rather than the left.
 */
package com.iflytek.inputmethod.setting.base.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import app.DimenConstants;
import app.GalleryListener;
import app.GalleryView;

public class HGalleryViewGroup extends ViewGroup implements GalleryView {
    /**
     * 记录滚动业目标x轴位置
     */
    private int scrollTargetX;
    /**
     * Index of the page considered selected. Dragging updates it as well as scrollToPage and
     * goToFirstPage.
     */
    private int currentPage = 0;
    private float lastTouchX;
    private Scroller scroller;
    private GalleryListener galleryListener;
    /**
     * Gap between neighbouring children, defaulting to the DIP_10 dimension.
     */
    private float childMargin;
    /**
     * Left edge of each child in scroll coordinates. It is filled by onLayout and stays null until
     * the first layout.
     */
    private int[] childOffsets;
    private int childWidth;
    /**
     * Snapshot taken in onMeasure; the scroll math uses it rather than the live child count.
     */
    private int childCount;
    /**
     * 手指抬起时是否已经滚动到指定的页面了
     */
    private boolean pageSettled = false;
    /**
     * Page that was current at touch-down; forwarded events go to this child.
     */
    private int pressedPageIndex;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private float childWidthRatio;
    /**
     * When false, touch events are also passed on to a child after paging has handled them.
     */
    private boolean intercept = true;
    /**
     * Set once a move step exceeds 5 px; it turns the events passed to the child into cancels.
     */
    private boolean moved = false;
    private View parentView;

    /**
     * Screen coordinates of the last DOWN and UP, kept for callers through the getters.
     */
    private int downRawX;
    private int downRawY;
    private int upRawX;
    private int upRawY;

    public HGalleryViewGroup(Context context) {
        super(context);
        initLayout(context);
    }

    public HGalleryViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }
    
    public int getDownX() {
        return downRawX;
    }

    public int getDownY() {
        return downRawY;
    }

    public int getUpX() {
        return upRawX;
    }

    public int getUpY() {
        return upRawY;
    }

    public HGalleryViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initLayout(Context context) {
        float width = context.getResources().getDimension(DimenConstants.DIP_10);
        this.childMargin = width;
        scroller = new Scroller(context);
        // The default makes each child 60% of the view's width, for example 600 px in a 1000 px
        // view.
        this.childWidthRatio = 0.6f;
    }

    public void setChildWidthRatio(float ratio) {
        this.childWidthRatio = ratio;
    }

    public void setChildViewMargin(float dimension) {
        this.childMargin = dimension;
    }

    public void setParentView(View view) {
        this.parentView = view;
    }

    public void setIntercept(Boolean bb) {
        this.intercept = bb;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Stored for layout and scrolling; it uses the same value that each child is measured with
        // below.
        this.childWidth = (int) (width * this.childWidthRatio);
        this.childCount = getChildCount();
        for (int i = 0; i < this.childCount; i++) {
            View child = getChildAt(i);
            // The scaled width is passed as an exact MeasureSpec built with makeMeasureSpec.
            child.measure(MeasureSpec.makeMeasureSpec((int) (width * this.childWidthRatio),
                    MeasureSpec.EXACTLY), heightMeasureSpec);

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // b becomes the height and l and t are reset, so children are placed in this view's own
        // coordinates.
        b -= t;
        l = 0;
        t = 0;
        childOffsets = new int[count];
        if (count == 1) { // 只有一项的时候居中显示
            View child = getChildAt(0);
            if (child.getVisibility() != GONE) {
                // A single child is centred and gets the full height. Example: width 1000 and
                // childWidth 600 give left 200 and right 800.
                child.layout((int) (l + (getMeasuredWidth() - childWidth) * 0.5), t,
                        (int) (l + (getMeasuredWidth() + childWidth) * 0.5), b);
            }
        } else {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    child.layout(l, t, l + childWidth, t + child.getMeasuredHeight());
                    // Offsets are in this view's own coordinates and are used later
                    // as scroll targets. Example: l=0, childWidth=600, margin=30 gives 0, 630,
                    // 1260.
                    childOffsets[i] = l;
                    l += childWidth + childMargin;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event keeps children from receiving touches directly; onTouchEvent passes
        // them on itself when intercept is false.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        recordRawPosition(ev);
        // With no more than one child there is nothing to page, so the event goes only to that
        // child, and only when intercept is false.
        if (getChildCount() <= 1) {
            return !intercept && getChildCount() > 0 ? getChildAt(0).onTouchEvent(ev) : false;
        }
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        final int action = ev.getAction();
        // The finger being lifted is left out of the average, so the focus point moves to the
        // remaining fingers without a jump.
        final boolean isPointerUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
        int skipIndex = isPointerUp ? ev.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            sumX += ev.getX(i);
            sumY += ev.getY(i);
        }
        // Example: fingers at x 100 and 300 give 200; when the one at 300 lifts, x becomes 100.
        int div = isPointerUp ? count - 1 : count;
        float x = sumX / div;
        float y = sumY / div;
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: 
        case MotionEvent.ACTION_POINTER_DOWN:
            lastTouchX = x;
            lastTouchY = y;
            pageSettled = false;
            pressedPageIndex = currentPage;
            // moved is cleared only by the first finger, so an extra finger does not undo an
            // earlier drag.
            if((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN){
                moved = false;
            }
            if (null != galleryListener) {
                galleryListener.onTouchDown();
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            lastTouchX = x;
            break;
        case MotionEvent.ACTION_MOVE:
            int deltaX = (int) (lastTouchX - x);
            if(Math.abs(deltaX)>5){
                moved = true;
            }
            int deltaY = (int) (lastTouchY - y);
            // When horizontal movement dominates, the parent is told not to intercept, so a
            // vertically scrolling container does not take over the drag.
            if ((Math.abs(deltaX) > Math.abs(deltaY)) && parentView != null) {
                ((ViewGroup) parentView).requestDisallowInterceptTouchEvent(true);
            }
            lastTouchX = x;
            if (currentPage < this.childCount) {
                scrollByDelta(deltaX);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            VelocityTracker velocity = velocityTracker;
            // 1000 gives the velocity in pixels per second, compared with the 400 threshold below.
            velocity.computeCurrentVelocity(1000);
            final int vx = (int) velocity.getXVelocity();
            // A positive velocity means the finger moved right, toward the previous page. Normally
            // this applies only if the drag has not already switched pages; when the press started
            // on the last page, it goes to the page before that one even if the drag changed
            // pages.
            if (vx > 400 && currentPage > 0 && (!pageSettled || pressedPageIndex == this.childCount - 1)) {
                if (pressedPageIndex == this.childCount - 1) {
                    scrollToPage(pressedPageIndex - 1);
                } else {
                    scrollToPage(currentPage - 1);
                }
            } else if (vx < -400 && currentPage < this.childCount && !pageSettled) {
                scrollToPage(currentPage + 1);
            } else {
                // A slow release snaps back to whatever page the drag left as current.
                scrollToPage(currentPage);
            }
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            if (parentView != null) {
                ((ViewGroup) parentView).requestDisallowInterceptTouchEvent(false);
            }
            if (null != galleryListener) {
                galleryListener.onTouchUp();
            }
            break;
        default:
            break;
        }
        if(!intercept){
            // After a real drag, the child is given a cancelled copy of the event, so the gesture
            // does not reach it as a tap.
            if(moved){
                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                ev = cancelEvent;
            }
            View view = getChildAt(pressedPageIndex);
            view.onTouchEvent(ev);
        }
        return true;
    }

    private void recordRawPosition(MotionEvent event) {
        int action = event.getAction();
        // The full action is compared without masking, so secondary finger events are not
        // recorded.
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            downRawX = (int) event.getRawX();
            downRawY = (int) event.getRawY();
            break;
        case MotionEvent.ACTION_UP:
            upRawX = (int) event.getRawX();
            upRawY = (int) event.getRawY();
            break;
        default:
            break;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Once the animation reaches scrollTargetX it is aborted instead of applied, and the
            // redraw below lets the next frame see that it has finished.
            if (scroller.getCurrX() == scrollTargetX) {
                scroller.abortAnimation();
            } else {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            }
            postInvalidate();
        }
    }

    private void scrollToPage(int position) {
        // Clamps the request to valid indices. Example: with 3 children, 5 becomes 2 and -1
        // becomes 0.
        int newIndex = Math.max(0, Math.min(position, getChildCount() - 1));
        if (null == childOffsets || newIndex >= childOffsets.length) {
            return;
        }
        int targetX = 0;
        int offset = 0;
        if (newIndex == this.childCount - 1) {
            // The last page is aligned to the right edge. Example: offsets 0, 630, 1260 in a 1000
            // px view with childWidth 600 give 1260 - 1000 + 600 = 860.
            targetX = childOffsets[this.childCount - 1] - getMeasuredWidth() + childWidth;
            if (getScrollX() != targetX) {
                offset = targetX - getScrollX();
                // Animates from the current scroll position to the target over 600 ms.
                scroller.startScroll(getScrollX(), 0, offset, 0, 600);
            }
        } else {
            targetX = childOffsets[newIndex];
            if (getScrollX() != targetX) {
                offset = targetX - getScrollX();
                scroller.startScroll(getScrollX(), 0, offset, 0, 600);
            }
        }
        if (currentPage != newIndex) {
            int oldIndex = currentPage;
            currentPage = newIndex;
            // scrollTargetX is updated only when the page changes; snapping back to the same page
            // leaves it as it was.
            scrollTargetX = getScrollX() + offset;
            invalidate();
            if (null != galleryListener) {
                galleryListener.onPageSelected(currentPage, oldIndex);
            }
        }
    }

    private void scrollByDelta(int deltaX) {
        int nowX = getScrollX();
        int measouseWidth = getMeasuredWidth();
        // Keeps the scroll within 0 and the last page's right-aligned position. Example: a maximum
        // of 860, nowX 800 and a delta of 100 give a delta of 60.
        if (nowX + deltaX > childOffsets[this.childCount - 1] - measouseWidth + childWidth) {
            deltaX = childOffsets[this.childCount - 1] - measouseWidth + childWidth - nowX;
        } else if (nowX + deltaX < 0) {
            deltaX = -nowX;
        }
        scrollBy(deltaX, 0);
        nowX = getScrollX();
        // Away from the end, the current page is the one whose offset lies within half a child
        // width of the scroll position. Example: with childWidth 600, page 1 at 630 is chosen for
        // nowX between 330 and 930.
        if (nowX != childOffsets[this.childCount - 1] - measouseWidth + childWidth) {
            for (int i = 0; i < this.childCount; i++) {
                int p = childOffsets[i];
                if (nowX > p - childWidth / 2 && nowX < p + childWidth / 2) {
                    if (currentPage != i) {
                        int oldIndex = currentPage;
                        currentPage = i;
                        // Marks that the drag itself changed pages, which limits the fling
                        // handling on release.
                        pageSettled = true;
                        if (null != galleryListener) {
                            galleryListener.onPageSelected(currentPage, oldIndex);
                        }
                    }
                    break;
                }
            }
        } else if (currentPage != this.childCount - 1) {
            int oldIndex = currentPage;
            currentPage = this.childCount - 1;
            pageSettled = true;
            if (null != galleryListener) {
                galleryListener.onPageSelected(currentPage, oldIndex);
            }
        }
    }

    @Override
    public void forwardPage() {
        // On the last page the index is clamped, so this only re-aligns to the same page.
        scrollToPage(currentPage + 1);
    }

    public void goToFirstPage() {
        if (null == childOffsets || childOffsets.length == 0) {
            return;
        }
        int oldIndex = currentPage;
        currentPage = 0;
        // Jumps without animation, and reports onPageSelected even when the page was already 0.
        scrollTo(childOffsets[currentPage], 0);
        if (null != galleryListener) {
            galleryListener.onPageSelected(currentPage, oldIndex);
        }
    }

    @Override
    public int getPageCount() {
        // Uses the live child count, which can differ from the snapshot taken in onMeasure.
        return getChildCount();
    }

    @Override
    public int getCurrPageIndex() {
        return currentPage;
    }

    @Override
    public void setGalleryListener(GalleryListener l) {
        galleryListener = l;
    }

    @Override
    public void resetPage() {
        goToFirstPage();
    }

    @Override
    public View getView() {
        return this;
    }
}
