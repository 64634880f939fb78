/*
 * Hides a COUIFloatingButton when its scrolling content moves down and shows it again when the
 * content moves up, as a CoordinatorLayout behavior. Vertical deltas arrive from nested pre-scroll
 * events on accepted targets, and from a scroll listener that is registered once on a populated
 * RecyclerView. Both paths call behaviorAnimate, which slides the button out when dy is above 10
 * and in when dy is below -10. The shared dyAnimator field keeps a second hide from starting while
 * one is still running.
 */
package com.garberex.appcompat.widget.floatingbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollViewBehavior extends COUIFloatingButton.COUIFloatingButtonBehavior {

    /**
     * Starts as an empty animator that is not running, so the first hide passes its isRunning
     * check. Afterwards it holds the latest slide-out animator.
     */
    ObjectAnimator dyAnimator = new ObjectAnimator();
    /**
     * Never cleared, so only the first populated RecyclerView seen by this instance gets the
     * listener.
     */
    private boolean mOnScrollListenerIsAdd = false;

    public ScrollViewBehavior() {
    }

    public ScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        boolean returnValue;

        if (target instanceof RecyclerView) {
            int itemCount = ((RecyclerView) target).getAdapter() == null ? 0 : ((RecyclerView) target).getAdapter().getItemCount();

            if (((RecyclerView) target).getChildCount() != 0 && itemCount != 0) {
                // Populated RecyclerViews are always declined, so they never reach
                // onNestedPreScroll, and their animation comes only from the listener.
                returnValue = false;
                if (!mOnScrollListenerIsAdd) {
                    // RecyclerView scrolling drives the button animation through its own listener
                    ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            if (child instanceof COUIFloatingButton) {
                                behaviorAnimate((COUIFloatingButton) child, dy);
                            }
                        }
                    });
                    mOnScrollListenerIsAdd = true;
                }
            } else {
                returnValue = false;
            }

        } else if (target instanceof AbsListView) {
            returnValue = true;
            int itemNum = ((AbsListView) target).getCount();
            int childCount = ((AbsListView) target).getChildCount();
            View childView = ((AbsListView) target).getChildAt(0);
            // The first child's top is compared against the negative of this value to decide
            // whether the list is scrolled to its very top.
            int absListTopPadding = target.getTop() - target.getPaddingTop();
            int absListBottomPadding = target.getBottom() - target.getPaddingBottom();
            View childViewEnd = ((AbsListView) target).getChildAt(childCount - 1);
            // A list with no laid-out children accepts the scroll.
            if (childCount <= 0) {
                return returnValue;
            }

            if (itemNum <= 0) {
                return returnValue;
            }

            // At the top with the first child fully in place, the scroll is declined and the
            // button stays as it is.
            if (((AbsListView) target).getFirstVisiblePosition() == 0 && (childView.getTop() >= -absListTopPadding)) {
                return false;
            }

            // Mirrors the top check for the last item at the bottom edge.
            if (childViewEnd != null && ((AbsListView) target).getLastVisiblePosition() == itemNum - 1 && (childViewEnd.getBottom() <= absListBottomPadding)) {
                return false;
            }

        } else {
            // Targets that are neither RecyclerView nor AbsListView are always accepted.
            returnValue = true;
        }

        return returnValue;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (child instanceof COUIFloatingButton) {
            behaviorAnimate((COUIFloatingButton) child, dy);
        }
    }

    final void behaviorAnimate(COUIFloatingButton mMainActionView, int dy) {
        // A dead zone of ±10 ignores small moves. For example, dy 8 and dy -8 do nothing, while dy
        // 11 hides the button.
        if (dy > 10 && mMainActionView.getVisibility() == View.VISIBLE) {
            if (mMainActionView.isOpen() && !dyAnimator.isRunning()) {
                AnimatorSet hideSatAnimatorSet = new AnimatorSet();
                dyAnimator = mMainActionView.animationFloatingButtonSlideOut();
                Animator rotateBackward = mMainActionView.rotateBackward(true);
                hideSatAnimatorSet.playTogether(dyAnimator, rotateBackward);
                // The 150 ms applies to both the slide-out and the rotation played together.
                hideSatAnimatorSet.setDuration(150L);
                mMainActionView.closeFloatingButtonMenu(true, 250, true);
                hideSatAnimatorSet.start();
            } else if (!dyAnimator.isRunning()) {
                dyAnimator = mMainActionView.animationFloatingButtonSlideOut();
                dyAnimator.start();
            }
        } else if (dy < -10) {
            // Slide-in is not gated by dyAnimator, so it is requested on every upward event past
            // the threshold.
            mMainActionView.animationFloatingButtonSlideIn(200);
        }
    }
}
