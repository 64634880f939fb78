package com.garberex.appcompat.widget.tablayout;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of tab views of a COUITabLayout, with the selection indicator drawn under the selected
 * tab. The indicator follows the pager while it scrolls and slides (with the tab text colors
 * changing) when a tab is picked.
 */
class COUITabLayout$SlidingTabStrip extends LinearLayout {

    final COUITabLayout tabLayout;
    int mSelectedPosition = -1;
    float mSelectionOffset;
    float mLastOffset;

    private final Paint mIndicatorPaint = new Paint();
    private int mIndicatorHeight;
    /**
     * -1 means no indicator; draw skips it.
     */
    private int mIndicatorLeft = -1;
    private int mIndicatorRight = -1;
    private ValueAnimator mIndicatorAnimator;

    COUITabLayout$SlidingTabStrip(Context context, COUITabLayout layout) {
        super(context);
        tabLayout = layout;
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        // The default indicator height is 2 dp, e.g. 6 px at density 3.
        mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    void setSelectedIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        postInvalidateOnAnimation();
    }

    void setSelectedIndicatorHeight(int height) {
        mIndicatorHeight = height;
        postInvalidateOnAnimation();
    }

    boolean isAnimationRunning() {
        return mIndicatorAnimator != null && mIndicatorAnimator.isRunning();
    }

    /** Places the indicator between left and right (in this strip's coordinates). */
    void setIndicatorPosition(int left, int right) {
        // Nothing is redrawn when the bounds are unchanged.
        if (left != mIndicatorLeft || right != mIndicatorRight) {
            mIndicatorLeft = left;
            mIndicatorRight = right;
            postInvalidateOnAnimation();
        }
    }

    /** The pager scrolled: offset (0 to 1) of the way from position to the next tab. */
    void setIndicatorPositionFromTabPosition(int position, float positionOffset) {
        // A pager scroll cancels a running slide, so the two do not fight over the indicator.
        if (isAnimationRunning()) {
            mIndicatorAnimator.cancel();
        }
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        updateIndicatorPosition();
    }

    private void updateIndicatorPosition() {
        // A missing tab, or one not laid out yet (width 0), hides the indicator. With an offset
        // the bounds move toward the next tab: tab 0 to 200, next 200 to 350, offset 0.5 gives 100
        // to 275.
        final View selected = getChildAt(mSelectedPosition);
        int left;
        int right;
        if (selected != null && selected.getWidth() > 0) {
            left = selected.getLeft();
            right = selected.getRight();
            // The last tab has no next tab, so its offset is ignored.
            if (mSelectionOffset > 0f && mSelectedPosition < getChildCount() - 1) {
                final View next = getChildAt(mSelectedPosition + 1);
                left = COUIAnimationUtils.lerp(left, next.getLeft(), mSelectionOffset);
                right = COUIAnimationUtils.lerp(right, next.getRight(), mSelectionOffset);
            }
        } else {
            left = -1;
            right = -1;
        }
        setIndicatorPosition(left, right);
    }

    /** Slides the indicator to the tab at position; the texts change color on the way. */
    void animateIndicatorToPosition(int position, int duration) {
        if (isAnimationRunning()) {
            mIndicatorAnimator.cancel();
        }
        final View target = getChildAt(position);
        // A position with no tab falls back to the stored selection and offset.
        if (target == null) {
            updateIndicatorPosition();
            return;
        }
        final int targetLeft = target.getLeft();
        final int targetRight = target.getRight();
        final int startLeft = mIndicatorLeft;
        final int startRight = mIndicatorRight;
        // Already in place: no animator starts, so no end listener runs.
        if (startLeft == targetLeft && startRight == targetRight) {
            return;
        }
        final ValueAnimator animator = new ValueAnimator();
        mIndicatorAnimator = animator;
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.setFloatValues(0f, 1f);
        // The color-changing path needs two different tab views and a visible indicator (startLeft
        // >= 0); otherwise the bounds are only interpolated. Example: from 0 to 100 toward 200 to
        // 350, the width changes by 50 and the left edge moves by 200.
        final View current = getChildAt(mSelectedPosition);
        if (current instanceof COUITabLayout$TabView && target instanceof COUITabLayout$TabView
                && current != target && startLeft >= 0) {
            final TextView nextText = ((COUITabLayout$TabView) target).mTextView;
            final COUITabLayout$TabView curTabView = (COUITabLayout$TabView) current;
            // Each color run starts from offset 0.
            mLastOffset = 0f;
            animator.addUpdateListener(new IndicatorColorUpdateListener(this, nextText,
                    new ArgbEvaluator(), nextText.getCurrentTextColor(), curTabView,
                    curTabView.mTextView.getCurrentTextColor(), startRight, startLeft,
                    (targetRight - targetLeft) - (startRight - startLeft), targetLeft - startLeft,
                    targetRight, targetLeft));
            animator.addListener(new SecondSelectionEndListener(this, position));
        } else {
            animator.addUpdateListener(new IndicatorLerpListener(this, startLeft, targetLeft,
                    startRight, targetRight));
            animator.addListener(new SelectionEndListener(this, position));
        }
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // While a slide runs, layout passes do not snap the indicator to the stored position.
        if (!isAnimationRunning()) {
            updateIndicatorPosition();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The indicator is drawn only with a positive width, as a band of the indicator height
        // along the bottom edge.
        if (mIndicatorLeft >= 0 && mIndicatorRight > mIndicatorLeft) {
            canvas.drawRect(mIndicatorLeft, getHeight() - mIndicatorHeight, mIndicatorRight,
                    getHeight(), mIndicatorPaint);
        }
    }
}
