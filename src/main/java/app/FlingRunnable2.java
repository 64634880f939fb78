/*
 * Drives fling and programmatic scrolls of an EcoGallery one frame at a time. fling or scrollBy
 * starts the Scroller and posts this runnable to the gallery. Each run advances the Scroller,
 * moves the gallery by the clamped change since the previous frame, and reposts itself until the
 * Scroller finishes or the gallery sets mShouldStopFling. lastFlingX holds the Scroller x seen in
 * the previous frame. Starting, stopping and settling first remove any pending post of this
 * runnable, so only one chain of frames is queued at a time.
 */
package app;

import android.widget.Scroller;

import com.iflytek.inputmethod.common.support.gallery.EcoGallery;

public class FlingRunnable2 implements Runnable {

    private Scroller scroller;

    private int lastFlingX;

    final EcoGallery gallery;

    public static Scroller getScroller(FlingRunnable2 runnable) {
        return runnable.scroller;
    }

    public static void settleFling(FlingRunnable2 runnable, boolean scrollIntoSlots) {
        runnable.settle(scrollIntoSlots);
    }

    public FlingRunnable2(EcoGallery ecogallery) {
        gallery = ecogallery;
        scroller = new Scroller(ecogallery.getContext());
    }

    private void cancelPending() {
        gallery.removeCallbacks(this);
    }

    public void fling(int velocity) {
        if (velocity != 0) {
            cancelPending();
            int startX;
            // A negative velocity starts at Integer.MAX_VALUE so x can fall toward the lower bound
            // of 0, and a positive one starts at 0 and rises toward the upper bound.
            if (velocity < 0)
                startX = 0x7fffffff;
            else
                startX = 0;
            lastFlingX = startX;
            scroller.fling(startX, 0, velocity, 0, 0, 0x7fffffff, 0, 0x7fffffff);
            gallery.post(this);
        }
    }

    public void scrollBy(int distance) {
        if (distance != 0) {
            cancelPending();
            lastFlingX = 0;
            // The scroll is negated so that the delta computed in run has the same sign as distance.
            scroller.startScroll(0, 0, -distance, 0, gallery.mAnimationDuration);
            gallery.post(this);
        }
    }

    public void stopFling(boolean scrollIntoSlots) {
        gallery.removeCallbacks(this);
        settle(scrollIntoSlots);
    }

    private void settle(boolean scrollIntoSlots) {
        scroller.forceFinished(true);
        if (scrollIntoSlots)
            gallery.scrollIntoSlots();
    }

    @Override
    public void run() {
        // With no items there is nothing to move, so the Scroller is stopped and the gallery is
        // snapped into slots at once.
        if (gallery.mItemCount == 0) {
            settle(true);
            return;
        }
        gallery.mShouldStopFling = false;
        boolean more = scroller.computeScrollOffset();
        int currX = scroller.getCurrX();
        // The delta is the previous x minus the current x, so a falling Scroller x gives a
        // positive move; for example, lastFlingX 1000 and currX 940 give a delta of 60.
        int delta = lastFlingX - currX;
        if (delta > 0) {
            gallery.mDownTouchPosition = gallery.mFirstPosition;
            // Caps one frame's move at one less than the inner width; for example, width 500 with
            // 10 px padding on each side caps delta at 479.
            delta = Math.min(gallery.getWidth() - gallery.getPaddingLeft() - gallery.getPaddingRight() - 1, delta);
        } else {
            int lastChildIndex = gallery.getChildCount() - 1;
            gallery.mDownTouchPosition = gallery.mFirstPosition + lastChildIndex;
            delta = Math.max(-(gallery.getWidth() - gallery.getPaddingRight() - gallery.getPaddingLeft() - 1), delta);
        }
        gallery.trackMotionScroll(delta);
        // Settling with true snaps items into slots when the Scroller is done or the gallery has
        // asked to stop.
        if (!more || gallery.mShouldStopFling) {
            settle(true);
            return;
        } else {
            lastFlingX = currX;
            gallery.post(this);
            return;
        }
    }
}
