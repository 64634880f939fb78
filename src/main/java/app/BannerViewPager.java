/*
 * Pages through banner cards and flips to the next one on a timer by posting itself as a Runnable.
 * run advances position, jumps back to page 0 without animation after the last page, and posts
 * again after delayTime milliseconds. Attach, visibility, screen state and touch events start or
 * stop the timer, and the autoFlipping flag keeps at most one post pending. position is shared
 * with the adapter, which writes it whenever a new page becomes primary.
 */
package app;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

class BannerViewPager extends ViewPager implements Runnable {

    int position;

    OnBannerShownListener shownListener;

    private int delayTime;

    private boolean autoFlipping;

    BannerViewPager(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Default interval of 3000 ms between flips.
        delayTime = 3000;
        BannerPagerAdapter adapter = new BannerPagerAdapter(this);
        setAdapter(adapter);
        position = 0;
    }

    void setDelayTime(int delayTime) {
        // Non-positive values are ignored, and a new value applies from the next post, not to one
        // already pending.
        if (delayTime > 0) {
            this.delayTime = delayTime;
        }
    }

    int getItemCount() {
        int c = getAdapter().getCount();
        
        return c;
    }

    void setBannerViewCallback(BannerViewCallback callback) {
        BannerPagerAdapter adapter = (BannerPagerAdapter) getAdapter();
        // Layout params are copied before the adapter gets the callback.
        initLayoutParams(callback);
        adapter.setCallback(callback);
    }

    public void setOnBannerShownListener(OnBannerShownListener shownListener) {
        this.shownListener = shownListener;
    }

    private void initLayoutParams(BannerViewCallback callback) {
        // Creates a holder only to read its layout params. Both these params and the pager's
        // current params must be RecyclerView.LayoutParams or null for the casts to pass.
        CardViewHolder holder = callback.createHolder(this);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        RecyclerView.LayoutParams sourceLayout = (RecyclerView.LayoutParams) lp;
        Object o = getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) o;
        // The pager's own params win when already set; only a pager without params takes the
        // card's size and margins.
        if (sourceLayout != null && params == null) {
            params = new RecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) sourceLayout);
            setLayoutParams(params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentItem = getCurrentItem();
        boolean handled = false;
        // With no pages at all the event is not handled, so an empty pager neither scrolls nor
        // toggles the timer.
        if (currentItem != 0 || getChildCount() != 0) {
            handled = super.onTouchEvent(event);
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            // Dragging pauses auto-flip and lifting or cancelling restarts it, so the timer does
            // not move the page under the finger.
            if (action == MotionEvent.ACTION_MOVE) {
                stopAutoFlip();
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                startAutoFlip();
            }
        }
        return handled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height from the parent is kept; otherwise the pager wraps to its first child's
        // height.
        if (mode == MeasureSpec.EXACTLY) {
            return;
        }
        int childCount = getChildCount();
        if (childCount > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Example: a measured width of 1080 and a child that wants 400 px gives a second pass
            // with width exactly 1080 and height exactly 400.
            int childMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightMS = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
            View view = getChildAt(0);
            view.measure(childMeasureSpec, childHeightMS);
            int height2 = view.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height2, MeasureSpec.EXACTLY);
            super.onMeasure(childMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoFlip();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoFlip();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Screen on restarts the timer, though startAutoFlip still declines when the pager is not
        // visible.
        if (screenState == View.SCREEN_STATE_ON) {
            startAutoFlip();
        } else {
            stopAutoFlip();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility belongs to changedView, which can be an ancestor, while startAutoFlip checks
        // only this view's own visibility.
        if (visibility == View.VISIBLE) {
            startAutoFlip();
        } else {
            stopAutoFlip();
        }
    }

    @Override
    public void run() {
        if (autoFlipping) {
            // Example with 5 pages: position 4 becomes 5, which is not below count, so it resets
            // to 0 and jumps without animation; every other step scrolls smoothly.
            position++;
            int count = getAdapter().getCount();
            // 循环到最后一条后回滚到第一条
            if (position >= count) {
                this.position = 0;
                setCurrentItem(position, false);
            } else {
                setCurrentItem(position, true);
            }
            // Clears any pending copy before reposting so only one run stays queued.
            removeCallbacks(this);
            postDelayed(this, delayTime);
        }
    }

    private boolean checkAutoFlip() {
        int visibility = getVisibility();
        // Checks only this view's own visibility flag, not its parents' or whether it is attached.
        boolean check = visibility == View.VISIBLE;
        return check;
    }

    private void startAutoFlip() {
        // The flag stops posts from stacking when several start events arrive in a row.
        if (!autoFlipping && checkAutoFlip()) {
            autoFlipping = true;
            postDelayed(this, delayTime);
        }
    }

    private void stopAutoFlip() {
        if (autoFlipping) {
            autoFlipping = false;
            removeCallbacks(this);
        }
    }
}
